/*
 * Test helpers that drive Robolectric's main looper until a check passes. until drains every due
 * main-looper task, then tests the condition, and sleeps 10 ms of real time between rounds so
 * worker threads can post their answers; toast builds on it by waiting for a given toast text.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the main looper until a condition holds: answers of the server stand-in come back on worker threads and are
 * posted to the main thread.
 */
public final class Wait {
    private Wait() {
    }

    /**
     * Runs what is due on the main looper, then checks the condition; until it holds, waits 10 ms and again. The
     * looper's clock moves on as it runs (1 ms a task, 10 ms a wait), so an animation that posts itself again (the
     * pull-to-refresh header, the drawer) ends instead of spinning forever. until(() -> true) runs what is due.
     */
    public static void until(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int pauses = 0, tasks = 0; ; pauses++) {
            for (; !main.isIdle(); tasks++) {
                // tasks counts over the whole call, not per round, so this cap bounds every task
                // run by one call of until.
                if (tasks > 200000) fail("the main looper never idles");
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
            if (condition.getAsBoolean()) return;
            if (pauses >= 1500) fail("condition not reached in 15 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The shadow clock does not follow real time, so without this step a task posted with
            // a delay would never come due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        }
    }

    /** Until this text is the latest toast. */
    public static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
