/*
 * A ProgressBar that keeps one ResultCallback, replaced by each setFinishResultListener call;
 * LoadingDialogTest reads this field by its name, so renaming it breaks that test.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.common.callback.ResultCallback;

/**
 * The spinner of the loading dialog; the listener hears when its work has finished.
 */
public class NetProgressBar extends ProgressBar {
    private ResultCallback finishResultListener;

    public NetProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishResultListener(ResultCallback listener) {
        this.finishResultListener = listener;
    }
}
