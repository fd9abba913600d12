/*
 * Launches MainActivity through AppStart.launch with the Server rule. It checks the tab bar, the
 * state after recreation, destruction before start, the double back press and the one-time guide.
 * shown() is the shared probe: it clicks a tab and returns the single visible fragment in the tab
 * container. It fails if two fragments are visible or the tab is left unchecked.
 */
package com.example.ksbk.corn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.CheckedTextView;

import app.util.PrefsHelper;
import com.example.ksbk.corn.home.*;
import com.example.ksbk.corn.me.MyFragment;
import com.example.ksbk.corn.search.SearchFragment;
import com.gz.gartarex.corn.R;

import java.security.Permission;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Server server = new Server();

    /** The one tab shown in the container (Glide adds a fragment of its own elsewhere). */
    private static Fragment shown(MainActivity activity, int tab) {
        Ui.click(activity.findViewById(tab));
        Fragment shown = null;
        // Only fragments in the R.id.fragment container count, so fragments added elsewhere do not
        // trip the check.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        assertTrue(((CheckedTextView) activity.findViewById(tab)).isChecked());
        // Null when no tab fragment is visible; callers then fail their instanceof check.
        return shown;
    }

    @Test
    public void launcherShowsHomeSwitchesTabsByHideShowAndAsksForStorage() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch().get();
        Fragment home = shown(activity, R.id.ctv_home);
        assertTrue(home instanceof MainFragment);
        assertTrue(shown(activity, R.id.ctv_search) instanceof SearchFragment);
        assertTrue(shown(activity, R.id.ctv_me) instanceof MyFragment);
        assertFalse(((CheckedTextView) activity.findViewById(R.id.ctv_search)).isChecked());
        assertSame(home, shown(activity, R.id.ctv_home));   // hidden and shown again, not replaced

        // Launching requests the storage permission with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void recreatedKeepsItsThreeTabsAndTheOneShown() throws Exception {
        ActivityController<? extends Activity> controller = AppStart.launch();
        shown((MainActivity) controller.get(), R.id.ctv_search);
        controller.recreate();   // e.g. a rotation
        MainActivity again = (MainActivity) controller.get();
        // The restored screen still shows search before any other tab is clicked.
        assertTrue(shown(again, R.id.ctv_search) instanceof SearchFragment);
        assertTrue(shown(again, R.id.ctv_home) instanceof MainFragment);
        assertTrue(shown(again, R.id.ctv_me) instanceof MyFragment);
        // Exactly three fragments sit in the container, so recreation restored the tabs instead of
        // adding new ones.
        assertEquals(3, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment).count());
    }

    @Test
    public void destroyedWithoutStartEnds() throws Exception {
        // as after a finish() in onCreate: the screen is destroyed without having been started
        Robolectric.buildActivity(MainActivity.class).create().destroy();
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsEnds() throws Exception {
        MainActivity activity = (MainActivity) AppStart.launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only warns with the main_doublePress toast.
        activity.dispatchKeyEvent(back);
        assertEquals(activity.getString(R.string.main_doublePress), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        System.setSecurityManager(new SecurityManager() {   // the second press ends the process: caught here
            // Allowing every permission keeps this manager from blocking anything except the exit
            // below.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception carrying the status, so the test can check
                // that it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(back);
            fail("the process was not ended");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in every case, so later tests run without it.
            System.setSecurityManager(null);
        }
        // The activity was finished before the exit call.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideOpensOnTheFirstStartOnly() throws Exception {
        // On the first launch the screen starts MainDirectActivity, and Ui.next returns that
        // intent.
        Intent guide = Ui.next(AppStart.launch().get(), MainDirectActivity.class);
        Robolectric.buildActivity(MainDirectActivity.class, guide).setup();
        // Running the guide stores DIRECT_IS_SHOWNED as true.
        assertTrue(PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("DIRECT_IS_SHOWNED"));
        Activity second = AppStart.launch().get();
        // Drains every intent the second launch started; none may name a component, so the guide
        // is not among them.
        for (Intent next; (next = shadowOf(second).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());   // the permission request only, no guide
        }
    }
}
