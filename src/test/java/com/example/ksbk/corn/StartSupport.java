package com.example.ksbk.corn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import app.util.PrefsHelper;

import butterknife.internal.DebouncingOnClickListener;

import com.example.ksbk.mybaseproject.repository.CacheDb;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.ApiServer;

/** Shared by the tests of the app's start (issue 9): fresh app state, sign-in, the calls the stand-in got. */
public final class StartSupport {
    private StartSupport() {
    }

    /** Forgets what earlier tests left in singletons: prefs, read articles, ButterKnife's click debounce. */
    public static void reset() throws Exception {
        Field prefs = PrefsHelper.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        CacheDb.getInstance(RuntimeEnvironment.getApplication()).getSession().getArticleBeanDao().deleteAll();
    }

    /** Seed user id signed in, as the login screen leaves the prefs. */
    public static void login(ApiServer server, String id) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("id", id)
                .put("token", server.store.newToken(server.store.users.get(id))).put("isLogin", true);
    }

    public static List<ApiServer.Request> calls(ApiServer server, String act) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.act.equals(act)).collect(Collectors.toList());
        }
    }

    /**
     * Like testsupport.Wait.until, but the main looper's clock moves on as it runs (1 ms a task, 10 ms a pause), so
     * an animation that posts itself again (the pull-to-refresh header scrolling) ends instead of spinning idle().
     */
    public static void until(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int pauses = 0, tasks = 0; !condition.getAsBoolean(); ) {
            if (pauses > 500 || tasks > 200000) fail("condition not reached in 5 s");
            if (main.isIdle()) {
                pauses++;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            } else {
                tasks++;
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
        }
    }

    /** Waits for the n-th call (from 1) of this act. */
    public static ApiServer.Request call(ApiServer server, String act, int n) {
        until(() -> calls(server, act).size() >= n);
        return calls(server, act).get(n - 1);
    }

    /** The action of the system's permission request screen. */
    public static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The next screen this activity started (permission requests aside), which must be of this class. */
    public static Intent next(Activity activity, Class<?> screen) {
        Intent next;
        do {
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (next != null && PERMISSIONS.equals(next.getAction()));
        assertNotNull("no screen started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
