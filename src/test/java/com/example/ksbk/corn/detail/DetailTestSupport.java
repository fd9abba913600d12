package com.example.ksbk.corn.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;
import stubserver.ArticleActs;
import testsupport.Wait;

/** The server stand-in around each test (nobody logged in), and article pages opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public abstract class DetailTestSupport {
    ApiServer server;
    ArticleActs acts;
    /** The controller of the last page open() made. */
    ActivityController<ArticleDetailActivity> controller;

    @Before
    public void startServer() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).clear();   // a singleton kept across tests
        server = ApiServer.start();
        acts = ArticleActs.of(server.store);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void login(String userId) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("id", userId)
                .put("token", server.store.newToken(server.store.users.get(userId))).put("isLogin", true);
    }

    /** ArticleDetailActivity from its Intent, once its first page is shown. */
    ArticleDetailActivity open(String articleId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("articleId", articleId).putExtra("type", type);
        controller = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        ArticleDetailActivity activity = controller.get();
        Wait.until(() -> activity.fragment != null && activity.fragment.getView() != null);
        return activity;
    }

    ApiServer.Request lastRequest() {
        return server.requests.get(server.requests.size() - 1);
    }

    long count(String act) {
        return server.requests.stream().filter(r -> r.act.equals(act)).count();
    }

    /** Row pos of the list, bound by its adapter. */
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }
}
