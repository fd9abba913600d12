/*
 * Requests the next page when a RecyclerView using a LinearLayoutManager scrolls near its end;
 * every onScrolled calls checkLoadMore, which consults canLoadMore before measuring.
 */
package app.common.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int visibleThreshold = 4;

    public abstract void onLoadMore();

    public abstract boolean canLoadMore();

    public void checkLoadMore(RecyclerView rv) {
        if (canLoadMore() && rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm =
                    ((LinearLayoutManager) rv.getLayoutManager());

            final int lastItem = lm.findLastVisibleItemPosition();
            final int itemCount = lm.getItemCount();

            // With threshold 4 and 20 items, this fires once position 16 is visible, and again on
            // each later scroll while canLoadMore stays true; an empty list gives -1 >= -4, so it
            // fires too.
            if (lastItem >= itemCount - visibleThreshold) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        checkLoadMore(recyclerView);
    }
}
