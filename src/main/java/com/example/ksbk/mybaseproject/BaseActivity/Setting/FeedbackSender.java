/*
 * Posts feedback and checks for app updates through authenticated JSON requests. send posts the
 * text and reports the outcome through the shared responseCallback to the ResultCallback given to
 * setListener, so the listener should be set before send. checkVersion works on its own: it asks
 * for the newest version and either offers an update dialog that hands the download URL to
 * UpdateManager, or shows an up-to-date message.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.content.Context;
import android.content.DialogInterface;

import app.common.callback.ResultCallback;
import app.util.Logger;

import com.example.ksbk.mybaseproject.UI.CustomDialog;
import com.example.ksbk.mybaseproject.Util.UpdateManager;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSender {
    Context context;

    public FeedbackSender(Context context) {
        this.context = context;
    }

    ResultCallback listener;

    /**
     * Returns this so calls can be chained; a null listener is allowed and means results are not
     * reported.
     */
    public FeedbackSender setListener(ResultCallback listener) {
        this.listener = listener;
        return this;
    }

    public void checkVersion() {
        RequestBuilder.createAuthenticatedRequest("Version/newestVersion", context)
                .postJson(new RequestBuilder.JsonResponseCallback() {
                    @Override
                    public void onResultSuccess(String response) {
                        try {
                            JSONObject jso = new JSONObject(response);
                            // optInt returns 0 when "version" is absent or not numeric, so such a
                            // response takes the else branch. For example, {"version":12} shows
                            // the dialog, while {} shows the up-to-date message.
                            int newVersion = jso.optInt("version");
                            if (newVersion > 11) {
                                String message = jso.optString("memo");
                                // Declared final so the positive-button listener can capture it.
                                final String downloadUrl = jso.optString("downloadurl");
                                CustomDialog.AlertBuilder builder = new CustomDialog.AlertBuilder(context);
                                builder.setTitle(R.string.version_update);
                                builder.setMessage(message);
                                builder.setNegativeButton(context.getString(R.string.cancel), null);
                                builder.setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new UpdateManager(context).startUpdate(downloadUrl);
                                    }
                                });
                                builder.create().show();
                            } else {
                                Logger.show(context, R.string.present_version_newer);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and no dialog or message is shown.
                            Logger.logException(e);
                        }
                    }
                });
    }

    /**
     * Every send on this sender uses this one callback instance, and it reads listener when the
     * response arrives, not when send was called.
     */
    RequestBuilder.JsonResponseCallback responseCallback = new RequestBuilder.JsonResponseCallback() {
        @Override
        public void onResultFault(String resultCode, String errorMessage) {
            // The super call keeps the base fault handling. The listener then gets false, and
            // result is null for both outcomes.
            super.onResultFault(resultCode, errorMessage);
            if (listener != null) {
                listener.onResult(false, null);
            }
        }

        @Override
        public void onResultSuccess(String response) {
            if (listener != null) {
                listener.onResult(true, null);
            }
        }
    };

    public void send(String content) {
        app.http.RequestBuilder requestBuilder = RequestBuilder.createAuthenticatedRequest
                ("Feedback/feedbackAdd", context);
        requestBuilder.addStringParams("content", content);
        requestBuilder.postJson(responseCallback);
    }
}
