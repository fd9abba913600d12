/*
 * Shows the user's purchase history as a paged, pull-to-refresh list, with section header rows
 * inserted according to DateUtil.getRecencyLevel of each pay time. loadData requests one page from
 * user/record_buy and interleaves header rows with the beans. It then either replaces or appends
 * the adapter data. onRefresh rearms the header flags so a fresh load can emit headers again.
 * Header rows are bare ArticleBeans carrying only a title, which the click listener skips because
 * they have no pay time.
 */
package com.example.ksbk.corn.me;

import android.os.Bundle;
import android.view.View;

import com.example.ksbk.corn.BaseLoadMoreActivity;
import com.example.ksbk.corn.adapter.PayTimeArticleAdapter;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyRecordActivity extends BaseLoadMoreActivity<List<ArticleBean>> {
    /**
     * Each flag is cleared once its header is emitted and stays cleared across later pages, so a
     * recency level spanning two pages gets a single header; only onRefresh sets them back to
     * true.
     */
    private boolean needWeekHeader = true;
    private boolean needMonthHeader = true;
    private boolean needOtherHeader = true;

    @Override
    protected void loadData(final int lastNumber) {
        // lastNumber is the paging cursor sent to the server; the response's last_number becomes
        // the cursor for the following page.
        app.http.RequestBuilder requestBuilder = createModel("user/record_buy", false);
        requestBuilder.addIntParams("last_number", lastNumber);
        requestBuilder.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                ptrFrame.refreshComplete();
                List<ArticleBean> beans = JsonParser.parseListField(response, "list", ArticleBean.class);
                List<ArticleBean> result = new ArrayList<>();
                // The empty view is shown only for an empty first page (cursor 0); an empty later
                // page leaves it as it is.
                if (beans.size() == 0 && lastNumber == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                for (ArticleBean bean : beans) {
                    // For beans whose levels arrive as 0, 0, 1 on a fresh list, the result is:
                    // week header, bean, bean, month header, bean.
                    if (DateUtil.getRecencyLevel(bean.getPay_time()) == 0 && needWeekHeader) {
                        ArticleBean item = new ArticleBean();
                        item.setTitle(getString(R.string.record_week));
                        result.add(item);
                        needWeekHeader = false;
                    }
                    if (DateUtil.getRecencyLevel(bean.getPay_time()) == 1 && needMonthHeader) {
                        ArticleBean item = new ArticleBean();
                        item.setTitle(getString(R.string.record_month));
                        result.add(item);
                        needMonthHeader = false;
                    }
                    if (DateUtil.getRecencyLevel(bean.getPay_time()) == 2 && needOtherHeader) {
                        ArticleBean item = new ArticleBean();
                        item.setTitle(getString(R.string.record_other));
                        result.add(item);
                        needOtherHeader = false;
                    }
                    result.add(bean);
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing last_number yields -1, which is treated as the end of the list below.
                int last_number = jsonObject.optInt("last_number", -1);
                // A request made with the adapter's first cursor is a reload, so its page replaces
                // the list instead of being appended.
                if (lastNumber == adapter.getFirstNumber()) {
                    adapter.replaceData(last_number, result);
                } else {
                    adapter.addData(last_number, result);
                }
                if (last_number < 0) {
                    adapter.setNoMoreData();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        needWeekHeader = true;
        needMonthHeader = true;
        needOtherHeader = true;
    }

    @Override
    protected void initAdapter() {
        adapter = new PayTimeArticleAdapter(context, recyclerView);
        adapter.setClickListener(new ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View v, int position, ArticleBean item) {
                // Header rows have no pay time, so tapping them does nothing.
                if (CommonUtil.isEmpty(item.getPay_time()))
                    return;
                ArticleDetailActivity.launch(context, item.getArticleId(), item.getIsBig());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.buy_record), true);
    }
}
