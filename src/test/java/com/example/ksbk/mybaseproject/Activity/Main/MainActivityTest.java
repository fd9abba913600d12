/*
 * Checks MainActivity's tab host: three tabs over the product list, forum list and cart fragments,
 * tab selection from a new intent's page extra, and touch listeners that see events before the
 * views do. It also checks that recreation keeps the three fragments and the selected tab rather
 * than adding a second set. Both tests run logged in as user 1.
 */
package com.example.ksbk.mybaseproject.Activity.Main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.*;

import com.example.ksbk.mybaseproject.ForumSpace.ForumListFragment;
import com.example.ksbk.mybaseproject.Market.*;
import com.gz.gartarex.corn.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Server server = new Server("1");

    @Test
    public void tabsHostTheScreensThePageExtraSelectsOneAndInterceptorsSeeTouchesFirst() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(a.getString(R.string.go_shoping) + a.getString(R.string.community) + a.getString(R.string.shoping_cart),
                "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        assertNotNull(tabs.getTabAt(2).getIcon());
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ProductListFragment && pages.get(1) instanceof ForumListFragment && pages.get(2) instanceof CarFragment);

        List<MotionEvent> seen = new ArrayList<>();
        // The listener returns false after recording, so it never consumes the event and normal
        // dispatch still runs.
        a.addTouchListener(ev -> seen.add(ev) && false);
        View input = a.findViewById(R.id.input_et);   // the forum tab's comment input hides on a touch outside it
        input.setVisibility(View.VISIBLE);
        // A down at (5, 5) lies outside the input, so it must both reach the listener and hide the
        // input.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(1, seen.size());
        assertEquals(View.GONE, input.getVisibility());

        assertTrue(pages.get(0).isVisible());
        // newIntent delivers to the running activity; page 2 selects the cart tab once the main
        // looper has been idled.
        c.newIntent(new Intent(a, MainActivity.class).putExtra("page", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(pages.get(2).isVisible() && !pages.get(0).isVisible());
        server.call("order/cart", 1);
    }

    @Test
    public void recreatedKeepsTheThreeScreensAndTheTabShown() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().showTab(2);
        c.recreate();   // e.g. a rotation, before the cart has its first answer
        FragmentManager fm = c.get().getSupportFragmentManager();
        TabLayout tabs = (TabLayout) c.get().findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        // Fragments are tagged with their tab index, so the lookups reach the instances restored
        // after recreation.
        assertTrue(fm.findFragmentByTag("2").isVisible() && !fm.findFragmentByTag("0").isVisible());
        c.get().showTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("0").isVisible() && !fm.findFragmentByTag("2").isVisible());
        // Exactly three fragments in framelayout shows recreation reused the restored ones instead
        // of stacking a fresh set on top.
        assertEquals(3, fm.getFragments().stream().filter(f -> f.getId() == R.id.framelayout).count());
        server.call("order/cart", 1);
    }
}
