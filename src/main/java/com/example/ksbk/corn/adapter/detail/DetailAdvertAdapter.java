/*
 * Shows a list of adverts in a RecyclerView, one image per row. onCreateViewHolder inflates the
 * row layout and wraps it in a DetailViewHolder, whose constructor binds the image field.
 * onBindItem then receives each AdvertBean with its holder and loads the advert's thumbnail into
 * that image.
 */
package com.example.ksbk.corn.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.example.ksbk.corn.javaBean.AdvertBean;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

import java.util.List;

public class DetailAdvertAdapter extends BaseRecyclerAdapter<AdvertBean, DetailAdvertAdapter.DetailViewHolder> {

    public DetailAdvertAdapter(Context context, List<AdvertBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindItem(DetailViewHolder holder, int position, AdvertBean advert) {
        // FormValidator turns the stored thumb into a full image URL, and Glide loads it into the
        // holder's view without blocking the bind.
        Glide.with(getContext())
                .load(FormValidator.getImageUrl(advert.getThumb()))
                .into(holder.detailAdvertImg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_detail_adver,parent,false);
        return new DetailViewHolder(view);
    }

    class DetailViewHolder extends RecyclerView.ViewHolder{

        ImageView detailAdvertImg;

        public DetailViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills detailAdvertImg before onBindItem can use it.
            ButterKnife.bind(this,itemView);
        }
    }
}
