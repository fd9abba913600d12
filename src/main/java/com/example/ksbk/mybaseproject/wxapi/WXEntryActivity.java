/*
 * Handles WeChat login callbacks. The SDK delivers the result intent here, and onResp takes the
 * authorization code from it. It broadcasts that code for the app's login flow, then exchanges it
 * for an access token over HTTP. On success, the openid and unionid go out in a second broadcast,
 * and the token is kept in the static accessToken field, which the whole process shares. Every
 * outcome ends with finish(), so the activity never stays on screen after a response.
 */
package com.example.ksbk.mybaseproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.okhttp.Request;
import app.http.HttpClient;
import app.util.Logger;

import com.example.ksbk.mybaseproject.common.BroadcastIntents;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Only the success callback in requestAccessToken writes this. It is shared by every instance
     * and outlives the activity that set it.
     */
    public static String accessToken = "";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent reads the SDK's extras and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the newest delivery when the activity is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq.getType() != ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and any unlisted error codes all just close the activity; only ERR_OK
        // goes on to the token exchange.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes the response answers a SendAuth request, whose Resp carries the
                // one-time code.
                String code = ((SendAuth.Resp) resp).code;
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("type", "wechat");
                // Listeners get the raw code with type "wechat" before the token request starts,
                // so they cannot count on accessToken being set yet.
                this.sendBroadcast(BroadcastIntents.createLoginIntent("login/login", bundle));
                requestAccessToken(code);
                break;
            default:
                finish();
                break;
        }
    }

    private void requestAccessToken(String code) {
        String secret = "YOUR_WX_APP_SECRET";
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=" + secret + "&code=" + code + "&grant_type=authorization_code";
        // the app secret is masked before logging
        Logger.log("url" + url.replace(secret, "***"));

        // The callbacks run later, and the activity stays open until one of them calls finish().
        HttpClient.getInstance().get(url, new HttpClient.ResponseHandler() {
            @Override
            public void onFailure(Request request, Exception e) {
                Logger.logError(e);
                Logger.showToast(WXEntryActivity.this, "验证失败");
                finish();
            }

            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String openid = jsonObject.getString("openid");
                    // getString throws JSONException when a key is absent, for example a body
                    // without unionid. In that case no broadcast is sent and accessToken keeps its
                    // previous value, because it is assigned after this line.
                    String unionId = jsonObject.getString("unionid");
                    accessToken = jsonObject.getString("access_token");
                    Intent intent = new Intent("com.gz.gartarex.corn_logining_broadcast");
                    intent.putExtra("type", "wx");
                    intent.putExtra("openid", openid);
                    intent.putExtra("unionid", unionId);
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    Logger.logError(e);
                } finally {
                    // finally closes the activity whether parsing succeeded or not.
                    finish();
                }
            }
        });
    }
}
