/*
 * Keeps all paging state in the pages helper and adds the RecyclerView side: the rows shown, an
 * optional trailing load-more row and item clicks. Data arrives through replaceData or addData,
 * and each one redraws the whole list. The scroll listener and the trailing row both end in the
 * same loadMore call. getItemCount, getItemViewType and onBindViewHolder must agree that the
 * trailing row sits at the index equal to the list size.
 */
package com.gartarex.ksbk.baseprojectlib.LoadManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.LayoutIds;
import app.common.callback.ItemClickListener;
import app.common.paging.EndlessScrollListener;
import app.common.paging.PagingListener;

import com.example.ksbk.mybaseproject.Util.list.PagedListView;

import java.util.List;

/**
 * Adapter of a list loaded page by page. refresh() and loadMore() ask the PagingListener for a page
 * (sent with getFirstNumber() or getNextNumber()); the answer comes back through replaceData or
 * addData with the next cursor. Given its RecyclerView, it asks for the next page when the list is
 * scrolled near its end. With load-more enabled, the list also ends in a row (load_more_item) that
 * asks for the next page when it is shown.
 */
public abstract class LoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PagedListView {
    private Context context;
    private final com.example.ksbk.mybaseproject.Util.paging.PagedListView<T> pages = new com.example.ksbk.mybaseproject.Util.paging.PagedListView<>();
    private ItemClickListener<T> itemClickListener;
    private boolean loadMoreEnabled;
    /**
     * View type of the trailing row; Integer.MIN_VALUE keeps it apart from the default type 0 that
     * item rows get from super.getItemViewType.
     */
    private static final int LOAD_MORE_ROW = Integer.MIN_VALUE;

    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    public LoadMoreAdapter(Context context, RecyclerView recyclerView) {
        this(context);
        recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public boolean canLoadMore() {
                // Returns false for an empty list, so the scroll listener is told not to page
                // before any rows exist; the first page has to come from refresh().
                return !pages.isLoading() && !pages.isNoMoreData() && !pages.getList().isEmpty();
            }
        });
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItem(VH holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_ROW) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.load_more_item, parent, false)) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // An index equal to the list size can only be the trailing row, which exists only when
        // getItemCount added one; e.g. 10 items give rows 0 to 9 as items and row 10 as the
        // load-more row.
        return position == pages.getList().size() ? LOAD_MORE_ROW : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binding the trailing row is what asks for the next page, since this happens as the row
        // comes into view. The return skips item binding, because getItem at that index would be
        // out of range.
        if (position == pages.getList().size()) {
            loadMore();
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(LoadMoreAdapter.this, v, position, getItem(position));
                }
            });
        }
        // The unchecked cast holds because every non-trailing position gets an item view type,
        // whose holders always come from onCreateItemViewHolder.
        onBindItem((VH) holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        List<T> list = pages.getList();
        // Adds the trailing row only when load-more is on, pages has not been told there is no
        // more data, and at least one item is shown; e.g. 10 items with all three true give 11,
        // and an empty list gives 0.
        return list.size() + (loadMoreEnabled && !pages.isNoMoreData() && !list.isEmpty() ? 1 : 0);
    }

    public T getItem(int position) {
        return pages.getList().get(position);
    }

    public List<T> getDataList() {
        return pages.getList();
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setPagingListener(PagingListener<T> listener) {
        pages.setPagingListener(listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * The cursor a refresh sends.
     */
    @Override
    public int getFirstNumber() {
        return pages.getFirstNumber();
    }

    public void setFirstNumber(int firstNumber) {
        pages.setFirstNumber(firstNumber);
    }

    /**
     * The cursor the next page is asked with: the one the last page answered.
     */
    public int getNextNumber() {
        return pages.getNextNumber();
    }

    public boolean isLoading() {
        return pages.isLoading();
    }

    public void refresh() {
        pages.refresh();
    }

    public void loadMore() {
        pages.loadMore();
    }

    @Override
    public void replaceData(int lastNumber, List list) {
        pages.replaceData(lastNumber, list);
        // Redraws every row, which also adds or drops the trailing row as the new size and state
        // require.
        notifyDataSetChanged();
    }

    @Override
    public void addData(int lastNumber, List list) {
        pages.addData(lastNumber, list);
        notifyDataSetChanged();
    }

    @Override
    public void setNoMoreData() {
        pages.setNoMoreData();
    }

    public void loadFailed() {
        pages.loadFailed();
    }
}
