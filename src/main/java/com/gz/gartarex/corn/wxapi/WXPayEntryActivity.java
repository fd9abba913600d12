/*
 * Receives WeChat payment results: the intent from onCreate or onNewIntent is handed to IWXAPI,
 * which calls back onResp. For a pay response, error code 0 sends a success broadcast limited to
 * this app's package. Any other code reports failure through PaymentHelper.sendPayFailure with the
 * pay_fail string. Every response, pay or not, finishes the activity.
 */
package com.gz.gartarex.corn.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

import com.example.ksbk.mybaseproject.Pay.PaymentHelper;
import com.gz.gartarex.corn.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * ClassName：WXPayEntryActivity
 * Description：微信支付回调界面
 * <p>
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A blank layout gives the short-lived activity a window while the result is handled.
        setContentView(R.layout.activity_blank);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent being handled when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("onResp");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Logger.info("onPayFinish,errCode=" + resp.errStr);
            // Error code 0 is the SDK's success code.
            if (resp.errCode == 0) {
                Intent intent = new Intent("com.gz.gartarex.corn_pay_broadcast");
                // Receivers get a true result and an empty info string, plus the "wxPay" extra
                // whose key and value are the same text.
                intent.putExtra("com.gz.gartarex.corn_key_result", true);
                intent.putExtra("com.gz.gartarex.corn_key_info", "");
                intent.putExtra("wxPay", "wxPay");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else
                PaymentHelper.sendPayFailure((Context) this, getString(R.string.pay_fail));
        }
        // Responses of other types are ignored apart from this.
        finish();
    }
}
