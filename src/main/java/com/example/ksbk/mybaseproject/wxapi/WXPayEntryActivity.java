/*
 * Receives WeChat payment results. The SDK routes the returned intent to onResp, which turns the
 * error code into a success or failure notice through PaymentHelper and then closes this blank
 * screen.
 */
package com.example.ksbk.mybaseproject.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.util.Logger;

import com.example.ksbk.mybaseproject.Pay.PaymentHelper;
import com.gz.gartarex.corn.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when a new result reaches an existing instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.trace("onResp");
        // 5 is the payment response type
        if (resp.getType() == 5) {
            Logger.log("onPayFinish,errCode=" + resp.errStr);
            // Zero is the success code; any other value reports the pay_fail string instead.
            if (resp.errCode == 0) {
                PaymentHelper.sendPaySuccess(this);
            } else {
                PaymentHelper.sendPayFailure(this, this.getString(R.string.pay_fail));
            }
        }
        // This runs for every response type, so non-payment responses also close the activity.
        finish();
    }
}
