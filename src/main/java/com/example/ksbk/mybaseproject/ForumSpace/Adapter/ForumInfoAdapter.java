/*
 * Shows a paged list of forum messages (ForumMsg), each row with the sender's avatar, name, time
 * and a content line chosen by the message type. The LoadMoreAdapter base calls
 * onCreateItemViewHolder and onBindItem, and the holder receives its views from ButterKnife. In
 * the content line, a label from string resources is grayed by a color span, and the rest keeps
 * the view's default color.
 */
package com.example.ksbk.mybaseproject.ForumSpace.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.Bean.Forum.ForumMsg;
import com.example.ksbk.mybaseproject.Util.DateUtil;
import com.example.ksbk.mybaseproject.Util.FontUtils;
import com.gartarex.ksbk.baseprojectlib.LoadManager.LoadMoreAdapter;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForumInfoAdapter extends LoadMoreAdapter<ForumMsg, ForumInfoAdapter.ForumInfoViewHolder> {

    public ForumInfoAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected ForumInfoViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_forum_info,parent,false);

        return new ForumInfoViewHolder(view);
    }

    @Override
    protected void onBindItem(ForumInfoViewHolder holder, int position, ForumMsg bean) {
        // The issuer thumbnail path is appended to a fixed base address; the avatar drawable shows
        // until the image arrives.
        DrawableTypeRequest<String> drawableRequestBuilder = Glide.with(getContext())
                .load("http://images.forum.example" + bean.getIssuerThumb());
        drawableRequestBuilder.placeholder(R.drawable.avatar);
        drawableRequestBuilder.into(holder.headIv);
        holder.titleTv.setText(bean.getIssuerName());
        holder.timeTv.setText(DateUtil.formatTime(bean.getIssuerTime()));
        // One span object serves whichever branch runs; it colors characters from 0 up to the
        // label's length.
        ForegroundColorSpan fcs = new ForegroundColorSpan(getContext().getResources()
                                                          .getColor(R.color.gray_text));
        SpannableString ss;
        // Only types 1, 2 and 3 are handled. For any other type, contentTv is left unchanged. A
        // recycled row may still hold the icon font of type 1, so the plain typeface comes first.
        holder.contentTv.setTypeface(Typeface.DEFAULT);
        if (bean.getType()==1) {
            // Type 1: the label is followed by one icon-font character, which renders as intended
            // only because the icon typeface is set just below.
            ss = new SpannableString(getContext().getString(R.string.zone_info_like)+"\ue90a");
            // Example: a 5-character label gives the span [0, 5), graying only the label.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color.
            ss.setSpan(fcs, 0, getContext().getString(R.string.zone_info_like).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentTv.setTypeface(FontUtils.getIconFont(getContext()));
            holder.contentTv.setText(ss);
        }else if (bean.getType()==2) {
            // Type 2: the label is followed by the message's comment text, and only the label is
            // grayed.
            ss = new SpannableString(getContext().getString(R.string.zone_info_forum)+bean.getComment());
            ss.setSpan(fcs, 0, getContext().getString(R.string.zone_info_forum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentTv.setText(ss);
        }else if (bean.getType()==3) {
            // Type 3 follows the same pattern as type 2, with another label.
            ss = new SpannableString(getContext().getString(R.string.zone_info_receive)+bean.getComment());
            ss.setSpan(fcs, 0, getContext().getString(R.string.zone_info_receive).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentTv.setText(ss);
        }
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    public class ForumInfoViewHolder extends RecyclerView.ViewHolder {

        ShapeImageView headIv;
        TextView titleTv;
        TextView timeTv;
        TextView contentTv;
        public ForumInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
