/*
 * Lists article attachments as relative file paths, showing each row with its file name and a
 * download button. Binding derives the name from the path. A click starts a download through
 * DownloadHelper with a fixed host prefix, then greys out and disables that row's button.
 */
package com.example.ksbk.corn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.corn.util.DownloadHelper;
import com.gz.gartarex.corn.R;

import java.util.List;

/**
 * 文章详情-附件
 */

public class DetailFileAdapter extends BaseListAdapter<String> {

    /**
     * Used for inflating rows, for the download call and for resolving the disabled colour.
     */
    Context context;

    public DetailFileAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_detail_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String path = getItem(position);
        String name = path;
        try {
            // Keeps the text after the last slash, e.g. "/docs/a.pdf" gives index 5, so "a.pdf"; a
            // path with no slash gives -1 + 1 = 0, so the whole path.
            name = path.substring(path.lastIndexOf("/") + 1, path.length());
            viewHolder.tvName.setText(name);
        }catch (IndexOutOfBoundsException e){
            viewHolder.tvName.setText(path);
        }
        // Copied into a new local so the click listener can capture it.
        String finalName = name;
        viewHolder.tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored path is appended straight after the prefix, so it is expected to
                // begin with a slash.
                DownloadHelper.downloadApk(context, "http://files.example/uploads" + path, finalName);
                // Disabling and greying the button is done on the holder, so a recycled row keeps
                // this state for whatever item it shows next.
                viewHolder.tvLoad.setClickable(false);
                viewHolder.tvLoad.setTextColor(ContextCompat.getColor(context,R.color.gray_shadow_text));
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvLoad;



        ViewHolder(View view) {
            super(view);
            // Fills tvName and tvLoad through the matching view-binding class.
            ButterKnife.bind(this, view);
        }

    }
}
