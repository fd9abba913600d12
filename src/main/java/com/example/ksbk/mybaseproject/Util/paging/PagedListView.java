/*
 * Holds the items of a paged list and the cursor for the next request. refresh and loadMore set
 * loading and call the PagingListener. The answer arrives through replaceData or addData, which
 * store the returned cursor, clear loading and pass the listener the list before and after. While
 * loading, or after setNoMoreData, loadMore does nothing. loadFailed clears loading so a load can
 * be retried, and refresh clears noMoreData.
 */
package com.example.ksbk.mybaseproject.Util.paging;

import app.common.paging.PagingListener;

import com.gartarex.ksbk.baseprojectlib.LoadManager.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page (the forum loaders, and the list of LoadMoreAdapter). refresh() and
 * loadMore() ask the PagingListener for a page (sent with getFirstNumber() or getNextNumber()); the
 * answer comes back through replaceData or addData with the next cursor, and the listener hears of
 * the change.
 */
public class PagedListView<T> implements PageLoader {
    private final List<T> list = new ArrayList<>();
    private PagingListener<T> pagingListener;
    private int firstNumber = 0;
    private int nextNumber = 0;
    private boolean loading;
    private boolean noMoreData;

    public List<T> getList() {
        // Returns the live list, the same object passed as the new list to onDataUpdated.
        return list;
    }

    public void setPagingListener(PagingListener<T> listener) {
        this.pagingListener = listener;
    }

    /**
     * The cursor a refresh sends.
     */
    @Override
    public int getFirstNumber() {
        return firstNumber;
    }

    public void setFirstNumber(int firstNumber) {
        this.firstNumber = firstNumber;
        // Also resets the next cursor, so the first loadMore after this one sends firstNumber.
        this.nextNumber = firstNumber;
    }

    /**
     * The cursor the next page is asked with: the one the last page answered.
     */
    public int getNextNumber() {
        return nextNumber;
    }

    public void refresh() {
        if (pagingListener != null) {
            // Not guarded by loading, so a refresh starts even while a load is in flight.
            loading = true;
            noMoreData = false;
            pagingListener.onRefresh();
        }
    }

    public void loadMore() {
        if (pagingListener != null && !loading && !noMoreData) {
            loading = true;
            pagingListener.onLoadMore();
        }
    }

    @Override
    public void replaceData(int lastNumber, List list) {
        update(lastNumber, list, true);
    }

    @Override
    public void addData(int lastNumber, List list) {
        update(lastNumber, list, false);
    }

    private void update(int lastNumber, List<T> items, boolean replace) {
        // Copied before the change so the listener can compare the old and new contents.
        List<T> old = new ArrayList<>(list);
        if (replace) {
            list.clear();
        }
        if (items != null) {
            list.addAll(items);
        }
        // A refresh also overwrites the cursor, so paging continues from the page just loaded.
        nextNumber = lastNumber;
        loading = false;
        if (pagingListener != null) {
            pagingListener.onDataUpdated(old, list);
        }
    }

    @Override
    public void setNoMoreData() {
        noMoreData = true;
        loading = false;
    }

    public void loadFailed() {
        // Leaves noMoreData and the list untouched.
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
