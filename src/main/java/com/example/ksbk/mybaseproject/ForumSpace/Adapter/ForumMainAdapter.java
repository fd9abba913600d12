/*
 * Shows a list of forum posts in an expandable RecyclerView, one group per post: a header row with
 * the post itself, a child row for each of its comments, and a footer row inflated from a fixed
 * layout. getGroupCount and getChildrenCount report the sizes the ExpandableRecyclerAdapter base
 * works from, and it calls the create and bind method for each row kind. Every bind reads posts
 * back by group and child index, so the list must agree with those counts. Clicks on header and
 * child controls are handed to the base class with the row's positions.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.Bean.Forum.Post;
import com.example.ksbk.mybaseproject.ForumSpace.TopicTextUtils;
import com.example.ksbk.mybaseproject.Util.DateUtil;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.example.ksbk.mybaseproject.Util.recycler.ExpandableRecyclerAdapter;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

import java.util.List;

public class ForumMainAdapter extends ExpandableRecyclerAdapter {
    /**
     * Kept exactly as passed to the constructor; group positions index straight into it, so
     * getGroupCount and every bind read the same list.
     */
    List<Post> posts;
    Context context;

    public ForumMainAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;
    }

    /**
     * Every footer uses the same layout and bindFooterViewHolder leaves it untouched, so a footer
     * shows only what the layout itself contains.
     */
    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_group_bottom, parent, false);

        return new BottomViewHolder(itemView);
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {

    }

    @Override
    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_child, parent, false);

        return new ChildViewHolder(itemView);
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        // groupPosition picks the post and childPosition the comment within it; both must be below
        // the counts from getGroupCount and getChildrenCount, or get throws.
        CommentForumBean childBean = posts.get(groupPosition).getComments().get(childPosition);
        childViewHolder.nameTv.setText(childBean.getIssuerName());
        DrawableTypeRequest<String> avatarRequest = Glide.with(context).load(childBean.getIssuerThumb());
        avatarRequest.placeholder(R.drawable.avatar);
        avatarRequest.into(childViewHolder.headIm);

        StringBuilder header = new StringBuilder();
        int prefixLength = 0;
        // With an empty reply name the text is the content alone; getReplyName must not be null,
        // since isEmpty is called on it directly.
        if (!childBean.getReplyName().isEmpty()) {
            header.append("@");
            header.append(childBean.getReplyName());
            header.append("  ");
            // Length of "@" + name + two spaces, so the span covers the whole prefix. For a name
            // "Amy": "@Amy  " is 1 + 3 + 2 = 6, so prefixLength = 6.
            prefixLength = 3 + childBean.getReplyName().length();
        }
        header.append(childBean.getContent());

        // Colour the "@name" reply prefix with the accent colour
        SpannableString spannableString = new SpannableString(header);
        // With no reply name prefixLength stays 0, so the span is empty and nothing is coloured.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0, prefixLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        childViewHolder.contentTv.setText(spannableString);
        // First, last and middle comments get different rounded backgrounds
        if (childPosition == 0) {
            childViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.comment_bg_gray_top));
        } else  if (childPosition == posts.get(groupPosition).getComments().size() - 1){
            childViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.comment_bg_bottom));
        } else {
            childViewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.comment_bg_center));
        }

        // Registered again on every bind, so a recycled row carries its current positions.
        setOnItemChildClick(childViewHolder.optionTv, groupPosition, childPosition);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_forum_group_top, parent, false);

        return new TopViewHolder(itemView);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        // Final so the share click listener below can still read this post after bind returns.
        final Post post = posts.get(groupPosition);
        TopViewHolder topViewHolder = (TopViewHolder) holder;
        topViewHolder.commentNumTv.setText(post.getCommentNum() + "");
        topViewHolder.likeNumTv.setText(post.getLikeNum() + "");
        // The like control is checked only when getIsLike returns exactly 1; any other value
        // leaves it unchecked.
        topViewHolder.likeNumTv.setChecked(post.getIsLike() == 1);
        topViewHolder.locationTv.setText(post.getLocation());
        topViewHolder.timeTv.setText(DateUtil.formatTime(post.getIssuerTime()));
        topViewHolder.contentTv.setText(TopicTextUtils.highlightTopics(context, post.getContent()));
        topViewHolder.nameTv.setText(post.getIssuerName());
        // Post avatars are loaded from a fixed host prefix plus the stored thumb path, whereas
        // comment avatars use getIssuerThumb as the whole address; both show the avatar
        // placeholder until loaded.
        DrawableTypeRequest<String> avatarRequest = Glide.with(context).load("http://img.example" + post.getIssuerThumb());
        avatarRequest.placeholder(R.drawable.avatar);
        avatarRequest.into(topViewHolder.headIm);

        topViewHolder.imagelistIv.setPathList(FormValidator.toPathList(post.getThumb()));
        topViewHolder.shareLink.setText(post.getShareLink());
        topViewHolder.shareName.setText(post.getShareName());
        Glide.with(context).load(post.getShareThum()).into(topViewHolder.sharePic);
        topViewHolder.shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.showWebPage(context, post.getShareLink());
            }
        });

        // Visibility depends on getShare alone, while the card's text, picture and link come from
        // the separate share getters above; getShare must not be null.
        if (post.getShare().isEmpty()) {
            topViewHolder.shareItem.setVisibility(View.GONE);
        } else {
            topViewHolder.shareItem.setVisibility(View.VISIBLE);
        }

        // Registered again on every bind so a recycled header reports its current group; the like
        // count, option icon and comment count are the header controls routed to the base class.
        setOnItemHeaderClick(topViewHolder.likeNumTv, groupPosition, true);
        setOnItemHeaderClick(topViewHolder.optionIv, groupPosition, true);
        setOnItemHeaderClick(topViewHolder.commentNumTv, groupPosition, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its post's comment list, so a post with no comments
        // gets no child rows.
        return posts.get(groupPosition).getComments().size();
    }

    @Override
    public int getGroupCount() {
        return posts.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the TopViewHolder binding class, which
     * writes them directly and so needs them non-private.
     */
    protected class TopViewHolder extends RecyclerView.ViewHolder {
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

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Runs after binding has filled shareDel, so the share card's delete icon is hidden in
            // every header row.
            shareDel.setVisibility(View.GONE);
        }
    }

    protected class ChildViewHolder extends RecyclerView.ViewHolder {
        ShapeImageView headIm;
        TextView nameTv;
        TextView optionTv;
        TextView contentTv;

        public ChildViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    protected class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
