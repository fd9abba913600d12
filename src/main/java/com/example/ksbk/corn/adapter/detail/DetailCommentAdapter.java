/*
 * Lists comments in a LoadMoreAdapter, creating rows through onCreateItemViewHolder. Each row
 * shows the author's avatar, name, content, formatted issue time and like count. The like count's
 * left icon shows whether the comment is marked as liked. Tapping the count passes the row
 * position and comment to the listener set with setLikeListener, but only while the comment is not
 * liked. The adapter itself never changes the count or the icon.
 */
package com.example.ksbk.corn.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.example.ksbk.corn.javaBean.CommentBean;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class DetailCommentAdapter extends LoadMoreAdapter<CommentBean, DetailCommentAdapter.DetailViewHolder> {

    /**
     * Stays null until setLikeListener is called, and taps are ignored until then.
     */
    OnLikeClickListener likeListener;

    @Override
    protected void onBindItem(DetailViewHolder holder,int position, CommentBean comment) {
        DrawableTypeRequest<String> request = Glide.with(getContext())
                .load(FormValidator.getImageUrl(comment.getAvatar()));
        // The avatar drawable is shown while the remote avatar loads.
        request.placeholder(R.drawable.avatar);
        request.into(holder.avatar);
        holder.commentContent.setText(comment.getContent());
        // The issue time is formatted with the pattern from the time_format string resource.
        holder.commentTime.setText(DateUtil.formatTimestamp(comment.getIssueTime(),getContext().getString(R.string.time_format)));
        holder.commentLike.setText(comment.getLikeNum() + "");
        holder.tvName.setText(comment.getName());
        // An isLike value of 0 means not liked; any other value gets the pressed icon. The icon is
        // set in both branches so that a recycled row never keeps another comment's state.
        if (comment.getIsLike() == 0){
            holder.commentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_btn_normal,0,0,0);
        }else {
            holder.commentLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_btn_pressed,0,0,0);
        }
        // A new listener is attached on every bind and captures this bind's position and comment,
        // replacing the one left by the row's previous item.
        holder.commentLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment can only be liked once
                if(comment.getIsLike() == 0){
                    if(likeListener != null)
                        likeListener.onLikeClick(position,comment);
                }
            }
        });
    }

    public DetailCommentAdapter(Context context) {
        super(context);
    }

    public void setLikeListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    protected DetailViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_detail_comment,parent,false));
    }

    class DetailViewHolder extends RecyclerView.ViewHolder{

        ShapeImageView avatar;
        TextView commentContent;
        TextView commentTime;
        TextView commentLike;
        TextView tvName;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the tapped row's position together with its comment.
     */
    public interface OnLikeClickListener{
        void onLikeClick(int position , CommentBean comment);
    }
}
