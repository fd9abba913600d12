/*
 * Adapter for a modular page whose rows are ModularityBean modules. Each module's style number is
 * used directly as the view type and picks an advert, normal-article or big-image-article holder,
 * which is then bound with the module's data. bindRecyclerView adds a scroll listener that calls
 * the parent's loadMore once the last visible row comes near the end.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.modelholder.AdverViewHolder;
import com.example.ksbk.corn.adapter.modelholder.ArticleBigViewHolder;
import com.example.ksbk.corn.adapter.modelholder.ArticleNormalViewHolder;
import com.example.ksbk.mybaseproject.Bean.ModularityBean.ModularityBean;
import com.example.ksbk.mybaseproject.ModularityLayout.Model.LayoutViewHolder;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;

public class ModularityAdapter extends LoadMoreAdapter<ModularityBean,LayoutViewHolder> {
    /**
     * How many rows from the end the last visible row may be before loading starts. It is public
     * so callers can tune it.
     */
    public int loadMoreThreshold=4;
    public ModularityAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(LayoutViewHolder holder, int position, ModularityBean modularityBean) {
        holder.bindItem(modularityBean.getModulData());
    }

    /**
     * 视图类型取自模块的样式
     */
    @Override
    public int getItemViewType(int position) {
        return getDataList().get(position).getStyle();
    }

    @Override
    protected LayoutViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case 1:
                //广告
                return new AdverViewHolder(getContext(),viewGroup);
            case 2:
                //普通文章
                return new ArticleNormalViewHolder(getContext(),viewGroup);
            case 3:
                //大图文章
                return new ArticleBigViewHolder(getContext(),viewGroup);

        }

        return null;
    }

    public void bindRecyclerView(RecyclerView recyclerView){
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore(recyclerView);
            }
        });
    }

    /**
     * 滑动到接近底部时加载更多
     *
     * @param recyclerView recyclerView
     */
    private void  checkLoadMore(RecyclerView recyclerView){
        // Scroll callbacks arrive many times, so loadMore is not called again while isLoading
        // reports true.
        if (isLoading())return;
        // Only linear layout managers are checked; with any other layout manager this method never
        // starts loading.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
            int totalItemCount=layoutManager.getItemCount();
            // Example: with 20 rows and a threshold of 4, loading starts once row index 16 or
            // later is visible, since 16 >= 20 - 4.
            if (lastVisibleItemPosition>=totalItemCount-loadMoreThreshold)loadMore();
        }

    }
}
