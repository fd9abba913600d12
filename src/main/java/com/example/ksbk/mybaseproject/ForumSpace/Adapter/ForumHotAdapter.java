/*
 * Lists hot posts, each row showing topic-highlighted text and at most one picture, the first of
 * the post's thumbnails. BaseRecyclerAdapter calls onCreateViewHolder to inflate item_forum_hot
 * and onBindItem to fill it. The holder gets its views through ButterKnife. Each bind switches the
 * row between a text-only and a text-with-image form.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.ForumSpace.TopicTextUtils;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

public class ForumHotAdapter extends BaseRecyclerAdapter <Post,ForumHotAdapter.ViewHolder> {

    public ForumHotAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_forum_hot,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(ViewHolder holder, int position, Post bean) {
        holder.forumTv.setText(TopicTextUtils
                .highlightTopics(getContext(),bean.getContent()));
        // With no thumbnails (null or empty list) the text may use any number of lines and the
        // image is removed from layout. Otherwise the text is fixed at two lines beside the image.
        // Both branches set lines and visibility because rows are reused.
        if(bean.getThumb()==null||bean.getThumb().size()==0){
            holder.forumTv.setMaxLines(Integer.MAX_VALUE);
            holder.forumIv.setVisibility(View.GONE);
        }else {
            holder.forumTv.setLines(2);
            holder.forumIv.setVisibility(View.VISIBLE);
            // Only the first thumbnail is loaded; the launcher icon shows until it arrives.
            com.bumptech.glide.DrawableTypeRequest<String> request = Glide.with(getContext()).load(bean.getThumb().get(0));
            request.placeholder(R.mipmap.ic_launcher);
            request.into(holder.forumIv);
        }
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView forumIv;
        TextView forumTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
