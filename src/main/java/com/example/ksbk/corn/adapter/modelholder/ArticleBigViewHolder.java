/*
 * Fills a large article card with the title, image strip, VIP badge, view count and display time.
 * A hot article's title takes its own hot colour. Otherwise the local article store is queried by
 * article id: a stored article gets a grey title and any other gets the black style. The DAO is
 * taken once in the constructor from CacheDb's session, so that session must be available when the
 * holder is built.
 */
package com.example.ksbk.corn.adapter.modelholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.Logger;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.javaBean.ArticleBeanDao;
import com.example.ksbk.corn.ui.ArrayImageView;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.ModularityLayout.Model.LayoutViewHolder;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ArticleBigViewHolder extends LayoutViewHolder {
    TextView tvTitle;
    ArrayImageView igv;
    ImageView ivVip;
    TextView tvTime;
    TextView tvSeeNum;

    ArticleBeanDao articleDao;

    public ArticleBigViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.adapter_item_home_two);
        ButterKnife.bind(this, itemView);
        articleDao = CacheDb.peekInstance().getSession().getArticleBeanDao();
    }

    @Override
    public void bindItem(Object data) {
        ArticleBean article = (ArticleBean) data;
        // Every thumbnail path is converted to a full URL for the multi-image view.
        igv.setPathList(FormValidator.getImageUrls(article.getThumb()));
        ivVip.setVisibility(article.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(article.getTitle());
        tvSeeNum.setText(article.getPageview());
        tvTime.setText(DateUtil.formatDisplayTime(article.getIssueTime()));

        if (article.getIs_hot() == 1) {
            // The text appearance is reset first, then the hot colour is parsed. A malformed or
            // null colour string throws, is only logged, and leaves the title in the reset style.
            // A hot article never reaches the read check in the else branch.
            try {
                tvTitle.setTextAppearance(context, R.style.TextColorEmpty);
                tvTitle.setTextColor(Color.parseColor(article.getHot_color()));
            } catch (IllegalArgumentException | NullPointerException e) {
                Logger.logError(e);
            }
        } else {
            // Articles already stored locally have been read and get a grey title
            QueryBuilder<ArticleBean> queryBuilder = articleDao.queryBuilder();
            // This query runs on every bind, on the thread that binds the holder.
            queryBuilder.where(ArticleBeanDao.Properties.ArticleId.eq(article.getArticleId()));
            List<ArticleBean> articles = queryBuilder.build().list();
            if(articles != null && articles.size() > 0){
                tvTitle.setTextAppearance(context, R.style.TextColorEmpty);
                tvTitle.setTextColor(context.getResources().getColor(R.color.gray_text));
            }else {
                // The black style is set explicitly because a recycled holder may still carry the
                // grey or hot colour of an earlier article.
                tvTitle.setTextAppearance(context, R.style.TextColorBlack);
            }

        }
    }
}
