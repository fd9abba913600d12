/*
 * Feedback screen. Through the binding, the submit button calls onClick, which reads the text
 * field and, if it is not empty, posts the text with FeedbackSender. A successful result shows a
 * confirmation and closes the activity.
 */
package com.example.ksbk.mybaseproject.BaseActivity.Setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import app.common.callback.ResultCallback;
import app.util.Logger;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.gz.gartarex.corn.R;

public class FeedBackActivity extends BasicActivity {
    EditText editText;
    Button submit;

    public void onClick() {
        String content = editText.getText().toString();
        // Empty input returns without making a request; whitespace-only text is not empty and is
        // still sent.
        if (!content.isEmpty()) {
            FeedbackSender sender = new FeedbackSender(context);
            sender.setListener(new ResultCallback() {
                @Override
                public void onResult(boolean succeed, Object result) {
                    // On failure this callback does nothing, so the screen stays open and the
                    // typed text is kept for another try.
                    if (succeed) {
                        Logger.show(context, R.string.submit_success);
                        finish();
                    }
                }
            });
            sender.send(content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setToolbarTitleRes(R.string.setting_feedback, true);
    }
}
