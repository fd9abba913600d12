/*
 * Creates a Tencent instance on the activity's application context and starts QQ login with an
 * IUiListener. On success, the listener hands openid and access_token to
 * LoginActivity.loginWithOpenid with TYPE_QQ. On error or cancel it closes LoadingDialog, and an
 * error also shows its message as a toast.
 */
package com.example.ksbk.mybaseproject.Util;

import app.util.LoadingDialog;
import app.util.Logger;

import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in for LoginActivity: QQ's answer (openid, access_token) goes on to the app server through
 * LoginActivity.loginWithOpenid with the QQ type.
 */
public class QqLoginHelper {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /** The type param of login/wechat_login for QQ (WeChat is 1). */
    public static final int TYPE_QQ = 2;

    private final LoginActivity activity;
    private final Tencent tencent;
    /**
     * Cached by createAuthListener and reused by startLogin.
     */
    private IUiListener authListener;

    public QqLoginHelper(LoginActivity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
    }

    public IUiListener createAuthListener() {
        // Each call replaces the cached listener.
        authListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                // optString gives an empty string for a missing key, so loginWithOpenid gets ""
                // rather than null.
                activity.loginWithOpenid(json.optString("openid"), json.optString("access_token"), TYPE_QQ);
            }

            @Override
            public void onError(UiError error) {
                LoadingDialog.dismiss();
                Logger.showToast(activity, error.errorMessage);
            }

            @Override
            public void onCancel() {
                LoadingDialog.dismiss();
            }
        };
        return authListener;
    }

    public void startLogin() {
        // "all" is the permission scope requested; a listener is created on first use.
        tencent.login(activity, "all", authListener != null ? authListener : createAuthListener());
    }
}
