/*
 * Shows the user's point balance, a sign-in button, and two paged lists (points earned and points
 * used) that a radio group switches between. initViews gives each RecyclerView an adapter and a
 * PagingListener. On refresh the listener calls a loader with the adapter's first number, and on
 * load-more with its next number. The loader posts that number as last_number, and the response's
 * last_number becomes the next cursor, with a negative value ending paging. submitSign posts the
 * sign-in, reloads the earned list and shows the intent-supplied balance plus the points returned.
 */
package com.example.ksbk.corn.me.sign;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.paging.PagingListener;
import app.http.RequestBuilder;
import app.util.Logger;

import com.example.ksbk.corn.BaseModelActivity;
import com.example.ksbk.corn.adapter.IntegrationAdapter;
import com.example.ksbk.corn.adapter.IntegrationGetAdapter;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.javaBean.Sign;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.callback.ItemClickListener;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback;
import com.gz.gartarex.corn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 积分记录中选择某个条目跳转到详情页面
public class SignActivity extends BaseModelActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Only one list is visible at a time; onCheckedChanged swaps usedRecycler and earnedRecycler and
     * shares the single emptyText between them.
     */
    private RadioGroup radioGroup;
    private TextView signButton;
    private RecyclerView usedRecycler; //展示使用积分的记录
    private RecyclerView earnedRecycler; //展示获得积分的记录
    private IntegrationAdapter articleAdapter;
    private IntegrationGetAdapter integrationAdapter;
    private TextView integrationNumText;
    /**
     * Balance taken from the "integration" intent extra in onCreate (0 when absent); submitSign
     * displays it plus sign_num, e.g. 100 and 5 shows "105".
     */
    private int integration;
    /**
     * Shared by both lists: either loader makes it visible when its first request (lastNumber 0)
     * returns no rows, and only selecting the earned tab hides it again.
     */
    private TextView emptyText;

    /**
     * 提交签到
     */
    private void submitSign() {

        RequestBuilder requestBuilder = createModel("user/sign", false);
        requestBuilder.addStringParams("sign", "sign");

        requestBuilder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {

                try {
                    //刷新插入
                    integrationAdapter.refresh();

                    JSONObject object = new JSONObject(response);

                    // optString gives "" when "msg" is absent, so an empty message is shown rather
                    // than "null".
                    Logger.show(context, object.optString("msg") + "");

                    //签到积分
                    int sigIntegration = object.optInt("sign_num");
                    integrationNumText.setText((integration + sigIntegration) + "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取积分记录
     */
    protected void loadIntegrationRecords(int lastNumber) {

        RequestBuilder requestBuilder = createModel("user/credit_get", false);
        requestBuilder.addIntParams("last_number", lastNumber);
        requestBuilder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {

                List<Sign> data = JsonParser.parseListField(response, "list", Sign.class);
                // The empty hint is tied to the first request only; an empty later page leaves the
                // hint as it was.
                if (0 == data.size() && 0 == lastNumber) {
                    emptyText.setVisibility(View.VISIBLE);
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The server's last_number is the cursor for the next page; -1 is used when the
                // field is absent.
                int last_num = jsonObject.optInt("last_number", -1);
                // A request made with the adapter's first number is a refresh, so its rows replace
                // the list; any other cursor appends a page.
                boolean isFirstPage = lastNumber == integrationAdapter.getFirstNumber();
                if (isFirstPage) {
                    integrationAdapter.replaceData(last_num,data);
                } else {
                    integrationAdapter.addData(last_num,data);
                }

                // A negative cursor, including the -1 default, tells the adapter no further pages
                // exist.
                if (last_num < 0) {
                    integrationAdapter.setNoMoreData();
                }
            }
        });
    }

    /**
     * 获取积分使用记录
     */
    protected void loadUseRecords(int lastNumber) {

        // Same paging flow as loadIntegrationRecords, but against the used-points endpoint,
        // parsing ArticleBean rows into articleAdapter.
        RequestBuilder requestBuilder = createModel("user/credit_use", false);
        requestBuilder.addStringParams("use", "use");
        requestBuilder.addIntParams("last_number", lastNumber);

        requestBuilder.postJson(new JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {

                List<ArticleBean> data = JsonParser.parseListField(response, "list", ArticleBean.class);
                if (0 == data.size() && 0 == lastNumber) {
                    emptyText.setVisibility(View.VISIBLE);
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int last_num = jsonObject.optInt("last_number", -1);
                // Same refresh-versus-append rule as the earned list: a first-number cursor
                // replaces, anything else appends.
                boolean isFirstPage = lastNumber == articleAdapter.getFirstNumber();
                if (isFirstPage) {
                    articleAdapter.replaceData(last_num,data);
                } else {
                    articleAdapter.addData(last_num,data);
                }

                if (last_num < 0) {
                    articleAdapter.setNoMoreData();
                }
            }
        });
    }

    /**
     * Each call ends by refreshing both adapters, so both lists load at start whichever tab is
     * selected.
     */
    protected void initViews() {

        radioGroup = findViewById(R.id.radioGroup);
        usedRecycler = findViewById(R.id.recycler1);
        earnedRecycler = findViewById(R.id.recycler2);

        signButton = findViewById(R.id.tv_sign);
        emptyText = findViewById(R.id.tv_Empty);

        //按钮签到
        signButton.setOnClickListener(view -> submitSign());

        //积分数量
        integrationNumText = findViewById(R.id.tv_integrationNum);

        radioGroup.setOnCheckedChangeListener(this);

        // The adapter, layout manager and divider are set up only on the first call, so repeated
        // calls do not stack item decorations.
        if(articleAdapter==null){

            articleAdapter = new IntegrationAdapter(context,usedRecycler);
            usedRecycler.setLayoutManager(new LinearLayoutManager(context));
            usedRecycler.addItemDecoration(new DividerDecoration(context, R.color.transparent, 12, 0));
            articleAdapter.setClickListener(new ItemClickListener<ArticleBean>() {
                @Override
                public void onItemClick(View itemView, int position, ArticleBean item) {
                    // Tapping a used-points row opens the article it refers to, passing the row's
                    // article id and isBig flag.
                    ArticleDetailActivity.launch(context,item.getArticleId(),item.getIsBig());
                }
            });
            usedRecycler.setAdapter(articleAdapter);
        }else {
            articleAdapter.notifyDataSetChanged();
        }

        // Re-registered on every initViews call; onRefresh starts from getFirstNumber, onLoadMore
        // continues from getNextNumber, and onDataUpdated redraws the whole list.
        articleAdapter.setPagingListener(new PagingListener(){
            @Override
            public void onLoadMore() {
                loadUseRecords(articleAdapter.getNextNumber());
            }

            @Override
            public  void onDataUpdated(List oldItems, List newItems){
                articleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadUseRecords(articleAdapter.getFirstNumber());
            }
        });

        articleAdapter.refresh();

        // Same create-once rule as the used list, with a smaller divider size (3 instead of 12).
        if(integrationAdapter==null){
            earnedRecycler.setLayoutManager(new LinearLayoutManager(context));
            earnedRecycler.addItemDecoration(new DividerDecoration(context, R.color.transparent, 3, 0));

            integrationAdapter = new IntegrationGetAdapter(context,earnedRecycler);
            earnedRecycler.setAdapter(integrationAdapter);
        }else {
            integrationAdapter.notifyDataSetChanged();
        }

        integrationAdapter.setPagingListener(new PagingListener() {
            @Override
            public void onLoadMore() {
                loadIntegrationRecords(integrationAdapter.getNextNumber());
            }

            @Override
            public  void onDataUpdated(List oldItems, List newItems){
                integrationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefresh() {
                loadIntegrationRecords(integrationAdapter.getFirstNumber());
            }
        });

        integrationAdapter.refresh();

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

        // Selecting the earned tab always hides the empty hint; selecting the used tab shows it
        // only if the used list has no rows and never hides it.
        switch (checkId) {

            case R.id.btn_get:
                //获取积分
                emptyText.setVisibility(View.GONE);
                earnedRecycler.setVisibility(View.VISIBLE);
                usedRecycler.setVisibility(View.GONE);

                break;
            case R.id.btn_use:
                //使用积分
                earnedRecycler.setVisibility(View.GONE);
                usedRecycler.setVisibility(View.VISIBLE);

                // articleAdapter is null only if this runs before initViews has created it.
                if (articleAdapter != null && articleAdapter.getDataList().size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        //初始化Toolbar
        setToolbarTitle(getString(R.string.sign_in),true);

        // Must precede the balance lines below, because integrationNumText is looked up inside
        // initViews.
        initViews();

        //显示积分
        integration = getIntent().getIntExtra("integration",0);
        integrationNumText.setText(integration + "");

    }
}
