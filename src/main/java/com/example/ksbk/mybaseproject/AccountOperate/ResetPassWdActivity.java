/*
 * Lets a signed-in user change the password. onClick checks the new password's length and that it
 * was typed the same way twice, then changePassword posts the old and new passwords through an
 * authenticated request. If a local check fails, onClick shows a hint and returns without sending
 * anything. On success the activity shows a message and closes.
 */
package com.example.ksbk.mybaseproject.AccountOperate;

import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;

import app.util.CryptoUtil;
import app.util.Logger;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gartarex.ksbk.baseprojectlib.UI.EditTextPlus;
import com.gz.gartarex.corn.R;

public class ResetPassWdActivity extends BasicActivity {

    EditTextPlus loginPassword;
    EditTextPlus loginNewPwd;
    Button register;
    EditTextPlus loginRePwd;

    private void changePassword(String password, String newpwd) {
        // Unlike registration, this uses an authenticated request built with context; both the old
        // and new passwords are encrypted with CryptoUtil before sending.
        app.http.RequestBuilder rb = RequestBuilder.createAuthenticatedRequest("login/changePwd", context);
        rb.addStringParams("password", CryptoUtil.encrypt(password));

        rb.addStringParams("newpwd", CryptoUtil.encrypt(newpwd));

        rb.postJson(new RequestBuilder.JsonResponseCallback() {
            @Override
            public void onResultSuccess(String json) {
                Logger.show(context, "修改成功");
                // finish runs only inside the success callback, so a failed change keeps the form
                // open.
                finish();

            }
        });
    }

    public void onClick() {
        String password = loginPassword.getText().toString();
        String newpwd = loginNewPwd.getText().toString();
        String repwd = loginRePwd.getText().toString();
        // Length is checked before equality, so a matching 4-character pair still gets the length
        // hint; the old password is never checked locally.
        if (newpwd.length() < 6) {
            Logger.show(context, getString(R.string.hint_pwdLengthMistake));
            return;
        }

        if (!newpwd.equals(repwd)) {
            Logger.show(context, R.string.passwd_not_repeat);
            return;
        }

        changePassword(password, newpwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpasswd);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.login_reset_passwd, true);
    }
}
