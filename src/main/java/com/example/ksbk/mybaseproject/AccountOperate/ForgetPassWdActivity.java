/*
 * Resets a forgotten password by SMS. The send button checks the phone number, requests a code,
 * and starts a countdown on the button once the server accepts. The submit button first checks the
 * code with the server; only if that succeeds does it post the encrypted new password, and it
 * closes the screen when the reset succeeds. The loading dialog opened on submit is closed from
 * the raw-response callbacks of both requests.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import app.util.CryptoUtil;
import app.util.LoadingDialog;
import app.util.Logger;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Util.CountdownHelper;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class ForgetPassWdActivity extends BasicActivity {
    /**
     * These view fields are package-visible so ForgetPassWdActivity_ViewBinding can fill them when
     * ButterKnife.bind runs.
     */
    ShapeImageView sivIcon;
    EditTextPlus loginUsername;
    EditTextPlus loginSecurity;
    Button sendSecurity;
    EditTextPlus loginNewPasswd;
    Button register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.login_forget_passwd, true);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_security:
                // The number must match the whole pattern: a leading 1, an allowed two-digit
                // prefix, then eight digits, 11 digits in all. Any other input stops here with a
                // toast and sends no request.
                if (!loginUsername.getText().toString().matches("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[06-8])\\d{8}$")) {
                    Logger.showToast(context, "您输入的手机号码有误,请重新输入");
                    return;
                }

                //向服务器获取短信验证码
                sendSmsCode(loginUsername.getText().toString());
                break;
            case R.id.register:
                //检测验证码是否与服务器的一致,一致则发送重置密码的post请求
                verifyCodeThenReset(loginUsername.getText().toString(), loginNewPasswd.getText().toString(), loginSecurity.getText().toString());
                // The loading dialog opens after verifyCodeThenReset returns and is closed by the
                // request callbacks.
                LoadingDialog.showMessage("");
                break;
        }
    }

    public void sendSmsCode(String mobile) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("mobile/verifyCode");

        request.addStringParams("phone", mobile);
        // "1" marks this code request as a forgotten-password one.
        request.addStringParams("is_forgetPwd", "1");//是否是忘记密码,是则传1

        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                // The countdown starts only after the server accepts, so a failed request leaves
                // the button usable.
                CountdownHelper.startCountdown(context, sendSecurity);
                Logger.showToast(context, R.string.verify_send);
            }
        });
    }

    private void verifyCodeThenReset(String mobile, String password, String verifyCode) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("common/verify");
        request.addStringParams("phone", mobile);
        request.addStringParams("verify", verifyCode);

        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                //验证码通过,开始重置密码
                resetPassword(mobile, password);
            }

            // This dismisses the loading dialog on every response, pass or fail. After a pass, the
            // reset request continues with the dialog already closed.
            @Override
            public void onRawResponse(String response) {
                super.onRawResponse(response);
                //关闭等待窗口
                LoadingDialog.dismiss();
            }
        });
    }

    private void resetPassword(String mobile, String password) {
        app.http.RequestBuilder request = RequestBuilder.createRequest("login/forgetPwd");
        request.addStringParams("phone", mobile);
        // The new password is sent encrypted through CryptoUtil; the phone number is sent as
        // typed.
        request.addStringParams("newpwd", CryptoUtil.encrypt(password));

        request.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String data) {
                //关闭等待窗口
                LoadingDialog.dismiss();
                Logger.showToast(context, getString(R.string.personal_modifySuccess));
                // finish closes this screen after the success toast and returns the user to the
                // previous one.
                finish();
            }

            @Override
            public void onRawResponse(String response) {
                super.onRawResponse(response);
                LoadingDialog.dismiss();
            }
        });
    }
}
