/*
 * Checks three core helpers under Robolectric: the paged list, the typed preferences and the
 * activity stack, asserting their state after set call sequences.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import app.common.paging.PagedList;
import app.common.paging.PagingListener;
import app.util.ActivityStack;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilTest {

    @Test
    public void pagedListLoadsPagesOnlyWhenIdle() {
        final List<String> events = new ArrayList<>();
        PagedList<String> list = new PagedList<>(new ArrayList<String>());
        list.setListener(new PagingListener<String>() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onLoadMore() {
                events.add("more");
            }

            @Override
            public void onDataUpdated(List<String> oldItems, List<String> newItems) {
                events.add("updated " + oldItems.size() + "+" + newItems.size());
            }
        });
        list.refresh();
        // Ignored while the refresh is pending, so no more event is recorded.
        list.loadMore();
        // Answers the refresh: the listener sees 0 old items and 2 new ones.
        list.onPageLoaded(1, Arrays.asList("a", "b"), true);
        list.loadMore();
        list.onPageLoaded(2, Arrays.asList("c"), false);
        // Arrives with no load pending, so it is dropped; the items stay a, b, c and the last page
        // stays 2.
        list.onPageLoaded(3, Arrays.asList("x"), false);
        assertEquals(Arrays.asList("refresh", "updated 0+2", "more", "updated 2+1"), events);
        assertEquals(Arrays.asList("a", "b", "c"), list.getItems());
        assertEquals(2, list.getLastPage());

        list.markFinished();
        // After markFinished, loadMore asks for nothing, and the failure below leaves the Finish
        // state in place.
        list.loadMore();
        list.onLoadFailed();
        assertEquals(PagedList.LoadState.Finish, list.getState());
        // A refresh still works after Finish, and its page replaces the old items.
        list.refresh();
        list.onPageLoaded(1, Arrays.asList("d"), true);
        assertEquals(Arrays.asList("d"), list.getItems());
    }

    @Test
    public void prefsKeepTypedValuesAndClear() {
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("token", "t1").put("isLogin", true).put("count", 3);
        // Doubles are not a supported type: the put throws and stores nothing, as the contains
        // check below shows.
        assertThrows(IllegalArgumentException.class, () -> prefs.put("other", 1.5));
        assertEquals("t1", prefs.getString("token"));
        assertTrue(prefs.getBoolean("isLogin"));
        assertEquals(3, prefs.getPrefs().getInt("count", 0));
        assertFalse(prefs.getPrefs().contains("other"));
        // After clear, a missing string reads as an empty string and a missing boolean as false.
        prefs.clear();
        assertEquals("", prefs.getString("token"));
        assertFalse(prefs.getBoolean("isLogin"));
    }

    @Test
    public void activityStackFinishesFromTheTop() {
        ActivityStack stack = ActivityStack.getInstance();
        AppCompatActivity first = Robolectric.buildActivity(AppCompatActivity.class).get();
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).get();
        stack.push(first);
        stack.push(second);
        assertSame(second, stack.getTopActivity());
        // Finishes only the topmost activity.
        stack.finishTop(1);
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        // A count above the stack size finishes whatever is left without failing, and the stack
        // ends empty.
        stack.finishTop(5);
        assertTrue(first.isFinishing());
        assertNull(stack.getTopActivity());
    }
}
