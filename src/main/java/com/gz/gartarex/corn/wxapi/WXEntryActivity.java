/*
 * Activity the WeChat SDK opens to deliver requests and responses. Each incoming intent goes to
 * IWXAPI.handleIntent, which calls back onReq or onResp. A successful login authorization is
 * forwarded as a broadcast carrying the auth code and limited to this app's package. A successful
 * share shows a toast, and every response finishes the activity.
 */
package com.gz.gartarex.corn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * ClassName:WXEntryActivity.java
 * Description:微信回调处理界面
 * <p>
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the newest one when the
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
        // Requests from the app are accepted, but every branch does nothing.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // On denial or cancellation nothing is sent; the activity just finishes below.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        String code = ((SendAuth.Resp) resp).code;
                        // setPackage limits delivery to receivers in this app listening for this
                        // action, which read the code from the "code" extra.
                        Intent intent = new Intent("com.gz.gartarex.corn_qq_wx_login");
                        intent.putExtra("code", code);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Logger.toast(this, "分享成功");
                }
                break;
        }
        // Every response ends here, including error codes the switch does not list.
        finish();
    }
}
