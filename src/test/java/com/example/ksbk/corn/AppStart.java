/*
 * Supplies launch and firstPageLoaded to other tests. In start, it reports what a cold start
 * shows: the texts of all shown views in tree order, and a screenshot of the whole window. Answers
 * from the Server rule reach the screen during the wait, before anything is read.
 */
package com.example.ksbk.corn;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.gartarex.corn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Server;
import testsupport.Wait;

/**
 * Starts the app the way Android does, under Robolectric: the server stand-in on 127.0.0.1 (proxy properties set),
 * the launcher activity of the manifest, the main looper run until the home feed's first page has loaded; then prints
 * the visible texts and writes target/app-start.png (in the build directory). Run: mvn -B test -Dtest=AppStart (its
 * name keeps it out of the default run). Tests reuse launch() and firstPageLoaded().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public final Server server = new Server();

    /** The launcher activity of the manifest, started with the launch intent Android sends. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the same intent a launcher would use, so the test follows
        // the manifest's launcher entry instead of naming a class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, leaving a window that can be
        // drawn.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Runs the main looper until the home feed shows rows. */
    public static RecyclerView firstPageLoaded(Activity activity) {
        Wait.until(() -> {
            RecyclerView feed = activity.findViewById(R.id.recycler);
            // The recycler or its adapter may not exist yet while the screen is being built, so
            // both are checked; more than one row is required before the feed counts as loaded.
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
        });
        return activity.findViewById(R.id.recycler);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        firstPageLoaded(activity);
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        visibleTexts(decor, texts);
        System.out.println("App started: " + activity.getClass().getName());
        for (String t : texts) System.out.println("  " + t);
        // The bitmap takes the decor view's laid-out size; native graphics mode makes draw paint
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // in target/ (the build directory, where aapt's resources.ap_ is)
        Properties config = new Properties();
        // The properties file comes from Robolectric's build integration; android_resource_apk
        // points at the resources archive, and the PNG is written to that archive's folder.
        config.load(AppStart.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void visibleTexts(View v, List<String> out) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!v.isShown()) return;
        // Views are visited depth-first in child order, and empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
