/*
 * Walks the text article screen for user 1. It checks the reading toast and title, and the HTML
 * that is written to a local file for the WebView. It then covers the advert, related and file
 * lists, the JavaScript image-click bridge, and the local cache of read articles. The font-size,
 * share and collect menu actions follow, and the test ends by reopening the article offline from
 * the cache. The second test opens an article the server does not know and checks that collect and
 * share do nothing both before and after the failed load.
 */
package com.example.ksbk.corn.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.PrefsHelper;
import cn.sharesdk.onekeyshare.OnekeyShare;
import com.example.ksbk.corn.javaBean.ArticleBeanDao;
import com.example.ksbk.mybaseproject.UI.PictureBrowserDialog;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArticleActs;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class TextDetailTest {
    @Rule
    public final Server server = new Server();

    @Test
    public void textArticleShowsItsPageListsFontSizeShareAndCollect() throws Exception {
        server.login("1");
        ArticleDetailActivity activity = paged(ArticleDetailActivity.class, "articleId", "1", "type", 1).get();
        TextDetailFragment page = (TextDetailFragment) activity.fragment;
        assertEquals("阅读文章获得2积分", ShadowToast.getTextOfLatestToast());
        assertEquals("春播玉米的选种要点", page.detailTitle.getText().toString());
        WebView web = (WebView) page.detailWeb.getChildAt(0);
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String html = new String(Files.readAllBytes(new File(shadowOf(web).getLastLoadedUrl().substring(7)).toPath()), "UTF-8");
        // The image tag must carry the full news-host URL and a max-width style so pictures fit
        // the page width.
        assertTrue(html.contains("src=\"http://news.example/uploads/tmp_pic/seed-1.png\" style=\"max-width:100%"));
        assertEquals(2, page.detailAdvert.getAdapter().getItemCount());
        assertEquals(2, page.detailRelated.getAdapter().getItemCount());
        assertEquals(1, page.recyclerFile.getAdapter().getItemCount());
        // Advert row 1 opens its URL, and the server records the click for advert id 2
        // asynchronously, hence the wait.
        row(page.detailAdvert, 1).performClick();
        assertEquals("http://ad.example/spring.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        Wait.until(() -> ArticleActs.of(server.store).adClicks.containsKey("2"));
        row(page.detailRelated, 0).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("articleId"));
        TextView load = (TextView) row(page.recyclerFile, 0).findViewById(R.id.tv_load);
        // After one tap the file's download button is no longer clickable and a downloading toast
        // is shown.
        load.performClick();
        assertFalse(load.isClickable());
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        ((TextDetailFragment.ImageJsInterface) shadowOf(web).getJavascriptInterface("imgClick"))
                .startPhotoActivity("http://p.example/1.png\nhttp://p.example/2.png", "http://p.example/2.png");
        // The JavaScript bridge gets all picture URLs separated by newlines plus the tapped one,
        // and opens the picture browser dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PictureBrowserDialog);
        // Showing the article stores exactly one cached copy, and the offline reopen at the end
        // relies on it.
        ArticleBeanDao kept = CacheDb.peekInstance().getSession().getArticleBeanDao();
        assertEquals(1, kept.queryBuilder().where(ArticleBeanDao.Properties.ArticleId.eq("1")).list().size());

        shadowOf(activity).clickMenuItem(R.id.detail_text_size);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_big).performClick();
        // The big size sets text zoom to 320, and the preference stores the chosen view's resource
        // id rather than the zoom value.
        assertEquals(320, web.getSettings().getTextZoom());
        assertEquals(R.id.text_big, PrefsHelper.getInstance(activity).getPrefs().getInt("text_size", 0));

        shadowOf(activity).clickMenuItem(R.id.detail_share);
        assertEquals("http://app.example/share/share/index/id/1", OnekeyShare.lastShare.get("url"));

        shadowOf(activity).clickMenuItem(R.id.detail_collect);
        // Collect toggles: the first tap follows and stores the collection, the second unfollows
        // and removes it, sending article_id as a JSON array holding one id.
        Wait.until(() -> activity.article.getIs_follow() == 1);
        assertTrue(ArticleActs.of(server.store).collectionsOf("1").containsKey("1"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.detail_collect);
        Wait.until(() -> activity.article.getIs_follow() == 0);
        assertFalse(ArticleActs.of(server.store).collectionsOf("1").containsKey("1"));
        assertEquals("[\"1\"]", server.last().p("article_id"));

        // read before, now the server cannot be reached (its port refuses): the kept copy opens with no lists
        String port = System.getProperty("http.proxyPort");
        // The port is read before stop, and both proxy properties are set afterwards, so requests
        // aim at the closed port and are refused.
        server.api.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        TextDetailFragment offline = (TextDetailFragment) paged(ArticleDetailActivity.class, "articleId", "1", "type", 1).get().fragment;
        assertEquals("春播玉米的选种要点", offline.detailTitle.getText().toString());
        // With no server answer, the file section stays hidden.
        assertEquals(View.GONE, offline.tvFile.getVisibility());
    }

    @Test
    public void collectAndShareDoNothingWhileThereIsNoArticle() {
        server.login("1");
        ArticleDetailActivity activity = open(ArticleDetailActivity.class, new Intent().putExtra("articleId", "none").putExtra("type", 1));
        // lastShare is static, so it is cleared here to make the final null check about this test
        // alone.
        OnekeyShare.lastShare = null;
        shadowOf(activity).clickMenuItem(R.id.detail_collect);   // not loaded yet
        shadowOf(activity).clickMenuItem(R.id.detail_share);
        Wait.toast("文章不存在");   // and none kept
        shadowOf(activity).clickMenuItem(R.id.detail_collect);
        shadowOf(activity).clickMenuItem(R.id.detail_share);
        Wait.until(() -> true);
        assertNull(OnekeyShare.lastShare);
        // One request in all, the detail load: collect never reached the server, before or after
        // the load failed.
        assertEquals(1, server.api.requests.size());
    }
}
