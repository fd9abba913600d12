package app.common.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.q {

    public int visibleThreshold = 4;

    public abstract void onLoadMore();

    public abstract boolean canLoadMore();

    public void checkLoadMore(RecyclerView rv) {
        if (canLoadMore() && rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lm =
                    ((LinearLayoutManager) rv.getLayoutManager());

            final int lastItem = lm.G();
            final int itemCount = lm.j();

            if (lastItem >= itemCount - visibleThreshold) {
                onLoadMore();
            }
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);

        checkLoadMore(recyclerView);
    }
}
