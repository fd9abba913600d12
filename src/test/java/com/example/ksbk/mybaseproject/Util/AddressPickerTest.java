/*
 * Opens the address picker dialog on a fresh app and drives its three wheels the way a finger
 * would. It checks that each wheel refills the ones after it, and that confirming returns names
 * rather than positions. names() reads a wheel's row views. turn() scrolls a wheel, releases it
 * and advances the main looper clock so the settle and the refill run.
 */
package com.example.ksbk.mybaseproject.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.UI.WheelView;
import com.gz.gartarex.corn.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Fresh;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {
    private Dialog dialog;

    /** The names a wheel shows, without its blank end rows. */
    private List<String> names(int wheel) {
        // A WheelView's first child holds the rows, and its first and last rows are blank padding.
        ViewGroup rows = (ViewGroup) ((WheelView) dialog.findViewById(wheel)).getChildAt(0);
        // With five row views, this yields indices 1 to 3, which are three names.
        return IntStream.range(1, rows.getChildCount() - 1)
                .mapToObj(i -> ((TextView) rows.getChildAt(i)).getText().toString()).collect(Collectors.toList());
    }

    /** Scrolls a wheel to a row and lets go, as a finger would. */
    private void turn(int wheel, int row) {
        WheelView view = (WheelView) dialog.findViewById(wheel);
        // The scroll offset is the row index times the height of the first row, so every row is
        // taken to be that tall. For example, row 1 is one row height down.
        view.scrollTo(0, row * ((ViewGroup) view.getChildAt(0)).getChildAt(0).getHeight());
        // Releasing the wheel makes it settle and pick the row under the window. Scrolling alone
        // only moves it.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 200 ms of main looper time lets the posted settle and selection callbacks run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void threeWheelsFollowEachOtherAndThePickComesBackAsNames() throws Exception {
        // The picker and its area database are static singletons. Without this reset, a context
        // and a selection from an earlier test would carry over.
        Fresh.app();
        // The array lets the lambda record the pick, because a lambda cannot assign to locals.
        String[] picked = new String[3];
        AddressPicker.getInstance().load().showPicker(Ui.activity(), (province, city, county) -> {
            picked[0] = province;
            picked[1] = city;
            picked[2] = county;
        });
        dialog = ShadowDialog.getLatestDialog();
        // Running the looper fills the wheels, which are still empty right after showPicker.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("广东省", "浙江省", "四川省"), names(R.id.personal_wheelView1));
        assertEquals(List.of("广州市", "深圳市"), names(R.id.personal_wheelView2));

        // Turning the first wheel refills the second wheel and also the third wheel, which follows
        // the new first city.
        turn(R.id.personal_wheelView1, 1);
        assertEquals(List.of("杭州市", "宁波市"), names(R.id.personal_wheelView2));
        assertEquals(List.of("西湖区", "上城区"), names(R.id.personal_wheelView3));
        turn(R.id.personal_wheelView2, 1);
        assertEquals(List.of("海曙区", "江北区"), names(R.id.personal_wheelView3));

        // The positive button passes the three selected names, in wheel order, to the listener.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertArrayEquals(new String[]{"浙江省", "宁波市", "海曙区"}, picked);
    }
}
