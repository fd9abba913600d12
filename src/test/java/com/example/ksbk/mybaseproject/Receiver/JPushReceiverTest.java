/*
 * Sends JPush broadcasts to the app's own package and checks which activities the receiver starts
 * in response. push() sends one intent with the given extra JSON and idles the main looper so the
 * receiver runs. It then returns the first activity started, or null if none was. The msg_type in
 * that JSON picks the action. Whether an activity is already running decides whether the main
 * screen is also started under the target. start() calls Fresh.app() before each test and keeps
 * the application for push().
 */
package com.example.ksbk.mybaseproject.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.example.ksbk.corn.MainActivity;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.mybaseproject.BaseActivity.Setting.AboutActivity;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Fresh;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private Application app;

    @Before
    public void start() {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setPackage limits the broadcast to this app's receivers.
     */
    private Intent push(String action, String extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedUrlNotificationPutsTheMainScreenUnderTheWebPage() {
        // With no screen running, opening a msg_type 3 notification starts the web screen with the
        // content as its url.
        Intent web = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":3,\"content\":\"http://app-server.example/a.html\"}");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app-server.example/a.html", web.getStringExtra("url"));
        // MainActivity is started next, so the main screen sits under the web page.
        Intent under = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), under.getComponent().getClassName());
    }

    @Test
    public void openedArticleNotificationOverARunningAppOpensOnlyTheArticle() {
        // A running About screen makes the app count as open; its own start is cleared so that
        // only the receiver's starts are read.
        Robolectric.buildActivity(AboutActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        // content becomes the articleId extra and is_bigpage becomes the type extra.
        Intent article = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":5,\"content\":\"7\",\"is_bigpage\":2}");
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("7", article.getStringExtra("articleId"));
        assertEquals(2, article.getIntExtra("type", 0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void otherPushesOpenNothing() {
        // Other message types, custom messages and registration broadcasts must start nothing, and
        // a null extra must not break the receiver.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg_type\":1,\"content\":\"x\"}"));
        assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msg_type\":3,\"content\":\"x\"}"));
        assertNull(push(JPushInterface.ACTION_REGISTRATION_ID, null));
    }
}
