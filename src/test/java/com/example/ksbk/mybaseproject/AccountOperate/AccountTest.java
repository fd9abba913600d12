/*
 * Drives the account screens end to end against the Server JUnit rule, which records each API
 * request with its act and params and keeps a user store the assertions read back. Each test types
 * into EditTexts and clicks, then polls with Wait until an activity finishes, a toast appears or a
 * next activity is started. It finally compares the saved PrefsHelper login state with the store.
 * Social logins are steered by the WXAPIFactory and Tencent hooks the tests set before clicking.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.click;
import static testsupport.Ui.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.util.PrefsHelper;

import com.gz.gartarex.corn.R;
import com.gz.gartarex.corn.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.Collections;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.Wait;

/** Login (password, WeChat, QQ, expired token), register, forget password and reset password through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Expected password values that the server receives and stores when 123456 and abcdef are
     * typed; the assertions show the typed text is never sent as it is.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e", MD5_ABCDEF = "e80b5017098950fc58aad83c8c14978e";
    @Rule
    public final Server server = new Server();

    @After
    public void stop() {
        // Tencent.nextLoginResult is static, so clearing it keeps one test's QQ result from
        // reaching a later test's login.
        Tencent.nextLoginResult = null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static PrefsHelper prefs() {
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Being logged in means three prefs agree: isLogin is true, id is the user, and token equals
     * the token the store holds for that user, so a stale token fails the last check.
     */
    private void assertLoggedInAs(String id) {
        assertTrue(prefs().getBoolean("isLogin"));
        assertEquals(id, prefs().getString("id"));
        assertEquals(server.store.users.get(id).token, prefs().getString("token"));
    }

    @Test
    public void phoneAndPasswordLogInAndClose() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login.findViewById(R.id.login));
        Wait.until(login::isFinishing);
        assertLoggedInAs("1");
        // server.last() is the most recent request, here the login call.
        assertEquals(MD5_123456, server.last().p("password"));
        // Calling isEmpty requires jpush to be present and non-empty in the login request.
        assertFalse(server.last().p("jpush").isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_username, "13800000001");
        type(login, R.id.login_password, "654321");
        click(login.findViewById(R.id.login));
        // The toast carries the server's error text, and a failed login leaves isLogin unset.
        Wait.toast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("isLogin"));
    }

    @Test
    public void wechatCodeDeliveredToEntryActivityLogsIn() {
        LoginActivity login = open(LoginActivity.class, null);
        // the code's receiver is registered for this app alone
        assertEquals(Collections.singletonList(Context.RECEIVER_NOT_EXPORTED), shadowOf(RuntimeEnvironment.getApplication())
                .getRegisteredReceivers().stream().filter(w -> w.intentFilter.hasAction("com.gz.gartarex.corn_qq_wx_login"))
                .map(w -> w.flags).collect(Collectors.toList()));
        // Clicking WeChat starts the auth; answerAuth then builds a success reply carrying the
        // code seedcode, addressed to WXEntryActivity.
        click(login.findViewById(R.id.login_weixin));
        Intent answer = WXAPIFactory.answerAuth(BaseResp.ErrCode.ERR_OK, "seedcode");
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WXEntryActivity finishes as soon as it has handled the reply. The login then completes
        // in LoginActivity through the receiver checked above, as user 2.
        assertTrue(open(WXEntryActivity.class, answer).isFinishing());
        Wait.until(login::isFinishing);
        assertLoggedInAs("2");
        assertEquals("login/wechat_login", server.last().act);
        // The WeChat login is marked by type 1 on the login/wechat_login act, which QQ login also
        // uses.
        assertEquals("1", server.last().p("type"));
    }

    @Test
    public void qqLoginGoesToTheSameAct() throws Exception {
        // The next QQ login yields this openid and token. The store ends up with a user tied to
        // that openid, whose id is read back from prefs.
        Tencent.nextLoginResult = new JSONObject().put("openid", "qq-open-1").put("access_token", "qq-token");
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.login_qq));
        Wait.until(login::isFinishing);
        assertEquals("login/wechat_login", server.last().act);
        assertEquals("qq-token", server.last().p("access_token"));
        String id = prefs().getString("id");
        assertEquals("qq-open-1", server.store.users.get(id).openid);
        assertLoggedInAs(id);
    }

    @Test
    public void unknownSocialAccountIsSentToRegister() throws Exception {
        // With auto-creation off the store has no account for the openid, so the app opens
        // RegisterActivity with the openid instead of logging in.
        server.store.socialAutoCreate = false;
        Tencent.nextLoginResult = new JSONObject().put("openid", "qq-new").put("access_token", "t");
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.login_qq));
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("qq-new", next.getStringExtra("openid"));
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("isLogin"));
    }

    @Test
    public void expiredTokenClearsPrefsAndOpensLogin() {
        // Seeds prefs as logged in as user 1, but with a token the server does not hold.
        prefs().put("id", "1").put("token", "expired").put("isLogin", true).put("text_size", 2);
        ResetPassWdActivity reset = open(ResetPassWdActivity.class, null);
        type(reset, R.id.login_password, "123456");
        type(reset, R.id.login_new_passwd, "abcdef");
        type(reset, R.id.login_rePassword, "abcdef");
        // The request fails on the token. The app then starts the Reset_loging action, which
        // resolves to LoginActivity, and clears isLogin and token.
        click(reset.findViewById(R.id.register));
        Wait.until(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Intent next = shadowOf(reset).getNextStartedActivity();
        assertEquals("com.gz.gartarex.corn.Reset_loging", next.getAction());
        assertEquals(LoginActivity.class.getName(),
                reset.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertFalse(prefs().getBoolean("isLogin"));
        // Reading the raw preferences with a null default passes only if the token key has been
        // removed.
        assertNull(prefs().getPrefs().getString("token", null));
        // User 1's stored password is still the 123456 value, so the change never went through.
        assertEquals(MD5_123456, server.store.users.get("1").password);
    }

    @Test
    public void registerWithIssuedCodeLogsInAndClosesLoginAndRegister() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.login_register));
        // The intent LoginActivity started is passed to open, so RegisterActivity is built as the
        // app launched it.
        RegisterActivity reg = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(reg, R.id.login_username, "13800138000");
        click(reg.findViewById(R.id.send_security));
        // The send button is disabled after the code request, so once this wait ends lastCode can
        // find the issued code.
        Wait.until(() -> !reg.findViewById(R.id.send_security).isEnabled());
        String code = server.store.lastCode("13800138000");
        type(reg, R.id.login_security, code);
        type(reg, R.id.login_new_passwd, "abcdef");
        click(reg.findViewById(R.id.register));
        Wait.until(reg::isFinishing);
        // Finishing registration also finishes the LoginActivity that opened it.
        assertTrue(login.isFinishing());
        String id = prefs().getString("id");
        assertEquals("13800138000", server.store.users.get(id).phone);
        assertEquals(MD5_ABCDEF, server.store.users.get(id).password);
        assertLoggedInAs(id);
    }

    @Test
    public void registerRefusesBadPhoneAndShortPassword() {
        RegisterActivity reg = open(RegisterActivity.class, null);
        // An 11-digit number starting with 12 fails the mobile check, and a 5-character password
        // fails the length check. Both are refused locally, so the request list stays empty.
        type(reg, R.id.login_username, "12345678901");
        click(reg.findViewById(R.id.send_security));
        assertEquals(reg.getString(R.string.personal_mobileMistake), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.login_new_passwd, "12345");
        click(reg.findViewById(R.id.register));
        assertEquals(reg.getString(R.string.hint_pwdLengthMistake), ShadowToast.getTextOfLatestToast());
        assertTrue(server.api.requests.isEmpty());
    }

    @Test
    public void forgetPasswordVerifiesCodeThenSetsNewPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.login_find_password));
        ForgetPassWdActivity forget = open(ForgetPassWdActivity.class, shadowOf(login).getNextStartedActivity());
        type(forget, R.id.login_username, "13800000001");
        click(forget.findViewById(R.id.send_security));
        // Here the wait is on the store's code rather than on the button state.
        Wait.until(() -> server.store.lastCode("13800000001") != null);
        type(forget, R.id.login_security, server.store.lastCode("13800000001"));
        type(forget, R.id.login_new_passwd, "abcdef");
        click(forget.findViewById(R.id.register));
        Wait.until(forget::isFinishing);
        assertEquals(forget.getString(R.string.personal_modifySuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(MD5_ABCDEF, server.store.users.get("1").password);
    }

    @Test
    public void resetPasswordChecksLengthAndRepeatThenChanges() {
        // Starts logged in as user 1 through the rule, unlike the expired-token test, which seeds
        // prefs by hand.
        server.login("1");
        ResetPassWdActivity reset = open(ResetPassWdActivity.class, null);
        type(reset, R.id.login_password, "123456");
        // A five-character new password trips the length check first. After only the new password
        // is corrected, the old five-character repeat trips the mismatch check.
        type(reset, R.id.login_new_passwd, "abcde");
        type(reset, R.id.login_rePassword, "abcde");
        click(reset.findViewById(R.id.register));
        assertEquals(reset.getString(R.string.hint_pwdLengthMistake), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.login_new_passwd, "abcdef");
        click(reset.findViewById(R.id.register));
        assertEquals(reset.getString(R.string.passwd_not_repeat), ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a request; only the third click, with matching six-character
        // passwords, does.
        assertTrue(server.api.requests.isEmpty());
        type(reset, R.id.login_rePassword, "abcdef");
        click(reset.findViewById(R.id.register));
        Wait.until(reset::isFinishing);
        assertEquals(MD5_ABCDEF, server.store.users.get("1").password);
    }
}
