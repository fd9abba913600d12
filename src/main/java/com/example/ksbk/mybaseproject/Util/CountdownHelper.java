/*
 * Runs a 60-second CountDownTimer that shows the seconds left on a disabled button. At the end it
 * restores the text read at start and enables the button again.
 */
package com.example.ksbk.mybaseproject.Util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on a "send verification code" button: the button is disabled and shows the seconds
 * left, then gets its text back and is enabled again.
 */
public class CountdownHelper {
    private static final long TOTAL_MILLIS = 60 * 1000;

    public static void start(Context context, final Button button) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so anything from 59,001 ms to 60,000 ms shows 60s, and a tick never
                // shows 0s.
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }

    public static void startCountdown(Context context, Button button) {
        start(context, button);
    }
}
