/*
 * Binds User objects to rows of the person-find item layout. Each row shows the user's name with
 * the current keyword highlighted in the accent color, and Glide loads the avatar from a fixed
 * base prefix joined with the user's thumb path. The keyword is held by the adapter and read on
 * every bind, so setKeyword alone does not redraw rows that are already shown.
 */
package com.example.ksbk.mybaseproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.example.ksbk.mybaseproject.Bean.User;
import com.example.ksbk.mybaseproject.ForumSpace.TopicTextUtils;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

/**
 * 用户列表的适配器
 */
public class UserListAdapter extends BaseRecyclerAdapter<User, UserListAdapter.UserHolder> {


    /**
     * Empty until setKeyword is called; a change affects only rows that are bound after it.
     */
    String keyword = "";
    public UserListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(UserHolder holder, int position, User item) {
        holder.name.setText(TopicTextUtils.highlightMatches(item.getName(), keyword, getContext().getResources().getColor(R.color.colorAccent)));
        // The thumb value is appended to the base prefix with no separator added, so any slash
        // between them must come from the thumb path itself.
        Glide.with(getContext()).load("http://images.example" + item.getThumb()).into(holder.image);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;


        public UserHolder(View itemView) {
            super(itemView);
            // Both views are looked up in item_list_personfind, the layout inflated in
            // onCreateViewHolder.
            image = itemView.findViewById(R.id.image_iv);
            name = itemView.findViewById(R.id.name_tv);

        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_list_personfind, parent, false);
        return new UserHolder(view);
    }
}
