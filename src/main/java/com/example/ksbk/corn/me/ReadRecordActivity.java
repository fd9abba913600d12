/*
 * Shows the user's reading history as a paged list with period headers. loadData posts the cursor
 * lastNumber to user/record_read, inserts title-only ArticleBean headers before the first item of
 * each recency level from DateUtil.getRecencyLevel, and replaces or appends adapter data. The
 * header flags persist across pages, so each header appears once in the whole list; onRefresh
 * resets them. The response's last_number becomes the next cursor, and a negative value ends
 * paging.
 */
package com.example.ksbk.corn.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.ksbk.corn.BaseLoadMoreActivity;
import com.example.ksbk.corn.adapter.CreateTimeArticleAdapter;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.corn.util.DateUtil;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadRecordActivity extends BaseLoadMoreActivity {

    /**
     * The flags are shared across pages. If page one ends inside level 1 and page two continues at
     * level 1, no second header is added.
     */
    private boolean needWeekHeader = true;
    private boolean needMonthHeader = true;
    private boolean needOtherHeader = true;

    @Override
    protected void loadData(final int lastNumber) {
        final app.http.RequestBuilder request = createModel("user/record_read", false);
        request.addIntParams("last_number", lastNumber);

        request.postJson(new RequestBuilder.JsonResponseCallback() {

            @Override
            public void onResultSuccess(String data) {
                ptrFrame.refreshComplete();
                List<ArticleBean> list = JsonParser.parseListField(data, "list", ArticleBean.class);
                // The empty view is shown only when the first page, with cursor 0, returns no
                // items.
                if (list.size() == 0 && lastNumber == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }

                // a title-only item is inserted before the first record of each period
                List<Object> items = new ArrayList<Object>();
                for (ArticleBean bean : list) {
                    Log.i("Log", "====" + bean.getIsBig());
                    if (DateUtil.getRecencyLevel(bean.getCreate_time()) == 0 && needWeekHeader) {
                        ArticleBean headBean = new ArticleBean();
                        headBean.setTitle(getString(R.string.record_week));
                        items.add(headBean);
                        needWeekHeader = false;
                    }
                    if (DateUtil.getRecencyLevel(bean.getCreate_time()) == 1 && needMonthHeader) {
                        ArticleBean headBean = new ArticleBean();
                        headBean.setTitle(getString(R.string.record_month));
                        items.add(headBean);
                        needMonthHeader = false;
                    }
                    if (DateUtil.getRecencyLevel(bean.getCreate_time()) == 2 && needOtherHeader) {
                        ArticleBean headBean = new ArticleBean();
                        headBean.setTitle(getString(R.string.record_other));
                        items.add(headBean);
                        needOtherHeader = false;
                    }
                    items.add(bean);
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A missing last_number gives -1, which leads to setNoMoreData below.
                int newLastNumber = jsonObject.optInt("last_number", -1);

                // A request for the adapter's first cursor is a refresh, so its items replace the
                // list; any other cursor appends a page.
                if (lastNumber == adapter.getFirstNumber()) {
                    adapter.replaceData(newLastNumber, items);
                } else {
                    adapter.addData(newLastNumber, items);
                }

                if (newLastNumber < 0) {
                    adapter.setNoMoreData();
                }
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A refresh rebuilds the list from the top, so every header must be allowed again.
        needWeekHeader = true;
        needMonthHeader = true;
        needOtherHeader = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.read_record), true);
    }

    @Override
    protected void initAdapter() {
        adapter = new CreateTimeArticleAdapter(context, recyclerView);
        adapter.setClickListener(new ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean item) {
                // Headers are the beans created with only a title, so an empty create_time marks
                // one and the tap is ignored.
                if (CommonUtil.isEmpty(item.getCreate_time())) {      //header
                    return;
                }
                ArticleDetailActivity.launch(context, item.getArticleId(), item.getIsBig());
            }
        });
    }
}
