/*
 * Runs phone-number registration. onClick reads the entered phone number and then either requests
 * a verification code or submits the phone number, code and password. Before either request it
 * checks the number's format or the password's length locally. Both server calls go through
 * RequestBuilder.postJson with a callback that runs only on a successful result. The code request
 * starts a countdown on the send button, and registration parses and saves the returned Login.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import app.util.ActivityStack;
import app.util.CryptoUtil;
import app.util.Logger;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Account.Login;
import com.example.ksbk.mybaseproject.Util.CountdownHelper;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gartarex.ksbk.baseprojectlib.UI.ShapeImageView;
import com.gz.gartarex.corn.R;

public class RegisterActivity extends BasicActivity {

    /**
     * These fields are set by RegisterActivity_ViewBinding during ButterKnife.bind in onCreate, so
     * onClick must not run before then.
     */
    ShapeImageView sivIcon;
    EditTextPlus loginUsername;
    EditTextPlus loginSecurity;
    Button sendSecurity;
    Button register;
    EditTextPlus loginNewPasswd;

    public static void start(Context context, String openid) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("openid", openid);
        context.startActivity(intent);
    }

    public void registerAccount(String username, String password, String security_num) {

        app.http.RequestBuilder rb = RequestBuilder.createRequest("login/register");
        rb.addStringParams("phone", username);
        rb.addStringParams("verify", security_num);
        // Only the password passes through CryptoUtil.encrypt; the phone number and verification
        // code are sent as entered.
        rb.addStringParams("password", CryptoUtil.encrypt(password));
        rb.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String json) {
                Login login = JsonParser.parseObject(json, Login.class);
                // The account is persisted with login.save before ActivityStack.finishTop(2) runs.
                login.save(context);
                ActivityStack.getInstance().finishTop(2);
            }
        });
    }

    public void sendVerifyCode(String phoneNum) {
        app.http.RequestBuilder rb = RequestBuilder.createRequest("mobile/verifyCode");
        rb.addStringParams("phone", phoneNum);
        rb.addStringParams("is_reg", "1");
        rb.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String json) {
                // The countdown on sendSecurity starts only after the server reports success, so a
                // failed request leaves the button as it was.
                CountdownHelper.start(context, sendSecurity);
                Logger.show(context, R.string.verify_send);
            }
        });
    }

    public void onClick(View view) {

        // The phone number is read before the switch because both branches need it.
        String username = loginUsername.getText().toString();
        switch (view.getId()) {
            case R.id.send_security:
                // 11-digit mobile number starting with 1
                if (username.matches("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[06-8])\\d{8}$")) {
                    sendVerifyCode(loginUsername.getText().toString());
                } else {
                    Logger.show(context, getString(R.string.personal_mobileMistake));
                }

                break;
            case R.id.register:
                String password = loginNewPasswd.getText().toString();
                String security_num = loginSecurity.getText().toString();
                // Only the length is checked here: a 5-character password is rejected locally,
                // while the verification code is sent without any check.
                if (password.length() < 6) {
                    Logger.show(context, getString(R.string.hint_pwdLengthMistake));
                } else {
                    registerAccount(username, password, security_num);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding follows setContentView because the lookups search the layout that was just
        // inflated.
        ButterKnife.bind(this);

        setToolbarTitleRes(R.string.register, true);
    }
}
