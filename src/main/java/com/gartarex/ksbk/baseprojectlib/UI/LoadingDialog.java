/*
 * Shows a modal progress dialog with a text line and closes it on its own shortly after the
 * progress bar reports it has finished. onCreate inflates the layout and binds the three view
 * fields. showLoading relies on show() having run onCreate first. The bar's finish callback posts
 * a delayed message, and the handler dismisses only while the owner activity is alive.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LayoutIds;
import app.common.Styles;
import app.common.ViewIds;
import app.common.callback.ResultCallback;
import app.http.RequestMarker;

/**
 * <p>
 * ClassName: LoadingDialog.java
 * <p>
 * Description: 加载中对话框
 * <p>
 */

public class LoadingDialog extends Dialog implements RequestMarker {
    TextView progressText;
    ImageView resultImage;
    NetProgressBar progressBar;
    /**
     * Dismisses only while the owner activity is alive. The activity the dialog is built on is its
     * owner.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Activity activity = getOwnerActivity();
            if (activity != null && !activity.isFinishing()) {
                dismiss();
            }
            return true;
        }
    });

    public LoadingDialog(Context context) {
        super(context, Styles.loading_dialog);
        // Only an Activity context sets an owner; with any other context getOwnerActivity()
        // returns null and the handler never dismisses the dialog.
        if (context instanceof Activity) setOwnerActivity((Activity) context);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String title) {
        // show() must come first: on the first show it runs onCreate, which assigns progressText,
        // progressBar and resultImage; touching them before that would hit null fields.
        this.show();
        // A null title falls back to the default waiting text; an empty string is shown as given.
        progressText.setText(title == null ? "   请等待..." : title);
        progressBar.setVisibility(View.VISIBLE);
        // The result image is hidden on every call, so a reused dialog always starts in the
        // loading state.
        resultImage.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.kbase_progress_dialog, null);
        this.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = view.findViewById(ViewIds.progress_bar);
        progressText = view.findViewById(ViewIds.progress_text);
        resultImage = view.findViewById(ViewIds.progress_result);
        progressBar.setFinishResultListener(new ResultCallback() {
            @Override
            public void onResult(boolean success, Object detail) {
                // Fires on success and on failure alike; the 80 ms delay lets the finished bar
                // show briefly. The handler does not read the message code 1.
                handler.sendEmptyMessageDelayed(1, 80);
            }
        });
    }
}
