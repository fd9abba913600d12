/*
 * Lists articles as time headers and selectable history rows whose content can slide sideways to
 * reveal a checkbox column. setScrollState picks the target offset, and each bind animates a row
 * to it if the row is not already there, so callers set the state and then rebind. Check marks
 * come from a caller-owned list of booleans indexed by position. Taps on the content and on the
 * checkbox area go to two separate listeners.
 */
package com.example.ksbk.corn.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ksbk.corn.adapter.viewHolder.RecordTimeHolder;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.gz.gartarex.corn.R;

import java.util.List;

/**
 * 带滑动选择框的文章列表适配器
 */

public class SelectableArticleAdapter extends ItemClickAdapter<ArticleBean,RecyclerView.ViewHolder> {
    /**
     * Read by position on each bind, so it must hold at least as many entries as the data list.
     */
    private List<Boolean> checkedStates;//每一个Item的选中状态，若选中为true
    private ItemClickListener<ArticleBean> contentClickListener;
    private ItemClickListener<ArticleBean> selectClickListener;
    /**
     * 0 means rows rest at offset 0; any other value means rows sit shifted by the full checkbox
     * width.
     */
    private int scrollState = 0;

    public SelectableArticleAdapter(Context context, RecyclerView recyclerView,
                                    List<Boolean> checkedStates) {
        super(context, recyclerView);
        this.checkedStates = checkedStates;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position, ArticleBean articleBean) {
        // The checkbox column width in pixels, which is how far a row's content slides.
        final int maxScroll = getContext().getResources().getDimensionPixelSize(R.dimen.checkbox_side_width);
        final ValueAnimator animator = ValueAnimator.ofInt(0, maxScroll);
        if (CommonUtil.isEmpty(getItem(position).getCreate_time())) {
            RecordTimeHolder holder = (RecordTimeHolder) viewHolder;
            holder.tvTime.setText(articleBean.getTitle());
        } else {

            HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    //左滑显示
                    if (scrollState != 0) {
                        holder.layContain.scrollTo(value, 0);
                    } else {
                        holder.layContain.scrollTo(maxScroll - value, 0);
                    }
                }
            });
            // Rows already at the target offset are not animated, so rebinding without a state
            // change does not restart the slide.
            if (holder.layContain.getScrollX() != (scrollState == 0 ? 0 : maxScroll)) {
                animator.start();
            }
            holder.cbCheck.setChecked(checkedStates.get(position));
            holder.layContent.setOnClickListener(v -> {
                if (contentClickListener != null) {
                    contentClickListener.onItemClick(v, position, articleBean);
                }
            });
            holder.raySelect.setOnClickListener(v -> {
                if (selectClickListener != null) {
                    selectClickListener.onItemClick(v, position, articleBean);
                }
            });
            holder.articleTitle.setText(articleBean.getTitle());
            //发布时间
            holder.articleTime.setText(
                    DateUtil.formatTimestamp(articleBean.getIssueTime(),
                            "MM.dd"));
        }
    }

    @Override
    public void setClickListener(ItemClickListener<ArticleBean> clickListener) {
        this.contentClickListener = clickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Uses the same empty-creation-time test as onBindItem: type 0 is a header row and type 1
        // is a selectable row.
        if (CommonUtil.isEmpty(getItem(position).getCreate_time())) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setSelectClickListener(ItemClickListener<ArticleBean> selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.adapter_item_time, viewGroup, false);
            return new RecordTimeHolder(itemView);
        } else {
            return new HistoryViewHolder(getContext(), viewGroup, 0);
        }
    }

    /**
     * 设置滑动状态：0时滚回原位，否则滑出选择框的宽度
     *
     * @param scrollState
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }
}
