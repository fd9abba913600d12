/*
 * Shows one article, fetched from the server by id and cached in the local greenDAO table, and
 * falls back to that cached copy when the request fails. Once an article is in hand, showFragment
 * puts a purchase, text or image fragment into the container, depending on the article's access
 * flag and the launch type. Three things can trigger a reload, so that the purchase screen gets
 * replaced after access changes: the pay broadcast, a return from the login screen, and onResume.
 * The options menu is rebuilt after each load and after each collect change, so its icons follow
 * the article's follow state. Touch events pass through an optional listener before normal
 * dispatch.
 */
package com.example.ksbk.corn.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import app.http.RequestBuilder;
import app.util.Logger;
import app.util.PrefsHelper;

import com.example.ksbk.corn.BaseSkinFragmentActivity;
import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.corn.javaBean.ArticleBeanDao;
import com.example.ksbk.corn.ui.TextSizeChoosedView;
import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import org.greenrobot.greendao.query.QueryBuilder;

import java.lang.reflect.Method;
import java.util.List;

public class ArticleDetailActivity extends BaseSkinFragmentActivity {

    Toolbar toolbar;

    Fragment fragment;

    /**
     * Stays null until the first successful response or cache hit, which is why the menu handlers
     * check it before acting.
     */
    ArticleBean article;
    ArticleBeanDao articleBeanDao;
    String articleId;
    /**
     * Launch type: it picks the endpoint, picks the readable fragment, and decides whether the
     * text-size menu item appears.
     */
    int type;
    /**
     * Set by a hosted fragment. It sees every touch first, but its boolean result is ignored, so
     * dispatch always continues.
     */
    private OnTouchInterceptListener touchListener;
    /**
     * Set only when the server reports an expired login. onResume then reloads if the user has
     * logged in again, or closes the screen.
     */
    private boolean loaded = false;
    /**
     * Set when a successful payment came through WeChat, so the reload waits for onResume instead
     * of running inside the broadcast.
     */
    private boolean wxPaid = false;

    /**
     * Listens for payment results while the activity exists. It is registered in onCreate and
     * unregistered in onDestroy, and a missing or false result flag shows the failure toast.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getBooleanExtra("com.gz.gartarex.corn_key_result", false)) {
                    Logger.showMessage(context, getString(R.string.pay_success));    // 支付成功提示
                    // A non-WeChat success reloads immediately, so the purchase fragment is
                    // swapped for the readable one.
                    if ("wxPay".equals(intent.getStringExtra("wxPay"))) {
                        wxPaid = true;
                    } else {
                        loadArticle(type);
                    }
                } else {
                    Logger.showMessage(context, getString(R.string.pay_fail));
                }
            }
        }
    };

    public interface OnTouchInterceptListener {
        boolean handleTouch(MotionEvent event);
    }

    public void setTouchListener(OnTouchInterceptListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener only observes the event and cannot consume it.
        if (touchListener != null) touchListener.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> ArticleDetailActivity.this.finish());

        articleId = getIntent().getStringExtra("articleId");
        // Any value other than 1 is treated as the image type. A missing extra defaults to 1.
        type = getIntent().getIntExtra("type", 1);// 1:图文 其他:图片
        // One DAO serves both jobs: writing successful responses and reading the fallback copy.
        articleBeanDao = CacheDb.peekInstance().getSession().getArticleBeanDao();

        loadArticle(type);

        IntentFilter intentFilter = new IntentFilter("com.gz.gartarex.corn_pay_broadcast");
        // Registered after the first load request is sent. Broadcasts arriving before registration
        // are not received.
        registerReceiver(payReceiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payReceiver);
    }

    /**
     * Picks the endpoint from type, then sends the article id in an authenticated request. Every
     * outcome ends either in showFragment or in a state handled later by onResume.
     */
    private void loadArticle(int type) {
        String api;
        if (type == 1) {
            api = "article/detail";// 图文
        } else {
            api = "article/detail_big";// 图片
        }
        RequestBuilder requestBuilder = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest(api, this, false);
        requestBuilder.setAttachment(this);
        requestBuilder.addStringParams("article_id", articleId);
        requestBuilder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                article = JsonParser.parseObject(response, ArticleBean.class);
                // Stamps the requested id onto the parsed bean, so the cache lookup by ArticleId
                // finds it later. insertOrReplace overwrites any earlier copy for that id.
                article.setArticleId(articleId);
                articleBeanDao.insertOrReplace(article);
                if (article.getCredit() != 0) {// 阅读文章获取积分提示
                    Logger.showMessage(ArticleDetailActivity.this, String.format(getString(R.string.get_credit_toast), article.getCredit()));
                }
                showFragment();
            }

            @Override
            public void onResultFault(String errorCode, String errorMsg) {
                super.onResultFault(errorCode, errorMsg);
                // 请求失败时读取本地缓存
                QueryBuilder<ArticleBean> queryBuilder = articleBeanDao.queryBuilder();
                queryBuilder.where(ArticleBeanDao.Properties.ArticleId.eq(articleId));
                List<ArticleBean> articleList = queryBuilder.build().list();
                if (articleList != null && articleList.size() > 0) {
                    article = articleList.get(0);
                    showFragment();
                }
            }

            @Override
            public void onLoginExpired() {
                // The reload is left to onResume, which runs when the user comes back from
                // wherever the expired login leads.
                loaded = true;
            }

            @Override
            public void onRawResponse(String responseContent) {
                super.onRawResponse(responseContent);
                // Hides the progress bar when the raw response arrives.
                findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
        });
    }

    private void refreshTextDetail() {
        if (fragment instanceof TextDetailFragment) {
            ((TextDetailFragment) fragment).applyTextSize();
        }
    }

    /**
     * If isAllowed is anything other than 1, the buy fragment is chosen whatever the type, and
     * toolbar visibility is left as it was. A readable text article shows the toolbar, and a
     * readable image article hides it.
     */
    private void showFragment() {
        int configration = getResources().getConfiguration().orientation;
        if (article.getIsAllowed() != 1) {
            fragment = BuyDetailFragment.newInstance(article);
        } else {
            if (type == 1) {    // 图文
                int configration1 = getResources().getConfiguration().orientation;
                toolbar.setVisibility(View.VISIBLE);
                fragment = TextDetailFragment.newInstance(article);
            } else {
                toolbar.setVisibility(View.GONE);
                fragment = ImageDetailFragment.newInstance(article);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, "");
        // This runs from network and broadcast callbacks that may arrive after state was saved. A
        // plain commit would throw there.
        fragmentTransaction.commitAllowingStateLoss();
        // Rebuilds the menu, so the collect icon and text-size item reflect the loaded article.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Items are added on every call, so clearing first stops duplicates from building up.
        menu.clear();
        if (type == 1) {
            MenuItem itemSet = menu.add(Menu.NONE, R.id.detail_text_size, 0, R.string.text_size);// 设置字体大小
            itemSet.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            itemSet.setIcon(R.drawable.type_icon);
        }
        MenuItem itemShare = menu.add(Menu.NONE, R.id.detail_share, 0, R.string.share); // 分享
        itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        itemShare.setIcon(R.drawable.share_icon);

        MenuItem itemCollect = menu.add(Menu.NONE, R.id.detail_collect, 0, R.string.collect);// 收藏
        itemCollect.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Before any article has loaded, the condition is false, so the pressed icon is shown
        // until the data arrives.
        itemCollect.setIcon(article != null && article.getIs_follow() == 0 ? R.drawable.collect_icon_normal : R.drawable.collect_icon_pressed);
        // 让溢出菜单中的图标显示出来
        if (menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                // Turns on icons in the overflow menu by calling a hidden MenuBuilder method. Any
                // failure is swallowed, and the menu still works without icons.
                Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Created on first use and reused, so the chosen-size listener is attached only once.
     */
    AlertDialog textSizeDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.detail_collect: {
                // Before the article has loaded (or when it could not be) there is nothing to collect.
                if (article != null && article.getIs_follow() == 0) {
                    addCollect();
                } else if (article != null) {
                    removeCollect();
                }
                break;
            }
            case R.id.detail_share: {
                if (article != null) share();
                break;
            }
            case R.id.detail_text_size: {
                if (textSizeDialog == null) {
                    TextSizeChoosedView textSizeChoosedView = new TextSizeChoosedView(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(textSizeChoosedView);
                    textSizeDialog = builder.create();
                    textSizeChoosedView.cancelTv.setOnClickListener(v -> textSizeDialog.dismiss());
                    // Any size change is reapplied to a text fragment. For the buy or image
                    // fragment this does nothing.
                    textSizeChoosedView.setCheckedChangeListener((group, checkedId) -> {
                        refreshTextDetail();
                    });
                }
                textSizeDialog.show();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On success the follow flag is flipped in memory and the menu rebuilt, so the next tap on the
     * same item removes the collect.
     */
    private void addCollect() {
        RequestBuilder requestBuilder = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest("user/collect_add", this);
        requestBuilder.addStringParams("article_id", article.getArticleId());
        requestBuilder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                article.setIs_follow(1);
                Logger.showMessage(ArticleDetailActivity.this, getString(R.string.detail_collectSuccess));

                invalidateOptionsMenu();
            }
        });
    }

    private void removeCollect() {
        RequestBuilder requestBuilder = com.example.ksbk.mybaseproject.network.RequestBuilder.createAuthenticatedRequest("user/collect_delete", this);
        // Unlike collect_add, the id goes into a JSON array under article_id.
        requestBuilder.addJsonArray("article_id", article.getArticleId());
        requestBuilder.postJson(new com.example.ksbk.mybaseproject.network.RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String response) {
                article.setIs_follow(0);
                invalidateOptionsMenu();
                Logger.showMessage(ArticleDetailActivity.this, getString(R.string.detail_cancelSuccess));
            }
        });
    }

    private void share() {
        // Shares the article's title and the id it was launched with.
        CommonUtil.shareContent(this, article.getTitle(), articleId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4626: 登录页的请求码
        if (CommonUtil.isLoggedIn(this) && requestCode == 4626) {
            loadArticle(type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLoggedIn = PrefsHelper.getInstance(context).getBoolean("isLogin");
        // Parsed as wxPaid || (loaded && isLoggedIn). For example, wxPaid=true reloads even when
        // logged out, while loaded=true with isLoggedIn=false falls to the finish branch.
        if (wxPaid || loaded && isLoggedIn) {
            loadArticle(type);
        } else if (loaded && !isLoggedIn) {
            finish();
        }
    }

    /**
     * Starts the screen with the two extras that onCreate reads.
     */
    public static void launch(Context context, String articleId, int type) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
