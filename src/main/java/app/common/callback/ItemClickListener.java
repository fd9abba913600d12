/*
 * Callback for a RecyclerView row click, given the adapter, view, position and item.
 */
package app.common.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemClickListener<T> {
	
	 public void onItemClick(RecyclerView.Adapter adapter, View view, int position,
              T item);
}
