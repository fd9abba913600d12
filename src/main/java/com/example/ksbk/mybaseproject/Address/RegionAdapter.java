/*
 * Renders the region tree from TreeAdapter as plain one-line rows. Each row shows its node's title
 * and is indented by depth, so nested regions sit under their parents. All rows share one white
 * single-text layout whatever the view type.
 */
package com.example.ksbk.mybaseproject.Address;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.Bean.MuliRegion;
import com.example.ksbk.mybaseproject.UI.tree.TreeAdapter;
import com.example.ksbk.mybaseproject.UI.tree.TreeElement;
import com.gz.gartarex.corn.R;

import java.util.List;

public class RegionAdapter extends TreeAdapter<MuliRegion> {
  public RegionAdapter(Context context, List baseItem) {
    super(context, baseItem);
  }

  @Override public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int depth,
                                 TreeElement<MuliRegion> item) {
    RegionViewHolder holder = ((RegionViewHolder) viewHolder);
    holder.label.setText(item.getData().getNodeTitle());
    // The indent is 50 pixels per level: depth 0 gets none and depth 2 gets 100.
    holder.label.setPadding(depth * 50, 0, 0, 0);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(getContext())
                                 .inflate(android.R.layout.simple_list_item_1, parent, false);
    // A colour resource loaded as a drawable gives each row a solid white background.
    Drawable background = getContext().getResources().getDrawable(R.color.white);
    inflate.setBackground(background);

    return new RegionViewHolder(inflate);
  }

  private class RegionViewHolder extends RecyclerView.ViewHolder {
    TextView label;

    public RegionViewHolder(View inflate) {
      super(inflate);
      this.label = inflate.findViewById(android.R.id.text1);
    }
  }
}
