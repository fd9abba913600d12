/*
 * Shows saved search history: each row has the keyword, an optional time filter and a delete icon.
 * The time filter is hidden when empty. A preset label is shown as stored, and a custom range is
 * shown as start and end dates. Deleting removes every stored SearchRecord with the same creation
 * time from the greenDAO cache database, then drops the row from the adapter list.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.corn.javaBean.SearchRecord;
import com.example.ksbk.corn.javaBean.SearchRecordDao;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.ModularityLayout.Model.LayoutViewHolder;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchRecordAdapter extends BaseListAdapter<SearchRecord> {
    /**
     * Supplies layout inflation for holders and the preset label strings compared during binding.
     */
    private Context context;

    public SearchRecordAdapter(Context context, List<SearchRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchRecordViewHolder(context, parent, R.layout.adapter_item_search_record);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first, then this method fills the row's fields.
        super.onBindViewHolder(holder, position);
        SearchRecordViewHolder recordHolder = (SearchRecordViewHolder) holder;
        recordHolder.tvKey.setText(items.get(position).getSearchKey());
        // Made visible again first, because a recycled holder may have hidden it for an earlier
        // record.
        recordHolder.tvTime.setVisibility(View.VISIBLE);
        if (CommonUtil.isEmpty(items.get(position).getTimeDuration())) {
            recordHolder.tvTime.setVisibility(View.GONE);
        } else if (items.get(position).getTimeDuration().equals(context.getString(R.string.search_oneDay))
                || items.get(position).getTimeDuration().equals(context.getString(R.string.search_sevenDay))
                || items.get(position).getTimeDuration().equals(context.getString(R.string.search_oneMonth))) {
            // The stored duration matches one of the three preset labels, so it is shown as
            // written.
            recordHolder.tvTime.setText(items.get(position).getTimeDuration());
        } else {
            // Any other non-empty duration counts as a custom range and is shown as "start-end"
            // from the two dotted dates.
            recordHolder.tvTime.setText(DateUtil.formatDottedDate(items.get(position).getStartTime()) + "-" + DateUtil.formatDottedDate(items.get(position).getEndTime()));
        }
        recordHolder.ivDelete.setOnClickListener(view -> {
            // The database session comes from CacheDb.peekInstance(), so the cache database must
            // already be open when the icon is tapped.
            QueryBuilder<SearchRecord> localQuery = CacheDb.peekInstance().getSession().getSearchRecordDao().queryBuilder();
            // Matches on creation time alone, so records sharing that time are deleted together.
            localQuery.where(SearchRecordDao.Properties.CreateTime.eq(getItem(position).getCreateTime()));
            // Runs a bulk SQL delete without detaching cached entity objects from the session.
            localQuery.buildDelete().executeDeleteWithoutDetachingEntities();
            // The position used here is the one captured when the row was bound.
            removeItem(position);
        });

    }

    /**
     * Holder for a search-history row. It inflates the given layout and binds its views through
     * the matching view-binding class, while the adapter does all the filling.
     */
    public class SearchRecordViewHolder extends LayoutViewHolder<SearchRecord> {

        TextView tvKey;
        TextView tvTime;
        ImageView ivDelete;

        public SearchRecordViewHolder(Context context, ViewGroup parent, int layoutResId) {
            super(context, parent, layoutResId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindItem(SearchRecord item) {

        }
    }
}
