/*
 * Shows a one-time, tap-through guide over the main screen. Each tap on the content advances step.
 * The first tap swaps in the second text and starts a sliding animation. The second tap cancels
 * the animation, hides that text and shows the third view. The third tap closes the screen. The
 * shown flag is stored as soon as the screen is created, and MainFragment reads it to decide
 * whether to open this guide.
 */
package com.example.ksbk.corn.home;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.util.PrefsHelper;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.gz.gartarex.corn.R;

public class MainDirectActivity extends BasicActivity {

    TextView directText;

    /**
     * Tap stages 1 to 3 map to the switch cases. step is incremented only after stages 1 and 2, so
     * it never goes past 3 and the default case is not reached.
     */
    int step = 1;

    Animation textAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_main_direct, false);

        directText = findViewById(R.id.direct_tv);

        // The same Animation instance is reused, both for the first start and for the restarts
        // from its own end listener.
        textAnimation = AnimationUtils.loadAnimation(context, R.anim.icon_right_translation);
        textAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Replays until the second tap (step is 2 from the first tap until then).
                if (step == 2)
                    directText.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (step) {
                    case 1:
                        directText.setText(R.string.dricet_main2);
                        directText.startAnimation(textAnimation);
                        break;
                    case 2:
                        textAnimation.cancel();
                        directText.setVisibility(View.GONE);
                        findViewById(R.id.direct3_tv).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // return skips the step++ below, so the finishing tap leaves step at 3.
                        finish();
                        return;
                    default:
                        return;
                }
                step++;

            }
        });

        // The flag is written at creation, before any tap, so leaving the guide early with back
        // still counts it as shown.
        PrefsHelper.getInstance(context).put("DIRECT_IS_SHOWNED", true);
    }
}
