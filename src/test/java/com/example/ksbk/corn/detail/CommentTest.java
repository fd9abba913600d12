/*
 * Exercises the comment list under text article 1 for logged-in user 2: paging, liking a comment
 * only once, rejecting an empty post, and posting a comment that appears at the top. It also takes
 * a post's answer after the screen has been torn down. Each step waits on the adapter or fragment
 * state that the server's answer changes. It then checks the server's recorded calls and its store
 * to confirm what was actually sent.
 */
package com.example.ksbk.corn.detail;

import static org.junit.Assert.*;
import static testsupport.Ui.*;

import android.view.View;
import android.widget.TextView;

import com.example.ksbk.corn.adapter.detail.DetailCommentAdapter;
import com.gz.gartarex.corn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ArticleActs;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public final Server server = new Server();

    @Test
    public void commentsPageLikeOnceAndPost() {
        server.login("2");
        TextDetailFragment page = (TextDetailFragment) paged(ArticleDetailActivity.class, "articleId", "1", "type", 1).get().fragment;
        DetailCommentAdapter comments = page.commentAdapter;
        Wait.until(() -> comments.getItemCount() == 10);
        assertEquals("今年打算换个早熟品种。", comments.getItem(0).getContent());
        // Scrolling to the far bottom asks for the next page; last_number 10 matches the 10
        // comments already held, and one more arrives for 11.
        page.scrollView.scrollTo(0, 100000);
        Wait.until(() -> comments.getItemCount() == 11);
        assertEquals("10", server.last().p("last_number"));

        TextView like = (TextView) row(page.detailComment, 0).findViewById(R.id.comment_like);
        assertEquals("1", like.getText().toString());
        like.performClick();
        Wait.until(() -> comments.getItem(0).getIsLike() == 1);
        // The row is looked up again so the check reads the view now bound for the liked comment.
        like = (TextView) row(page.detailComment, 0).findViewById(R.id.comment_like);
        assertEquals("2", like.getText().toString());
        // A second tap on an already liked comment sends nothing: the server saw one like call,
        // and its stored like_num stays at 2.
        like.performClick();
        assertEquals(1, server.calls("article/comment_like").size());
        assertEquals(2L, ArticleActs.of(server.store).comments.get("1").get(0).get("like_num"));

        page.forumAddFbtn.performClick();
        assertEquals(View.VISIBLE, page.layCommon.getVisibility());
        // Sending with empty input only shows a toast, and no issue request reaches the server.
        page.btnSend.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("article/comment_issue").size());
        page.editCommon.setText("明年还种这个品种");
        page.btnSend.performClick();
        // The count goes from 11 to 12; the new comment is placed first, carries the logged-in
        // user's name, and the input area is hidden again.
        Wait.until(() -> comments.getItemCount() == 12);
        assertEquals("明年还种这个品种", comments.getItem(0).getContent());
        assertEquals("Tester Two", comments.getItem(0).getName());
        assertEquals(View.GONE, page.layCommon.getVisibility());
        assertEquals("明年还种这个品种", ArticleActs.of(server.store).comments.get("1").get(0).get("content"));
    }

    @Test
    public void aCommentAnsweredAfterThePageWasLeftIsTakenWithoutACrash() {
        server.login("2");
        ActivityController<ArticleDetailActivity> screen = paged(ArticleDetailActivity.class, "articleId", "1", "type", 1);
        TextDetailFragment page = (TextDetailFragment) screen.get().fragment;
        Wait.until(() -> page.commentAdapter.getItemCount() == 10);
        page.editCommon.setText("明年还种这个品种");
        page.btnSend.performClick();
        // The post is in flight while the screen is destroyed; the input being cleared afterwards
        // shows the answer was still handled on the detached fragment.
        screen.pause().stop().destroy();   // left before the answer
        Wait.until(() -> page.editCommon.getText().length() == 0);
        assertEquals("明年还种这个品种", ArticleActs.of(server.store).comments.get("1").get(0).get("content"));
    }
}
