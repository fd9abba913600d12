// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), not the real one. There is no WeChat app:
// sendReq only keeps the request, and nobody is signed in by it. Only a test's call to answerAuth answers the
// pending sign-in request, by starting the app's <package>.wxapi.WXEntryActivity with the answer in its Intent,
// which handleIntent then hands to the activity's onResp.
// A PayReq pays nothing: it is answered at once by starting <package>.wxapi.WXPayEntryActivity with a PayResp of
// errCode ERR_USER_CANCEL, unless a test's own call to setNextPayResult chose the errCode (0 = paid) of the next one.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String ERR_CODE = "stand_in_wx_err_code", CODE = "stand_in_wx_code", STATE = "stand_in_wx_state";
    /** The last request sent and not answered yet, and the context it was sent from. */
    private static BaseReq pending;
    private static Context pendingContext;
    private static final String PAY_ERR_CODE = "stand_in_wx_pay_err_code", PREPAY_ID = "stand_in_wx_prepay_id";
    private static Integer nextPayErrCode;

    private WXAPIFactory() {
    }

    /**
     * checkSignature is ignored here, unlike in the real SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    context.startActivity(payAnswer(context, payErrCode(), ((PayReq) req).prepayId));
                    return true;
                }
                pending = req;
                pendingContext = context.getApplicationContext();
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Reads only the extras that payAnswer and answerAuth put, not WeChat's own, so an
                // Intent from a real WeChat app is not recognized here.
                if (intent != null && intent.hasExtra(PAY_ERR_CODE)) {
                    PayResp pay = new PayResp();
                    pay.errCode = intent.getIntExtra(PAY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                    pay.prepayId = intent.getStringExtra(PREPAY_ID);
                    handler.onResp(pay);
                    return true;
                }
                if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(ERR_CODE, 0);
                resp.code = intent.getStringExtra(CODE);
                resp.state = intent.getStringExtra(STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /**
     * For tests: answers the pending SendAuth.Req with errCode (BaseResp.ErrCode) and code, by starting the app's
     * WXEntryActivity. Returns the Intent started. Throws if no sign-in request is pending.
     */
    public static Intent answerAuth(int errCode, String code) {
        if (!(pending instanceof SendAuth.Req)) throw new IllegalStateException("no WeChat sign-in request pending");
        Context context = pendingContext;
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"))
                .putExtra(ERR_CODE, errCode).putExtra(CODE, code).putExtra(STATE, ((SendAuth.Req) pending).state)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pending = null;
        pendingContext = null;
        context.startActivity(intent);
        return intent;
    }

    /** For tests: the errCode (BaseResp.ErrCode; 0 = paid) the next pay request only is answered with. */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized int payErrCode() {
        int code = nextPayErrCode == null ? BaseResp.ErrCode.ERR_USER_CANCEL : nextPayErrCode;
        nextPayErrCode = null;
        return code;
    }

    /** The Intent WeChat answers a pay request with: the app's WXPayEntryActivity, carrying a PayResp of errCode. */
    public static Intent payAnswer(Context context, int errCode, String prepayId) {
        return new Intent().setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                .putExtra(PAY_ERR_CODE, errCode).putExtra(PREPAY_ID, prepayId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
