/*
 * Drives the me tab inside the launched MainActivity against the stub server, checking what
 * MyFragment shows and which screens its rows start. open() launches the app, switches to the me
 * tab, finds the MyFragment instance and empties the started-activity queue, so each later tap()
 * sees only the Intent its own click caused. Tests that need a user call server.login before
 * open(), so the fragment's user/center request runs logged in; without a login, every gated row
 * leads to LoginActivity.
 */
package com.example.ksbk.corn.me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.util.PrefsHelper;
import com.example.ksbk.corn.*;
import com.example.ksbk.corn.me.info.PersonalInfoActivity;
import com.example.ksbk.corn.me.sign.SignActivity;
import com.example.ksbk.corn.me.wallet.MyWalletActivity;
import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.gz.gartarex.corn.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import skin.support.SkinCompatManager;
import stubserver.ApiServer;
import testsupport.Server;
import testsupport.Wait;

/** The me tab (MyFragment) as the launcher's third tab shows it. Seed user 3 has records, credits and a balance. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Built without a user, so each test starts logged out until it calls server.login.
     */
    @Rule
    public final Server server = new Server();
    private ActivityController<?> controller;
    private MainActivity activity;
    private MyFragment me;

    private void open() throws Exception {
        controller = AppStart.launch();
        activity = (MainActivity) controller.get();
        click(activity.findViewById(R.id.ctv_me));
        // Keeps the MyFragment found among the manager's fragments so tests can read its view
        // fields directly.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) me = (MyFragment) f;
        while (shadowOf(activity).getNextStartedActivity() != null) { }   // the guide and the permission request
    }

    /**
     * Clicks the view and returns the Intent that next gives back for the expected screen, so
     * callers can check its extras.
     */
    private Intent tap(View view, Class<?> screen) {
        click(view);
        return next(activity, screen);
    }

    @Test
    public void loggedOutEveryGatedRowOpensLoginAndCountsShowTheEmptyMark() throws Exception {
        open();
        // Logged out, the counts show -- and no user/center request is ever made.
        for (TextView count : new TextView[]{me.tvBuyNum, me.tvReadNum, me.tvIntegrationNum}) {
            assertEquals("--", count.getText().toString());
        }
        // Every gated view, from the avatar and recharge to the records, settings and sign-in row,
        // opens LoginActivity.
        for (View gated : new View[]{me.sivIcon, me.tvRecharge, me.layBuyRecord, me.layReadHistory, me.layMyIntegration,
                me.tvlWallet, me.tvlVip, me.tvLogin, me.tvlCollection, me.tvlSet}) {
            tap(gated, LoginActivity.class);
        }
        assertTrue(server.calls("user/center").isEmpty());
    }

    @Test
    public void loggedInTheCentreFillsTheTabAndSignInReloadsIt() throws Exception {
        // Logs user 3 in before the tab loads; the far-future vip_time then makes the VIP badge
        // visible and the VIP row show its expiry date.
        server.login("3");
        server.store.users.get("3").profile.put("vip_time", "4102444800");   // 2100-01-01
        open();
        assertEquals("info", server.call("user/center", 1).p("info"));
        Wait.until(() -> me.tvName.getText().toString().equals("Tester Three"));
        assertEquals(View.VISIBLE, me.ivVip.getVisibility());
        assertTrue(text(me.tvlVip, R.id.tv_right_text).startsWith("到期日期:2100.01."));
        // Counts and balance come from the centre answer for user 3: 3 bought articles, 120
        // credits and a ¥20.50 wallet.
        assertEquals("3", me.tvBuyNum.getText().toString());
        assertEquals("120", me.tvIntegrationNum.getText().toString());
        assertEquals("¥20.50", text(me.tvlWallet, R.id.tv_right_text));

        click(me.tvLogin);   // sign in for the day
        assertEquals("sign", server.call("user/sign", 1).p("sign"));
        Wait.toast("签到成功，获得5积分");
        Wait.until(() -> me.tvIntegrationNum.getText().toString().equals("125"));   // the centre again
    }

    @Test
    public void loggedInRowsOpenTheirScreensWithTheirExtrasAndLogoutClearsThePrefs() throws Exception {
        server.login("3");
        open();
        // Waits for the centre answer, since the wallet and points rows pass its balance and
        // credit total as extras.
        Wait.until(() -> me.userInfo != null);
        Object[] rows = {me.sivIcon, PersonalInfoActivity.class, me.layBuyRecord, BuyRecordActivity.class,
            me.layReadHistory, ReadRecordActivity.class, me.tvlVip, VipActivity.class, me.tvlCollection, CollectionActivity.class,
            me.tvlSet, SetActivity.class};
        // rows pairs each view with the screen it must start, so the loop steps two at a time.
        for (int i = 0; i < rows.length; i += 2) tap((View) rows[i], (Class<?>) rows[i + 1]);
        assertEquals(20.5, tap(me.tvRecharge, MyWalletActivity.class).getDoubleExtra("balance", 0), 0);
        assertEquals(20.5, tap(me.tvlWallet, MyWalletActivity.class).getDoubleExtra("balance", 0), 0);
        assertEquals(120, tap(me.layMyIntegration, SignActivity.class).getIntExtra("integration", 0));
        // The about, privacy and contact rows open the web screen on this article page with ids 4,
        // 6 and 5.
        String page = "http://api.example/Home/Article/index/id/";
        assertEquals(page + 4, tap(me.tvlAbout, WebActivity.class).getStringExtra("url"));
        assertEquals(page + 6, tap(activity.findViewById(R.id.tvl_yinsi), WebActivity.class).getStringExtra("url"));
        assertEquals(page + 5, tap(me.tvlContact, WebActivity.class).getStringExtra("url"));

        // Logout opens login and clears isLogin and token, while DIRECT_IS_SHOWNED stays true.
        tap(me.btnSubmit, LoginActivity.class);   // logout
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(prefs.getBoolean("isLogin"));
        assertEquals("", prefs.getString("token"));
        assertTrue(prefs.getBoolean("DIRECT_IS_SHOWNED"));
    }

    @Test
    public void beforeTheCentreAnswersMoneyAndPointsRowsWaitAndALateAnswerAfterTheScreenIsGoneIsDropped() throws Exception {
        server.login("3");
        // The wrapped handler blocks on this latch, holding back the centre answer until the test
        // releases it after the screen is destroyed.
        CountDownLatch answer = new CountDownLatch(1);
        ApiServer.Handler centre = server.api.handler("user/center");
        server.api.register("user/center", r -> {
            try {
                answer.await();
            } catch (InterruptedException ignored) {
            }
            return centre.handle(r);
        });
        open();
        // Before the answer arrives, the money and points rows start nothing.
        for (View row : new View[]{me.tvRecharge, me.tvlWallet, me.layMyIntegration}) click(row);
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
        answer.countDown();
        // After the release the fragment still stores the late answer, with no crash on its
        // destroyed activity.
        Wait.until(() -> me.userInfo != null);
    }

    @Test
    public void theModeRowSwitchesTheNightAndDaySkins() throws Exception {
        open();
        // Goes from the default skin, whose name is empty, to night.skin and back; the mode row is
        // tapped only when the current skin differs from the wanted one.
        for (String skin : new String[]{"", "night.skin", ""}) {
            if (!skin.equals(SkinCompatManager.getInstance().getCurSkinName())) click(me.tvlMode);
            assertEquals(skin, SkinCompatManager.getInstance().getCurSkinName());
            int label = skin.isEmpty() ? R.string.text_nightMode : R.string.text_sunMode;   // the mode a tap switches to
            assertEquals(activity.getString(label), text(me.tvlMode, R.id.tv_left_text));
            // the row's label reads on the row's skinned background (contrast of at least 4.5 : 1)
            double row = Color.luminance(((ColorDrawable) me.tvlMode.getBackground()).getColor()) + 0.05;
            double ink = Color.luminance(((TextView) me.tvlMode.findViewById(R.id.tv_left_text)).getCurrentTextColor()) + 0.05;
            assertTrue(Math.max(row, ink) / Math.min(row, ink) >= 4.5);
        }
    }
}
