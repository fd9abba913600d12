/*
 * Drives the article buy page (BuyDetailFragment inside ArticleDetailActivity) against the test
 * server rule. It covers four cases: the logged-out login round trip, a money purchase the server
 * leaves unpaid, a credit purchase that unlocks the text page, and a credit purchase the balance
 * cannot cover. Each test opens its own article id through paged. After the screen checks, the
 * server's store is read to confirm what was recorded for orders, access and credit balances.
 */
package com.example.ksbk.corn.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.app.Activity;
import android.widget.GridView;

import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.gz.gartarex.corn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArticleActs;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class BuyDetailTest {
    @Rule
    public final Server server = new Server();

    @Test
    public void loggedOutAsksForLoginAndReloadsAfterIt() {
        ArticleDetailActivity activity = paged(ArticleDetailActivity.class, "articleId", "3", "type", 1).get();
        BuyDetailFragment page = (BuyDetailFragment) activity.fragment;
        assertEquals("登录查看更多", page.buyBt.getText().toString());
        assertEquals("大喇叭口期是追肥的关键时机。", page.detailContent.getText().toString().trim());
        // Logged out, the buy button starts the login screen for a result instead of buying.
        page.buyBt.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(4626, asked.requestCode);

        // The user is logged in on the server before the login screen's OK result is delivered, so
        // the reload sees a logged-in user and shows prices.
        server.login("1");
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // The wait needs both a new fragment and its view: the old page object is still held in
        // page, and the replacement's widgets are read only once it has a view.
        Wait.until(() -> activity.fragment != page && activity.fragment.getView() != null);
        BuyDetailFragment again = (BuyDetailFragment) activity.fragment;
        assertEquals("¥1.00 购买全文", again.buyBt.getText().toString());
        assertEquals("30积分购买", again.creditTv.getText().toString());
    }

    @Test
    public void moneyBuyIsAnsweredUnpaidAndStaysLocked() {
        server.login("1");
        ArticleDetailActivity activity = paged(ArticleDetailActivity.class, "articleId", "2", "type", 1).get();
        BuyDetailFragment page = (BuyDetailFragment) activity.fragment;
        page.buyBt.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gridView) != null);
        GridView types = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // Item 0 of the payment-type grid is chosen; the resulting order is then found through the
        // paylog_id of the server's last request.
        types.performItemClick(null, 0, 0);
        Wait.toast("支付失败");
        // The order stays unpaid and user 1 still cannot open article 2, so the same buy fragment
        // must remain.
        assertFalse(ArticleActs.of(server.store).orders.get(server.last().p("paylog_id")).paid);
        assertFalse(ArticleActs.of(server.store).allowed(server.store.users.get("1"), "2"));
        assertSame(page, activity.fragment);
    }

    @Test
    public void creditBuyUnlocksTheArticle() {
        server.login("1");
        ArticleDetailActivity activity = paged(ArticleDetailActivity.class, "articleId", "3", "type", 1).get();
        ((BuyDetailFragment) activity.fragment).creditTv.performClick();
        // A successful credit purchase swaps the buy page for the text page.
        Wait.until(() -> activity.fragment instanceof TextDetailFragment);
        assertTrue(ShadowToast.showedToast("支付成功"));
        // 100 - 30 + 1 = 71: the starting balance of 100 (the failing-buy test below sees it
        // untouched), less the 30 shown on the credit label.
        assertEquals(100 - 30 + 1, ArticleActs.of(server.store).credit(server.store.users.get("1")));   // + 1 for reading it
    }

    @Test
    public void creditBuyWithTooFewCreditsFails() {
        server.login("1");
        ArticleDetailActivity activity = paged(ArticleDetailActivity.class, "articleId", "4", "type", 1).get();
        BuyDetailFragment page = (BuyDetailFragment) activity.fragment;
        page.creditTv.performClick();
        Wait.toast("积分不足");
        // A failed credit buy keeps the buy page and leaves the balance at its starting 100.
        assertSame(page, activity.fragment);
        assertEquals(100, ArticleActs.of(server.store).credit(server.store.users.get("1")));
    }
}
