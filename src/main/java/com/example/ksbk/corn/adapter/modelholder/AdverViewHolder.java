/*
 * Shows a block of adverts as a paging image carousel with dots. bindItem reads the module data as
 * a list of AdvertBean and builds one image URL per advert, in the same order, for the pager. A
 * tap on page pos looks up the advert at that index. Redirect type 3 opens a web page and type 5
 * opens an article detail. Whatever the type, the click is then reported to the server.
 */
package com.example.ksbk.corn.adapter.modelholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;


import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.AdvertBean;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.example.ksbk.mybaseproject.ModularityLayout.Model.LayoutViewHolder;
import com.example.ksbk.mybaseproject.UI.ImageViewPager;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

public class AdverViewHolder extends LayoutViewHolder {
    ImageViewPager imagesViewpager;

    public AdverViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_modul_adver);
        ButterKnife.bind(this, itemView);
    }
    // Reports an advert click to the server; the response is ignored
    private void reportAdClick(String id){
        // POSTs the advert id to home/ad_num. The success callback is empty, so nothing on screen
        // depends on the response.
        app.http.RequestBuilder request= RequestBuilder.createAuthenticatedRequest("home/ad_num", context);
        request.addStringParams("id",id);
        request.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String jsonBody) {

            }
        });

    }
    @Override
    public void bindItem(Object data) {
        // The cast is unchecked, so data must be a List of AdvertBean, the form
        // AdvertModulBean.getModulData returns. The list is final so that the click handler below
        // can read it later.
        final List<AdvertBean> adverts = (List<AdvertBean>) data;
        List<String> paths = new ArrayList<>();
        // The paths keep the advert order, which is what lets the tapped page index pick the
        // matching advert in the click handler.
        for (int i = 0; i < adverts.size(); i++) {
            paths.add(FormValidator.getImageUrl(adverts.get(i).getThumb()));
        }
        imagesViewpager.setImages(paths, false);
        imagesViewpager.setDotVisibility(View.VISIBLE);
        imagesViewpager.setItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, Object obj) {
                AdvertBean advert = adverts.get(pos);
                // Types 1, 2 and 4, and any other value, open nothing but still reach the report
                // below. Case 5 is the last case, so nothing follows it in the switch.
                switch (advert.getRedirectType()){
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        WebActivity.showWebPage(context,advert.getUrl());
                        break;
                    case 4:
                        break;
                    case 5:
                        ArticleDetailActivity.launch(context,advert.getArticleId(),advert.getIs_bigpage());
                }
                reportAdClick(advert.getId());
            }
        });
    }
}
