/*
 * Drives four plain screens under Robolectric: the first-run guide, the launcher for the web page
 * screen, About and Balance. Each test builds its activity through setup(), so create, start and
 * resume have run before any view is looked up. The tests then check views, started intents or a
 * preference flag directly. No stub server is involved, so nothing here waits on network answers.
 */
package com.example.ksbk.mybaseproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.PrefsHelper;

import com.example.ksbk.corn.home.MainDirectActivity;
import com.example.ksbk.mybaseproject.BaseActivity.Setting.AboutActivity;
import com.example.ksbk.mybaseproject.BaseActivity.Setting.BalanceActivity;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.gz.gartarex.corn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Three taps on the content view walk the guide from its first text to its second, then to a
     * third view, and the third tap closes the guide.
     */
    @Test
    public void firstRunGuideStepsThroughThreeTapsAndIsMarkedShown() {
        Activity guide = Robolectric.buildActivity(MainDirectActivity.class).setup().get();
        // The flag is read straight after setup, before any tap, so the guide must record itself
        // as shown as soon as it opens, not on its last tap.
        assertTrue(PrefsHelper.getInstance(guide).getBoolean("DIRECT_IS_SHOWNED"));
        View content = guide.findViewById(R.id.content);
        TextView text = (TextView) guide.findViewById(R.id.direct_tv);
        content.performClick();
        assertEquals(guide.getString(R.string.dricet_main2), text.getText().toString());
        content.performClick();
        // On the second tap the first text view is hidden rather than given new text, and
        // direct3_tv takes its place.
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.direct3_tv).getVisibility());
        content.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void webPageOpensTheGivenUrl() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // showWebPage only starts the web screen from the given activity; the test catches that
        // intent and builds a WebActivity from it, so the URL has to travel in the intent's
        // extras.
        WebActivity.showWebPage(about, "http://app-server.example/about.html");
        Intent started = shadowOf(about).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web);
        assertEquals("http://app-server.example/about.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsVersionAndBalanceHasItsButtons() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.28", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // Besides the version label, About sets the shared toolbar title from a string resource.
        assertEquals(about.getString(R.string.setting_about), ((TextView) about.findViewById(R.id.toobar_title)).getText().toString());
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // performClick returns true only when a click listener is set, so this checks that all
        // four buttons are wired, not what they open.
        for (int id : new int[]{R.id.recharge_record, R.id.encashmentbutton, R.id.recharge_imm, R.id.recharge_transfer}) {
            assertTrue(balance.findViewById(id).performClick());
        }
    }
}
