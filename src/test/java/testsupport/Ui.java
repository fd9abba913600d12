package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.example.ksbk.mybaseproject.BaseActivity.Setting.AboutActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.AttributeSetBuilder;

/** An app screen to build views in, their attributes, and layout passes for them. */
public final class Ui {
    private Ui() {
    }

    public static Activity activity() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** Pairs of attribute id and value, e.g. attrs(R.attr.leftText, "a"). */
    public static AttributeSet attrs(Object... pairs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    public static <V extends View> V layout(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
