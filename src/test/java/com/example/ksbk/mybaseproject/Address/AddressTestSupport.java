package com.example.ksbk.mybaseproject.Address;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util.PrefsHelper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import testsupport.Wait;

/** Shared steps of the address tests. */
public final class AddressTestSupport {
    private AddressTestSupport() {
    }

    /** The server stand-in, with seed user 1 logged in through its store. */
    public static class LoggedIn extends ExternalResource {
        public ApiServer server;

        @Override
        protected void before() throws Exception {
            server = ApiServer.start();
            resetSingletons(PrefsHelper.class);
            String token = server.store.newToken(server.store.users.get("1"));
            PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("id", "1").put("token", token);
        }

        @Override
        protected void after() {
            server.stop();
        }

        /** The calls of this act the stand-in received, in order. */
        public List<ApiServer.Request> calls(String act) {
            synchronized (server.requests) {
                return server.requests.stream().filter(r -> r.act.equals(act)).collect(Collectors.toList());
            }
        }
    }

    /** Forgets singletons holding an earlier test's context. */
    public static void resetSingletons(Class<?>... classes) throws Exception {
        for (Class<?> c : classes) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Clicks a ButterKnife-bound view once the shared debounce is lifted (on the main looper). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static View row(RecyclerView recycler, int position) {
        Wait.until(() -> !recycler.isLayoutRequested() && recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Walks the shown region chooser down its tree by visible row positions. */
    public static void pickRegion(FragmentActivity host, int... positions) {
        Wait.until(() -> host.getSupportFragmentManager().findFragmentByTag("") != null);
        RegionChooseFragment chooser = (RegionChooseFragment) host.getSupportFragmentManager().findFragmentByTag("");
        Wait.until(() -> chooser.adapter != null);
        for (int p : positions) {
            row(chooser.recyclerView, p).performClick();
        }
    }
}
