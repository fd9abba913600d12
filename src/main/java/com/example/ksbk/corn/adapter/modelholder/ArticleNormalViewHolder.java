/*
 * Fills a standard article row with the first thumbnail, VIP badge, title, view count and display
 * time. The title is styled first by hot state (hot colour or black), then turned grey if the
 * article counts as read. Read state is cached on the bean: once a lookup by article id finds the
 * article in the local store, setRead(true) lets later binds of the same bean skip the query.
 */
package com.example.ksbk.corn.adapter.modelholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import app.util.Logger;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.javaBean.ArticleBeanDao;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.ModularityLayout.Model.LayoutViewHolder;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ArticleNormalViewHolder extends LayoutViewHolder {
    ImageView ivIcon;
    ImageView ivVip;
    TextView tvTitle;
    TextView tvTime;
    TextView tvSeeNum;

    ArticleBeanDao articleDao;

    public ArticleNormalViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.adapter_item_home_one);
        ButterKnife.bind(this, itemView);
        articleDao = CacheDb.peekInstance().getSession().getArticleBeanDao();
    }

    @Override
    public void bindItem(Object data) {
        ArticleBean article = (ArticleBean) data;
        // Only the first thumbnail is shown, so the thumb list must hold at least one entry or
        // get(0) throws.
        Glide.with(context)
                .load(FormValidator.getImageUrl(article.getThumb().get(0)))
                .into(ivIcon);
        ivVip.setVisibility(article.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        tvTitle.setText(article.getTitle());
        tvSeeNum.setText(article.getPageview());
        tvTime.setText(DateUtil.formatDisplayTime(article.getIssueTime()));
        if (article.getIs_hot() == 1) {
            try {
                tvTitle.setTextAppearance(context, R.style.TextColorEmpty);
                tvTitle.setTextColor(Color.parseColor(article.getHot_color()));
            } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
                Logger.logError(e);
            }
        } else {
            // Non-hot titles are reset to black because the holder may be reused from a read or
            // hot row.
            tvTitle.setTextAppearance(context, R.style.TextColorBlack);
        }

        // Read articles get a grey title; an article found in the local store counts as read
        if(article.isRead()){
            tvTitle.setTextAppearance(context,R.style.TextColorEmpty);
            tvTitle.setTextColor(context.getResources().getColor(R.color.gray_text));
        }else {
            QueryBuilder<ArticleBean> queryBuilder = articleDao.queryBuilder();
            queryBuilder.where(ArticleBeanDao.Properties.ArticleId.eq(article.getArticleId()));
            // An empty result leaves the style chosen above. The flag is set, and the title
            // greyed, only when a matching row exists.
            List<ArticleBean> articles = queryBuilder.build().list();
            if(articles != null && articles.size() > 0){
                article.setRead(true);
                tvTitle.setTextAppearance(context, R.style.TextColorEmpty);
                tvTitle.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
        }
    }
}
