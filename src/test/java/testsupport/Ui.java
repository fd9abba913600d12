/*
 * Static helpers for tests that drive app screens under Robolectric. They start activities, build
 * attribute sets, force layout passes, click views, and find rows and texts. Time on the main
 * looper moves only through idle(), which runs what is due now, or through Wait.until, which
 * advances the clock as it polls. click(), paged() and row() lean on the latter so that posted
 * work finishes before they return.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.BaseActivity.Setting.AboutActivity;
import com.gz.gartarex.corn.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.android.controller.ActivityController;

/** App screens and views: starting them, their attributes, layout passes, clicks, rows and texts. */
public final class Ui {
    private Ui() {
    }

    /** An app screen to build views in. */
    public static Activity activity() {
        // Every call builds and sets up a new AboutActivity to host views.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** The screen of this class started with this Intent (null: a bare one) and set up. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any component already on the Intent and changes the caller's Intent in
        // place.
        Intent start = (intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    /**
     * The screen of this class started with these extras (pairs of name and String or int value) and set up, once the
     * page it shows in R.id.fragment (which comes with the server's answer) has its view.
     */
    public static <T extends FragmentActivity> ActivityController<T> paged(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            // An Integer becomes an int extra and anything else is cast to String, so a value of
            // another type throws ClassCastException.
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // The page arrives only after the server answers, so this polls until the fragment exists
        // and has a view.
        Wait.until(() -> {
            Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
            return page != null && page.getView() != null;
        });
        return controller;
    }

    /** The next screen this activity started (permission requests aside), which must be of this class. */
    public static Intent next(Activity activity, Class<?> screen) {
        Intent next;
        // Started Intents with no component are skipped until an explicit one turns up or none are
        // left.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        // When nothing was started, the assertion compares the class name with null and fails.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Pairs of attribute id and value, e.g. attrs(R.attr.leftText, "a"). */
    public static AttributeSet attrs(Object... pairs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            // Odd positions must hold Integer ids and even positions String values, or the casts
            // throw.
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    public static <V extends View> V layout(V view, int width, int height) {
        // EXACTLY forces this size whatever the view's own layout params ask for. The view is
        // returned so calls can chain.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Runs what is due now on the main looper, its clock standing (Wait.until(() -> true) moves it on as it runs). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click once what is due has run (ButterKnife's shared click debounce lifts), then what it posts. */
    public static void click(View view) {
        // The first wait runs what is due, including the debounce lift. The second runs what the
        // click posts.
        Wait.until(() -> true);
        view.performClick();
        Wait.until(() -> true);
    }

    /** The row at this position of the list, scrolled to and laid out by its screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Polling until layout is no longer requested and the holder exists lets the scroll settle
        // before the row is read.
        Wait.until(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root showing this text. */
    public static View withText(View root, String text) {
        // The search is depth first with the root tested before its children, so it returns the
        // first match in drawing order, or null.
        if (root instanceof TextView && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static String text(View view) {
        // A view that is not a TextView throws ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with this id under view. */
    public static String text(View view, int id) {
        // An id that is not under view gives null, and text() then throws NullPointerException.
        return text(view.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        // The search covers the whole window through its decor view, so ids in any part of the
        // screen are found.
        return text(screen.getWindow().getDecorView(), id);
    }
}
