/*
 * Checks the test screen in two steps. Its button shows a RegionChooseFragment, which loads the
 * region list from the stub server. Moving a finger over its rating bar then shows a toast with
 * the rating under the finger.
 */
package com.example.ksbk.mybaseproject;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.example.ksbk.mybaseproject.Address.RegionChooseFragment;
import com.gz.gartarex.corn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Rule
    public final Server server = new Server("1");

    @Test
    public void buttonOpensTheRegionChooserAndMovingTheStarsToastsTheProgress() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        screen.findViewById(R.id.button).performClick();
        // The chooser must be showing and must have asked for the region list exactly once.
        Wait.until(() -> screen.getSupportFragmentManager().findFragmentByTag("") instanceof RegionChooseFragment
                && server.calls("address/region_list").size() == 1);

        // Stars are 40 px with 8 px between: x = 116 is half way into the third star.
        screen.findViewById(R.id.rating_bar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 116, 10, 0));
        // The toast text has a space before the rating.
        assertEquals(" 2.5", ShadowToast.getTextOfLatestToast());
    }
}
