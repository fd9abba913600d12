/*
 * Walks every activity that the package manifest declares and starts each one through its full
 * setup. Every activity gets one shared set of extras and runs for a user signed in by the Server
 * rule. A failure is recorded rather than thrown, so one run lists every screen that breaks, each
 * with its error, and then fails once.
 */
package com.gz.gartarex.corn;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.example.ksbk.corn.javaBean.ClassifyBean;
import com.example.ksbk.corn.javaBean.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Server;

/**
 * Every activity of the manifest opens from an Intent with the extras its callers give, for a signed-in user, with all
 * the resources its layouts and code ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {
    /**
     * The rule gives the test a fresh app and a running ApiServer, and stops the server
     * afterwards.
     */
    @Rule
    public final Server server = new Server();

    @Before
    public void start() {
        // login returns the PrefsHelper, so the extra flag is chained onto the same prefs.
        server.login("1").put("DIRECT_IS_SHOWNED", true);
    }

    /** The extras the app's own callers put on the Intents of the screens that read some. */
    private static Bundle extras() {
        // One bundle carries every key any screen reads. A screen ignores the keys it does not
        // read.
        Bundle extras = new Bundle();
        extras.putString("url", "http://app-server.example/about.html");
        extras.putString("articleId", "1");
        extras.putInt("type", 1);
        extras.putString("thumb", "");
        extras.putString("id", "1");
        extras.putString("storeId", "1");
        extras.putSerializable("userInfo", new UserInfo());
        ClassifyBean classify = new ClassifyBean("1", "财经", "#2E7D32", "");
        // The bean carries a list, even though it is empty, instead of leaving its sub-classify
        // list unset.
        classify.setSubClassify(new ArrayList<ClassifyBean>());
        extras.putParcelable("bean", classify);
        return extras;
    }

    @Test
    public void everyScreenOpens() throws Exception {
        List<String> failed = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The package name must match the app's id, or getPackageInfo throws NameNotFoundException
        // and the whole test fails.
        for (ActivityInfo info : pm.getPackageInfo("com.gz.gartarex.corn", PackageManager.GET_ACTIVITIES).activities) {
            // extras() is called for every activity, so no screen sees a bundle that an earlier
            // screen changed.
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name).putExtras(extras());
            try {
                // asSubclass throws if a manifest entry is not an Activity. That failure lands in
                // the catch like any other.
                Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                assertNotNull(screen.getWindow().getDecorView());
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        if (!failed.isEmpty()) {
            throw new AssertionError(String.join("\n", failed));
        }
    }
}
