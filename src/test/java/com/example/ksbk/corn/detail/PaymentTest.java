/*
 * Covers the WeChat payment path for article purchases. Choosing WeChat on the buy page starts
 * WXPayEntryActivity with the answer intent, and that activity reports the outcome back through a
 * broadcast and a toast. The @Before step logs user 1 in and records every pay broadcast in
 * payResults, so tests can count and read results in order. The second test also drives the base
 * library's template entry activity, and PaymentHelper on an order already marked paid.
 */
package com.example.ksbk.corn.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.GridView;

import com.example.ksbk.mybaseproject.Pay.PaymentHelper;
import com.gz.gartarex.corn.R;
import com.gz.gartarex.corn.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ArticleActs;
import testsupport.Server;
import testsupport.Ui;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final Server server = new Server();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list starts empty and the counts 1 and 2
     * below refer only to that test's broadcasts.
     */
    private final List<Intent> payResults = new ArrayList<>();

    @Before
    public void listen() {
        server.login("1");
        // The receiver is registered on the application context, so it sees broadcasts whichever
        // activity sends them.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                payResults.add(intent);
            }
        }, new IntentFilter("com.gz.gartarex.corn_pay_broadcast"));
    }

    /** Buys with WeChat on the buy page: the answer the WeChat stand-in sends the app. */
    private Intent buyWithWeChat(BuyDetailFragment page) {
        page.buyBt.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gridView) != null);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).performItemClick(null, 1, 1);
        // Item 1 of the pay-type grid is WeChat. getNextStartedActivity consumes the queued start,
        // so a second call to this helper returns the next start, not the same one.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weChatAnswersReachTheArticleThroughTheEntryActivity() {
        ActivityController<ArticleDetailActivity> controller = paged(ArticleDetailActivity.class, "articleId", "2", "type", 1);
        ArticleDetailActivity activity = controller.get();
        Intent answer = buyWithWeChat((BuyDetailFragment) activity.fragment);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry activity finishes itself once it has handled the answer; this first answer,
        // sent before any result is chosen, reports failure.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        Wait.toast("支付失败");

        // Result 0 for the next answer, together with the order marked paid on the server, gives
        // the success path.
        WXAPIFactory.setNextPayResult(0);
        answer = buyWithWeChat((BuyDetailFragment) activity.fragment);
        ArticleActs.of(server.store).markPaid(server.last().p("paylog_id"));
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Wait.toast("支付成功");
        assertEquals("wxPay", payResults.get(payResults.size() - 1).getStringExtra("wxPay"));
        assertTrue(activity.fragment instanceof BuyDetailFragment);   // the reload waits for onResume
        controller.pause().resume();
        Wait.until(() -> activity.fragment instanceof TextDetailFragment);
    }

    @Test
    public void templateEntryActivityAndAFinishedOrderReportTheResult() {
        Class<? extends Activity> template = com.example.ksbk.mybaseproject.wxapi.WXPayEntryActivity.class;
        // The answer intent is retargeted at the template class, so the library's own entry
        // activity handles it; code -1 yields a broadcast with result false and the failure text.
        Robolectric.buildActivity(template, WXAPIFactory.payAnswer(app, -1, "wx9").setClass(app, template)).setup();
        Wait.until(() -> payResults.size() == 1);
        assertFalse(payResults.get(0).getBooleanExtra("com.gz.gartarex.corn_key_result", true));
        assertEquals("支付失败", payResults.get(0).getStringExtra("com.gz.gartarex.corn_key_info"));

        // The order is created and marked paid directly in the store, so PaymentHelper with type 1
        // finds it finished and broadcasts result true.
        ArticleActs.Order order = ArticleActs.of(server.store).newOrder(server.store.users.get("1"), "article", 2.5, 0, null);
        ArticleActs.of(server.store).markPaid(order.id);
        PaymentHelper.startPayment(Ui.activity(), order.id, 1);
        Wait.until(() -> payResults.size() == 2);
        assertTrue(payResults.get(1).getBooleanExtra("com.gz.gartarex.corn_key_result", false));
    }
}
