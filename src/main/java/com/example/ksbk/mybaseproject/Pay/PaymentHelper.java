/*
 * Starts payments and reports their outcome by broadcast. startPayment posts the pay log id and
 * method to the server; a finished order is reported at once, otherwise the reply's payurl goes to
 * Alipay or its wxpay object to WeChat Pay. startAlipay turns the SDK status into a success or
 * failure broadcast, so callers learn the result only through a receiver.
 */
package com.example.ksbk.mybaseproject.Pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.LoadingDialog;
import app.util.Logger;

import com.alipay.sdk.app.PayTask;
import com.example.ksbk.mybaseproject.Bean.WeChatParam;
import com.example.ksbk.mybaseproject.Pay.alipay.PayResult;
import com.example.ksbk.mybaseproject.Pay.wechat.WeChatPay;
import com.example.ksbk.mybaseproject.common.BroadcastIntents;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {
    /*
	 * 设置完参数之后，调用支付
	 */
    public static void startAlipay(final Activity activity, final String orderInfo) {
        // payV2 is a blocking SDK call, so it runs on a new thread, and the result broadcast is
        // sent from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    sendPaySuccess(activity);
                } else {
                    // Any other status, an empty one included, is sent as a failure with the memo
                    // text as the reason.
                    sendPayFailure(activity,payResult.getMemo());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void sendPaySuccess(Context context){
        context.sendBroadcast(BroadcastIntents.createPayIntent(true,""));
    }
    public static void sendPayFailure(Context context,String reason){
        context.sendBroadcast(BroadcastIntents.createPayIntent(false,reason));
    }

    public static void payWithWeChat(Context context,WeChatParam weChatParam){
        WeChatPay wxPay = new WeChatPay(context);
        wxPay.pay(weChatParam);
    }

    public static void startPayment(final Activity activity, final String paylogId, final int payId) {
        LoadingDialog.showMessage("");
        app.http.RequestBuilder rq = RequestBuilder.createAuthenticatedRequest("payment/gopay",activity);
        rq.addStringParams("paylog_id",paylogId);
        // addIntParams takes an array, so payId is wrapped in a one-element array; payId 1 is sent
        // as [1].
        rq.addIntParams("pay_id",new int[]{payId});
        rq.postJson(new RequestBuilder.JsonResponseCallback(){
            @Override
            public void onResultFault(String code, String info) {
                // The parent callback's handling runs first, then the dialog is closed; no pay
                // broadcast is sent on this path.
                super.onResultFault(code, info);
                LoadingDialog.dismiss();
            }
            @Override
            public void onResultSuccess(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    // optInt gives 0 when is_finish is missing or not a number, so only a value of
                    // 1 counts as already paid and skips both payment SDKs.
                    if(res.optInt("is_finish")==1){
                        LoadingDialog.dismiss();
                        PaymentHelper.sendPaySuccess(activity);
                    }else {
                        LoadingDialog.dismiss();
                        String alipay = res.optString("payurl");
                        String wxpay = res.optString("wxpay");
                        // optString returns an empty string for absent keys, so payurl wins over
                        // wxpay; if both are empty nothing is launched and no broadcast is sent.
                        if(!alipay.isEmpty()){
                            PaymentHelper.startAlipay(activity, alipay);
                        }else if(!wxpay.isEmpty()){
                            WeChatParam param = JsonParser.parseObject(wxpay,WeChatParam.class);
                            PaymentHelper.payWithWeChat(activity,param);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only passed to Logger.logError, and no failure broadcast is
                    // sent.
                    Logger.logError(e);
                }
            }
        });
    }
}
