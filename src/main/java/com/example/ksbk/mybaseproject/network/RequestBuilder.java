/*
 * Builds HTTP requests for the app's API and decodes its JSON replies. Factory methods set the
 * endpoint and the act, version and accept-language headers; they can also add user_id and token
 * from stored preferences and show a loading dialog while the request runs. JsonResponseCallback
 * unwraps each reply by its errCode field: zero hands the content field to onResultSuccess and two
 * codes reset the stored login state. Any other code goes to onResultFault, which by default shows
 * errStr as a toast.
 */
package com.example.ksbk.mybaseproject.network;

import android.content.Context;
import android.content.Intent;

import app.http.HttpClient;
import app.util.ActivityStack;
import app.util.LoadingDialog;
import app.util.Logger;
import app.util.PrefsHelper;

import com.squareup.okhttp.Request;

import com.example.ksbk.mybaseproject.BaseActivity.MyApplication;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    /**
     * Filled from the application configuration on the first createRequest call and reused for the
     * accept-language header afterwards; assigning it earlier overrides the device locale.
     */
    public static Locale locale;

    public static abstract class JsonResponseCallback extends HttpClient.ResponseHandler {
        @Override
        public void onSuccess(String content) {
            try {
                // Subclasses see every raw body first, even a null one, before any parsing.
                onRawResponse(content);
                if (content == null) {
                    return;
                }

                JSONObject result = new JSONObject(content);
                // getInt throws if errCode is missing or not a number, which lands in the catch
                // below as a generic fault.
                int errcode = result.getInt("errCode");
                if (errcode == 0) {
                    Logger.logJson(Logger.formatJson(content));
                    onResultSuccess(result.getString("content"));
                } else if(errcode == 100 || errcode == 105) {
                    Logger. logWarning(errcode+"  未登录");
                    PrefsHelper.getInstance(MyApplication.appContext).clear();
                    PrefsHelper.getInstance(MyApplication.appContext).put("isLogin",false);
                    PrefsHelper.getInstance(MyApplication.appContext).put("DIRECT_IS_SHOWNED",true);
                    Intent intent =new Intent("com.gz.gartarex.corn.Reset_loging");
                    ActivityStack.getInstance().getTopActivity().startActivity(intent);
                    onLoginExpired();
                }else {
                    String errStr = result.getString("errStr");
                    onResultFault(String.valueOf(errcode), errStr);
                }

            } catch (JSONException e) {
                // Any JSON problem, including a missing content or errStr field, is reported as
                // code 500.
                onResultFault("500","服务器繁忙");
                Logger.logException(e);
            }
        }

        public  void onLoginExpired(){};
        @Override
        public void onFailure(Request request, Exception e) {
            // Transport failures pass the exception message as the raw response and report code
            // 400.
            onRawResponse(e.getMessage());
            onResultFault("400","网络连接失败，请检查您的网络");
        }

        public void onRawResponse(String rawResponse) {
        }

        /**
         * Default handling logs the fault and shows errStr as a toast on the top activity;
         * override it to handle errors differently.
         */
        public void onResultFault(String errcode, String errStr) {
            //其他错误的情况统一提示处理
            Logger.logWarning("onResultFault:" + errcode + "   " + errStr);
            Logger.showToast(ActivityStack.getInstance().getTopActivity(), errStr);
        }

        public abstract void onResultSuccess(String content);

    }

    public static app.http.RequestBuilder createThumbUploadRequest(Context context, boolean loadingPrompt) {
        app.http.RequestBuilder rb = HttpClient.getInstance().newRequest();
        rb.setUrl("http://api.example/Home/Mobile/thumb_upload");
        return rb;
    }

    public static app.http.RequestBuilder createRequest(String act) {
        return createRequest(act, false);
    }

    public static app.http.RequestBuilder createAuthenticatedRequest(String act, Context context) {
        return createAuthenticatedRequest(act, context, false);
    }

    /**
     * user_id and token come from the id and token preference entries of the given context.
     */
    public static app.http.RequestBuilder createAuthenticatedRequest(String act, Context context, boolean loadingPrompt) {
        app.http.RequestBuilder rb = createRequest(act, loadingPrompt);
        rb.addStringParams("user_id", PrefsHelper.getInstance(context).getString("id"));
        rb.addStringParams("token", PrefsHelper.getInstance(context).getString("token"));
        return rb;
    }

    public static app.http.RequestBuilder createRequest(final String act, boolean loadingPrompt) {

        if (locale == null) {
            locale = MyApplication.appContext.getResources().getConfiguration().locale;
        }

        app.http.RequestBuilder rb = HttpClient.getInstance().newRequest();
        rb.setUrl("http://api.example");
        rb.addHeaders("act", act);
        rb.addHeaders("version", "101");
        rb.addHeaders("accept-language", locale.getLanguage());
        rb.setEncrypted(false);
        // The dialog is shown when the client asks the listener for a tag and is dismissed when
        // the result arrives, whether or not the request succeeded.
        if (loadingPrompt) {

            rb.setListener(new app.http.RequestBuilder.ResultListener() {
                @Override
                public Object provideTag() {
                    LoadingDialog.showMessage("", true);
                    return null;
                }

                @Override
                public void onResult(Object tag,
                                     app.http.RequestBuilder requestBuilder, boolean success,
                                     String response) {
                    Logger.logWithTag("finish :" + act, response);
                    LoadingDialog.dismiss();
                }
            });
        }

        return rb;
    }

}
