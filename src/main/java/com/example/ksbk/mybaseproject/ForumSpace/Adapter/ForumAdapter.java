/*
 * Shows a paged list of forum posts, each row inflated from item_forum_group_top and filled from
 * one Post. The LoadMoreAdapter base calls onCreateItemViewHolder and onBindItem; the holder gets
 * its views through ButterKnife. onBindItem rewrites every view for the row's post. setKeyword
 * sets one search term shared by all rows and used by binds after the call.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.example.ksbk.corn.ui.ArrayImageView;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.ForumSpace.TopicTextUtils;
import com.example.ksbk.mybaseproject.Util.DateUtil;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForumAdapter extends LoadMoreAdapter<Post, ForumAdapter.ForumViewHolder> {
    /**
     * Search term highlighted in post content. It starts empty, and setKeyword does not rebind
     * rows already on screen.
     */
    String keyword = "";
    public ForumAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected ForumViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_forum_group_top,parent,false);
        return new ForumViewHolder(view);
    }

    @Override
    protected void onBindItem(ForumViewHolder holder, int position, Post bean) {
        // Prefixing "" turns the count into text; passing the int straight to setText would be
        // read as a string resource id.
        holder.commentNumTv.setText("" + bean.getCommentNum());
        holder.likeNumTv.setText("" + bean.getLikeNum());
        // Only an isLike value of 1 checks the view; any other value unchecks it, so a recycled
        // row never keeps the previous post's state.
        holder.likeNumTv.setChecked(bean.getIsLike() == 1);
        holder.locationTv.setText(bean.getLocation());
        holder.timeTv.setText(DateUtil.formatTime(bean.getIssuerTime()));
        // Two passes: topics are styled first, then keyword matches are added on top of that
        // result, so both kinds of highlight can show at once.
        SpannableString highlightTopic = TopicTextUtils
                .highlightTopics(getContext(),bean.getContent());
        SpannableString highlightKeyword = TopicTextUtils
                .highlightMatches(highlightTopic,keyword,
                        getContext().getResources().getColor(R.color.colorAccent));
        holder.contentTv.setText(highlightKeyword);
        holder.nameTv.setText(bean.getIssuerName());
        // The issuer thumbnail path is appended to a fixed base address; the avatar drawable is
        // shown until the image arrives.
        DrawableTypeRequest<String> drawableRequestBuilder =
                Glide.with(getContext())
                        .load("http://images.forum.example" + bean.getIssuerThumb());
        drawableRequestBuilder.placeholder(R.drawable.avatar);
        drawableRequestBuilder.into(holder.headIm);
        // The post's thumbnail field is turned into a list of paths for the image grid.
        holder.imagelistIv.setPathList(FormValidator.toPathList(bean.getThumb()));

        // Share text and picture are set for every post, even when the share block is hidden
        // below.
        holder.shareLink.setText(bean.getShareLink());
        holder.shareName.setText(bean.getShareName());
        Glide.with(getContext()).load(bean.getShareThum()).into(holder.sharePic);

        // Both branches set visibility because holders are reused: without the VISIBLE branch, a
        // row that once hid its share block would stay hidden.
        if (bean.getShare().isEmpty()) {
            holder.shareItem.setVisibility(View.GONE);
        } else {
            holder.shareItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    public class ForumViewHolder extends RecyclerView.ViewHolder {

        ShapeImageView headIm;
        TextView nameTv;
        ImageView optionIv;
        TextView contentTv;
        TextView timeTv;
        TextView locationTv;
        CheckedTextView likeNumTv;
        TextView commentNumTv;
        ArrayImageView imagelistIv;

        FrameLayout shareItem;
        ImageView sharePic;
        ImageView shareDel;
        TextView shareName;
        TextView shareLink;


        public ForumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
