/*
 * Tracks a growing list plus a load state that gates paging requests. loadMore moves only Normal
 * to Loading, refresh moves any state but Loading, and each calls the listener; onPageLoaded is
 * accepted only while Loading and returns to Normal. onLoadFailed sets Failure unless Finished,
 * which blocks loadMore until refresh succeeds.
 */
package app.common.paging;

import java.util.ArrayList;
import java.util.List;

public class PagedList<T> implements Pageable<T> {

	    public enum LoadState {
        Normal, Loading, Finish, Failure
    }

    private List<T> items = new ArrayList<>();
    private int page = 0;
    private int lastPage = page;
    PagingListener<T> listener;

    LoadState state = LoadState.Normal;

    /**
     * The given list is kept, not copied, and must be an ArrayList, or the clone cast in
     * onPageLoaded throws ClassCastException.
     */
    public PagedList(List<T> list) {
        this.items = list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void onPageLoaded(int page, List<T> newItems, boolean clear) {
        // Results arriving when no request is pending are dropped, so late responses after a
        // failure are ignored.
        if (state == LoadState.Loading) {
            this.lastPage = page;

            // The snapshot lets the listener compare the old contents with only the batch just
            // added, not the merged list.
            final List<T> oldValue = (List<T>) ((ArrayList<T>) items).clone();

            // clear replaces contents, as for a refresh; otherwise the batch is appended.
            if (clear) {
                items.clear();
            }
            items.addAll(newItems);
            notifyDataUpdated(oldValue, newItems);

            state = LoadState.Normal;
        }
    }

    public void setListener(PagingListener<T> listener) {
        this.listener = listener;
    }

    public void notifyDataUpdated(List<T> oldItems, List<T> newItems) {
        if (listener != null) {
            listener.onDataUpdated(oldItems, newItems);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public LoadState getState() {
        return state;
    }

    public int getLastPage() {
        return lastPage;
    }

    public boolean isLoading() {
        return state ==  LoadState.Loading;
    }

    public void onLoadFailed() {
        if (state !=  LoadState.Finish) {
            state =  LoadState.Failure;
        }
    }

    public void markFinished() {
         this.state = LoadState.Finish;
    }

    public void refresh() {
        if (state != LoadState.Loading && listener != null) {
            state = LoadState.Loading;
            listener.onRefresh();
        }
    }

    public void loadMore() {
        if (state == LoadState.Normal && listener != null) {
            state = LoadState.Loading;
            listener.onLoadMore();
        }
    }


}
