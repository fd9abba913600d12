/*
 * Checks the search screen against the stub API server started by the Server rule. Typing into the
 * key field sends a search for the selected tab, the answer fills one RecyclerView, and tapping a
 * row starts the matching screen with its extras. The second test holds one server answer back so
 * that a reply for an older key lands after the reply for a newer key. It then checks that the
 * late reply is dropped rather than shown. server.call(path, n) gives the n-th request recorded
 * for a path, and the tests read that request's parameters after each action.
 */
package com.example.ksbk.mybaseproject.Common.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.row;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.http.HttpClient;

import com.gz.gartarex.corn.R;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

import stubserver.ApiServer;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final Server server = new Server("1");

    /**
     * Setting the key alone starts a search, with no submit step; selecting a tab searches again
     * with the key already in the field.
     */
    @Test
    public void peoplePostsAndThemesAreSearchedByKeyAndOpen() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = (EditText) a.findViewById(R.id.search_edit);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler);
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        key.setText("tester");
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // The first search_person request must carry the typed text as its key parameter.
        assertEquals("tester", server.call("Discuz/Forum/search_person", 1).p("key"));
        row(list, 1).performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        // Both extras are joined into one string so a failed assert shows the two values together.
        assertEquals("2 true", user.getStringExtra("thumb") + " " + user.getBooleanExtra("isUser", false));

        // Each text change and tab change sends a search and answers may come back in any order: an empty key sends
        // none, so only the last one below is in flight.
        key.setText("");
        // Tab 1 is selected while the key is empty, so only the search for the new key below goes
        // out.
        tabs.getTabAt(1).select();
        key.setText("春游");
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        assertEquals("12", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        tabs.getTabAt(2).select();
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent theme = shadowOf(a).getNextStartedActivity();
        assertEquals("春游 false", theme.getStringExtra("thumb") + " " + theme.getBooleanExtra("isUser", true));
    }

    @Test
    public void anAnswerForAnEarlierKeyThatComesLastIsDropped() throws Exception {
        // hold is an array so the handler lambda can read a flag the test changes later; it is
        // read and changed only under server.store's monitor.
        boolean[] hold = {true};
        // The seeded handler is kept so the wrapper can still answer with the normal data once the
        // held request is released.
        ApiServer.Handler people = server.api.handler("Discuz/Forum/search_person");
        // Only the request whose key is exactly "Tester" waits; the request for "Tester T" goes
        // straight through.
        server.api.register("Discuz/Forum/search_person", r -> {
            try {   // acts run under the store's lock: wait() gives it up, so the later key is answered first
                while (hold[0] && r.p("key").equals("Tester")) server.store.wait();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return people.handle(r);
        });
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText key = (EditText) a.findViewById(R.id.search_edit);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler);
        // Typing and then appending sends two searches: "Tester", which is held, and "Tester T",
        // whose single match comes back first and fills the list with one row.
        key.setText("Tester");   // both testers, answered last
        key.append(" T");
        // Waiting until both calls are recorded makes sure the held request has reached the server
        // before it is released.
        Wait.until(() -> list.getAdapter().getItemCount() == 1 && server.calls("Discuz/Forum/search_person").size() == 2);
        // notifyAll must be called while holding the same monitor the handler waits on, or Java
        // throws IllegalMonitorStateException.
        synchronized (server.store) {
            hold[0] = false;
            server.store.notifyAll();
        }
        // The OkHttp client is read by reflection from the HttpClient singleton so the test can
        // tell when the held call has finished.
        Field field = HttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(HttpClient.getInstance());
        // No running calls on the dispatcher means the late answer for "Tester" has come back to
        // its callback.
        Wait.until(() -> client.getDispatcher().getRunningCallCount() == 0);
        // Waiting on a condition that already holds adds one more pass through Wait.until before
        // the row count is checked.
        Wait.until(() -> true);
        // Still one row means the two-row answer for the earlier key was thrown away.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
