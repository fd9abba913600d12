/*
 * Copies the fields of a WeChatParam one for one into a WeChat SDK PayReq and sends it through an
 * IWXAPI object created in the constructor.
 */
package com.example.ksbk.mybaseproject.Pay.wechat;

import android.content.Context;

import com.example.ksbk.mybaseproject.Bean.WeChatParam;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay {
    public WeChatPay(Context context){
        // The API object is bound to this context and app id for the life of the instance, and
        // every pay call reuses it.
        iwxApi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
    }
    private IWXAPI iwxApi;

    public void pay(WeChatParam param){
        PayReq req = new PayReq();
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.packageValue = param.getPackageX();
        req.nonceStr = param.getNoncestr();
        req.timeStamp = param.getTimestamp();
        req.sign = param.getSign();
        iwxApi.sendReq(req);
    }
}
