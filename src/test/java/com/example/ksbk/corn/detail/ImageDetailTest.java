/*
 * Opens a gallery article (type 2) and checks the image page from end to end. It covers the first
 * request, the hidden toolbar, the caption and two-digit page counter for each picture, and
 * collapsing and expanding the caption. It ends by saving a picture from the long-press sheet,
 * first to a working folder and then to a path where a plain file blocks the folder.
 */
package com.example.ksbk.corn.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ksbk.mybaseproject.Util.ImageUtils;
import com.gz.gartarex.corn.R;

import java.io.File;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {
    @Rule
    public final Server server = new Server();

    @Test
    public void galleryPagesWithCaptionsCollapsesAndSavesOnLongPress() throws Exception {
        ArticleDetailActivity activity = paged(ArticleDetailActivity.class, "articleId", "5", "type", 2).get();
        // Type 2 makes the very first request go to article/detail_big.
        assertEquals("article/detail_big", server.api.requests.get(0).act);
        ImageDetailFragment page = (ImageDetailFragment) activity.fragment;
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals("清晨的玉米地，露水还没有散。", page.articleTitle.getText().toString());
        // Counters are zero-padded: the first of three pictures shows 01 and /03.
        assertEquals("01", page.pageNum.getText().toString());
        assertEquals("/03", page.pageSum.getText().toString());
        // Index 2 shows the third caption and counter 03, so pager index n is displayed as n + 1.
        page.viewpager.setCurrentItem(2);
        assertEquals("晾晒场上堆满了金黄的玉米。", page.articleTitle.getText().toString());
        assertEquals("03", page.pageNum.getText().toString());

        page.articleIcon.performClick();
        // One second of main-looper time lets the collapse finish before its result is read; the
        // expansion below is checked straight away.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("展开", page.articleIconText.getText().toString());
        assertEquals(View.GONE, page.articleTitle.getVisibility());
        page.articleIcon.performClick();
        assertEquals("收起", page.articleIconText.getText().toString());
        assertEquals(View.VISIBLE, page.articleTitle.getVisibility());

        // ImageUtils.savePath is fixed when the class loads, in the first test of the process; each test has its own storage.
        new File(ImageUtils.savePath).mkdirs();
        // A long press on the first picture opens the sheet, and its first row saves the picture.
        page.viewpager.getChildAt(0).performLongClick();
        RecyclerView sheet = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        row(sheet, 0).findViewById(R.id.tv_text).performClick();
        Wait.toast("图片保存成功");

        // Storage that cannot take the file: a plain file stands where the save folder was.
        File folder = new File(ImageUtils.savePath);
        // The saved files go first because File.delete does not remove a non-empty folder; a plain
        // file then takes the folder's path, so the next save fails.
        for (File saved : folder.listFiles()) saved.delete();
        folder.delete();
        folder.createNewFile();
        page.viewpager.getChildAt(0).performLongClick();
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog), 0).findViewById(R.id.tv_text).performClick();
        Wait.toast("图片保存失败");
    }
}
