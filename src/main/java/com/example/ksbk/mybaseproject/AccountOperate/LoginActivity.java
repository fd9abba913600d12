/*
 * Signs the user in by phone and password, QQ, or WeChat. Every path posts to the server with the
 * JPush registration id and shares loginCallback. That callback opens RegisterActivity with the
 * returned openid when the account does not exist; otherwise it saves the login data and closes
 * the screen. WeChat sign-in sends an auth request and then waits for a broadcast carrying the
 * code, so the receiver is registered in onCreate and unregistered in onDestroy. QQ results come
 * back through onActivityResult to the helper's listener.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.util.CryptoUtil;
import app.util.LoadingDialog;

import cn.jpush.android.api.JPushInterface;

import com.example.ksbk.corn.util.CommonUtil;
import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Account.Login;
import com.example.ksbk.mybaseproject.Util.QqLoginHelper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class LoginActivity extends BasicActivity {
    EditTextPlus loginUsername;
    EditTextPlus loginPassword;
    TextView loginFindPassword;
    Button login;
    TextView loginRegister;
    TextView loginQq;
    TextView loginWeixin;
    /**
     * This listener is built by QqLoginHelper in onCreate and must exist before onActivityResult
     * forwards a QQ result to it.
     */
    private IUiListener qqAuthListener;
    /**
     * The value sent as "type" for WeChat logins.
     */
    private static final int TYPE_WEIXIN = 1;
    private QqLoginHelper qqLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.login, true);
        // From API 33 a receiver can be registered with an export flag. RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering this broadcast; WXEntryActivity sends it to this package.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(wechatLoginReceiver, new IntentFilter("com.gz.gartarex.corn_qq_wx_login"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wechatLoginReceiver, new IntentFilter("com.gz.gartarex.corn_qq_wx_login"));
        }
        // These links are underlined after binding, because before ButterKnife.bind the fields are
        // null.
        CommonUtil.underlineText(loginRegister);
        CommonUtil.underlineText(loginFindPassword);

        qqLoginHelper = new QqLoginHelper(this);
        // The listener is created once here and reused for every QQ result passed in
        // onActivityResult.
        qqAuthListener = qqLoginHelper.createAuthListener();
    }

    public void loginWithPassword(String account, String password) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("login/login");
        request.addStringParams("phone", account);
        // The password is encrypted with CryptoUtil. The phone number is sent as typed, without
        // the format check the forgot-password screen applies.
        request.addStringParams("password", CryptoUtil.encrypt(password));
        request.addStringParams("jpush", JPushInterface.getRegistrationID(context));

        request.postJson(loginCallback);
    }


    //微信与QQ登录
    public void loginWithOpenid(String openid, String accessToken, int type) {
        // Posts to the same endpoint as the broadcast path, but identifies the user by openid and
        // access token instead of an auth code. type tells the server which platform the openid
        // came from.
        app.http.RequestBuilder request = RequestBuilder.createRequest("login/wechat_login");
        request.addStringParams("openid", openid);
        request.addStringParams("access_token", accessToken);
        request.addIntParams("type", type);
        request.addStringParams("jpush", JPushInterface.getRegistrationID(context));

        request.postJson(loginCallback);
    }

    //发起微信授权
    public void sendWechatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the state string "ksbk" is sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "ksbk";
        // sendReq returns at once. The auth code arrives later as the "code" extra of the
        // broadcast handled by wechatLoginReceiver.
        api.sendReq(req);
    }


    /**
     * This field initialiser runs before onCreate, so the receiver already exists when onCreate
     * registers it.
     */
    BroadcastReceiver wechatLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the extra is absent, and that value is passed on as
            // "code".
            String weCode = intent.getStringExtra("code");

            app.http.RequestBuilder request = RequestBuilder.createRequest("login/wechat_login");
            request.addStringParams("code", weCode);
            request.addIntParams("type", TYPE_WEIXIN);
            request.addStringParams("jpush", JPushInterface.getRegistrationID(context));

            request.postJson(loginCallback);
        }
    };

    /**
     * All three login paths share this callback, so a change here affects password, QQ and WeChat
     * sign-in alike.
     */
    RequestBuilder.JsonResponseCallback loginCallback = new RequestBuilder.JsonResponseCallback() {
        @Override
        public void onResultSuccess(String data) {
            Login loginData = JsonParser.parseObject(data, Login.class);
            // A has_username of "0" means no account exists yet. The openid from the response goes
            // to registration so the new account can be linked to it.
            if (loginData.getHas_username().equals("0")) {//账号不存在
                RegisterActivity.start(context, loginData.getOpenid());
            } else {
                // The login data is persisted before finish, so whatever screen follows can read
                // it.
                loginData.save(context);

                finish();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK needs this activity result to deliver the QQ auth outcome to
        // qqAuthListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_qq:
                // The loading dialog stays open while the user is in the QQ or WeChat app, and
                // onResume closes it when this screen returns.
                LoadingDialog.showMessage("");
                qqLoginHelper.startLogin();
                break;
            case R.id.login_weixin:
                LoadingDialog.showMessage("");
                sendWechatAuth();
                break;
            case R.id.login_register:
                // Passes no openid, unlike the not-found branch in loginCallback.
                RegisterActivity.start(context, null);
                break;
            case R.id.login_find_password:
                startActivity(new Intent(context, ForgetPassWdActivity.class));
                break;
            case R.id.login:
                loginWithPassword(loginUsername.getText().toString(), loginPassword.getText().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open by a QQ or WeChat hand-off once this screen is back
        // in the foreground.
        LoadingDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        // This unregister pairs with the registration in onCreate; without it the receiver would
        // stay registered after the activity is gone.
        unregisterReceiver(wechatLoginReceiver);
        LoadingDialog.dismiss();
        super.onDestroy();
    }
}
