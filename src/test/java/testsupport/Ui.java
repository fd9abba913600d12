package testsupport;

import android.app.Activity;
import android.view.View;

import com.example.ksbk.mybaseproject.BaseActivity.Setting.AboutActivity;

import org.robolectric.Robolectric;

/** An app screen to build views in, and a fixed-size layout pass for them. */
public final class Ui {
    private Ui() {
    }

    public static Activity activity() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    public static <V extends View> V layout(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }
}
