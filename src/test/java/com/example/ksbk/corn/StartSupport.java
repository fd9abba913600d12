package com.example.ksbk.corn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.common.CryptoConfig;
import app.util.PrefsHelper;
import com.example.ksbk.mybaseproject.repository.CacheDb;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import skin.support.SkinCompatManager;
import stubserver.ApiServer;
import testsupport.Fresh;

/** Shared by the tests of the app's start (issue 9). */
public final class StartSupport {
    private StartSupport() {
    }

    /** Forgets what earlier tests left in singletons (testsupport.Fresh), read articles and the skin. */
    public static void reset() {
        Fresh.app();
        CacheDb.getInstance(RuntimeEnvironment.getApplication()).getSession().getArticleBeanDao().deleteAll();
        SkinCompatManager.getInstance().restoreDefaultTheme();
        CryptoConfig.unsetValue = -1;
    }

    public static void login(ApiServer server, String id) {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("id", id)
                .put("token", server.store.newToken(server.store.users.get(id))).put("isLogin", true);
    }

    /**
     * testsupport.Wait.until with the main looper's clock moving on as it runs, so an animation that posts itself again
     * (the pull-to-refresh header, the drawer) ends instead of spinning idle() forever.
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

    /** A click once what is due has run (ButterKnife's click debounce lifts), then what it posts. */
    public static void click(View view) {
        until(shadowOf(Looper.getMainLooper())::isIdle);
        view.performClick();
        until(shadowOf(Looper.getMainLooper())::isIdle);
    }

    public static List<ApiServer.Request> calls(ApiServer server, String act) {
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.act.equals(act)).collect(Collectors.toList());
        }
    }

    /** Waits for the n-th call (from 1) of this act. */
    public static ApiServer.Request call(ApiServer server, String act, int n) {
        until(() -> calls(server, act).size() >= n);
        return calls(server, act).get(n - 1);
    }

    /** The next screen this activity started (permission requests aside), which must be of this class. */
    public static Intent next(Activity activity, Class<?> screen) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }
}
