/*
 * Runs the forum screens end to end against the stub server. The screens covered are the post list
 * with its hot strip, paging, likes and comments; a theme list; the personal centre; a post's
 * detail page; and the new-post editor with images, location and a linked goods. The editor reads
 * its location fix from the static LocationClient.location and its picked images from the static
 * MultiImageSelectorActivity.picked. The tests set both, and tearDown resets both so no test
 * passes them on to the next. issue() prepares the fix and builds the editor, which the last two
 * tests share.
 */
package com.example.ksbk.mybaseproject.ForumSpace;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.example.ksbk.mybaseproject.Market.Favorite.FavoriteActivity;
import com.example.ksbk.mybaseproject.UI.AddImageView;
import com.gz.gartarex.corn.R;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * The two location permissions, in the order the editor is expected to request them.
     */
    static final String[] WHERE = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
    @Rule
    public final Server server = new Server("1");
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void tearDown() {
        // Static fields outlive a single test, so a fix or picked files left here would leak into
        // later tests.
        LocationClient.location = null;
        MultiImageSelectorActivity.picked.clear();
    }

    /**
     * An empty thumb extra opens the top-level list, which has a hot-post strip above the main
     * list.
     */
    @Test
    public void topLevelListShowsHotPostsPagesOnScrollLikesAndComments() {
        ForumListActivity a = Robolectric.buildActivity(ForumListActivity.class, new Intent().putExtra("thumb", "")).setup().get();
        ForumListFragment f = a.listFragment;
        RecyclerView list = f.forumListRecy;
        // The first page gives ten posts and the hot strip three.
        Wait.until(() -> f.postList.getList().size() == 10 && f.hotAdapter.getItemCount() == 3);
        assertEquals("#运动# 有人一起打羽毛球吗", text(row(f.hotRecy, 0), R.id.forum_tv));   // a hot post with no image
        // The list is given a tall size so its rows are laid out, and the outer scroll view is
        // then scrolled far past its end to trigger the next page.
        layout(list, 480, 8000);
        f.recyclerScrollview.layout(0, 0, 480, 800);
        f.recyclerScrollview.scrollTo(0, 100000);
        Wait.until(() -> f.postList.getList().size() == 12);
        // The second list request asks for items after the ten already shown, through last_number.
        assertEquals("10", server.call("Discuz/Forum/forum_list", 2).p("last_number"));

        row(list, 0).findViewById(R.id.like_num_tv).performClick();
        // Liking a row that is not yet liked sends isLike "1".
        assertEquals("1", server.call("Discuz/Forum/like", 1).p("isLike"));
        // The row is looked up again after the answer, because the adapter binds it anew.
        Wait.until(() -> ((CheckedTextView) row(list, 0).findViewById(R.id.like_num_tv)).isChecked());
        assertEquals("1", text(row(list, 0), R.id.like_num_tv));

        // Tapping the comment count opens the input bar; sending posts a comment on topic 12 and
        // hides the bar at once, before the answer arrives.
        row(list, 0).findViewById(R.id.comment_num_tv).performClick();
        ((EditText) f.inputEditText.findViewById(R.id.comment_et)).setText("真好看");
        a.findViewById(R.id.send_bt).performClick();
        assertEquals("12", server.call("Discuz/Forum/post_comment", 1).p("topicId"));
        assertEquals(View.GONE, f.inputEditText.getVisibility());
        // The new comment shows as the row after its post, hence row 1.
        Wait.until(() -> f.postList.getList().get(0).getComments().size() == 1);
        assertEquals("真好看", text(row(list, 1), R.id.content_tv));
    }

    @Test
    public void themeListOpensAShareAndAPostAndKeepsOneListWhenRecreated() {
        // The thumb extra "美食" opens the list of that theme only.
        ActivityController<ForumListActivity> c = Robolectric.buildActivity(ForumListActivity.class, new Intent().putExtra("thumb", "美食")).setup();
        ForumListActivity a = c.get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.forum_list_recy);
        Wait.until(() -> list.getAdapter().getItemCount() == 6);   // 3 posts of the theme, no comments
        row(list, 4).findViewById(R.id.share_item).performClick();
        // The extras are turned into one string so the goods link can be found in any of them.
        assertTrue(String.valueOf(shadowOf(a).getNextStartedActivity().getExtras()).contains("http://shop.example/goods/1.html"));
        row(list, 4).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName() + " 2", detail.getComponent().getClassName() + " " + detail.getStringExtra("id"));

        // Recreating the activity, as a rotation does, must reuse the restored list fragment
        // rather than add a second one beside it.
        ForumListActivity turned = c.recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof ForumListFragment).count());
        assertTrue(turned.listFragment.isAdded());
    }

    /**
     * The first tab lists the user's posts and the second their messages, both in the same
     * RecyclerView.
     */
    @Test
    public void centreListsMyPostsAndMyMessages() {
        ForumCenterActivity a = Robolectric.buildActivity(ForumCenterActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 4);
        row(list, 0).performClick();
        assertEquals("12", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * With the server stopped, both requests fail; each shows a toast, and neither adapter may be
     * left in its loading state.
     */
    @Test
    public void centreEndsLoadingBothListsWhenTheServerCannotBeReached() {
        server.api.stop();
        ForumCenterActivity a = Robolectric.buildActivity(ForumCenterActivity.class).setup().get();
        Wait.until(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(a.forumAdapter.isLoading() || a.infoAdapter.isLoading());
    }

    @Test
    public void detailShowsThePostWithItsCommentsRefusesAnEmptyOneAndPostsCommentsAndReplies() {
        ForumDetailActivity a = Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // mainAdapter stays null until the post arrives, so it is checked before its count is
        // read.
        Wait.until(() -> a.mainAdapter != null && a.mainAdapter.getItemCount() == 4);   // the post, 2 comments, the footer
        RecyclerView list = (RecyclerView) a.findViewById(R.id.forum_list_recy);
        // A comment that replies to another starts with an @ and the name of the user replied to.
        assertEquals("@小山  一起呀", text(row(list, 2), R.id.content_tv));
        a.findViewById(R.id.send_bt).performClick();
        // Sending with an empty input shows this toast instead of posting.
        Wait.toast("评论内容不能为空");
        row(list, 0).findViewById(R.id.comment_num_tv).performClick();
        EditText input = (EditText) a.findViewById(R.id.comment_et);
        input.setText("好地方");
        a.findViewById(R.id.send_bt).performClick();
        // The new comment goes in before the footer, so it lands at row 3.
        Wait.until(() -> a.mainAdapter.getItemCount() == 5);
        assertEquals("好地方", text(row(list, 3), R.id.content_tv));

        // option_tv on a comment starts a reply to it and puts the @ name in the input, so the
        // reply text is appended rather than set.
        row(list, 1).findViewById(R.id.option_tv).performClick();
        input.append("几点出发");
        a.findViewById(R.id.send_bt).performClick();
        // The third comment request carries the id of the comment being replied to.
        assertEquals("1", server.call("Discuz/Forum/post_comment", 3).p("replyCommentId"));
        Wait.until(() -> a.mainAdapter.getItemCount() == 6);
        assertEquals("@小山  几点出发", text(row(list, 4), R.id.content_tv));
    }

    /**
     * The fix is set before setup, so it is already in place whenever the editor asks
     * LocationClient for a location.
     */
    ForumIssueActivity issue(int fix) {
        LocationClient.location = new BDLocation();
        LocationClient.location.setLocType(fix);
        LocationClient.location.setCity("广州");
        LocationClient.location.setDistrict("天河");
        LocationClient.location.setLatitude(23.5);
        return Robolectric.buildActivity(ForumIssueActivity.class).setup().get();
    }

    @Test
    public void newPostUploadsPickedImagesAndSendsTopicLinkAndLocation() throws Exception {
        // A GPS fix, with every needed permission granted before any button is tapped.
        ForumIssueActivity a = issue(BDLocation.TypeGpsLocation);
        // Granting camera, storage and location up front lets each editor action run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, WHERE[0], WHERE[1]);
        // A real 8×8 PNG is written so that the upload reads an actual image file.
        File png = dir.newFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same file is picked twice, which gives two uploads.
        MultiImageSelectorActivity.picked.add(png.getPath());
        MultiImageSelectorActivity.picked.add(png.getPath());
        ((EditText) a.findViewById(R.id.forum_edittext)).setText("#春游# 出发");
        a.findViewById(R.id.forum_pic).performClick();
        ((AddImageView) a.findViewById(R.id.forum_addimage)).getGridView().performItemClick(null, 0, 0);
        // Idling the main looper lets the tap on the first grid cell start the image selector
        // before that start is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The selector is only created, which is enough for it to have set its result from the
        // static picked list; that result is then delivered to the editor.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
        shadowOf(a).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        a.findViewById(R.id.forum_location).performClick();
        // The address label joins the fix's city and district with a middle dot.
        Wait.until(() -> "广州·天河".equals(text(a.findViewById(R.id.forum_address))));
        a.findViewById(R.id.forum_link).performClick();
        ShadowActivity.IntentForResult link = shadowOf(a).getNextStartedActivityForResult();
        // The link button opens favourites for a result; tapping the one favourite sets the result
        // that carries the goods back to the editor.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, link.intent).setup().get();
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.recycler);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        shadowOf(a).receiveResult(link.intent, shadowOf(favorites).getResultCode(), shadowOf(favorites).getResultIntent());
        assertEquals("T恤", text(a.findViewById(R.id.share_name)));

        // Menu item 1 submits the post: the images are uploaded first, then the post itself is
        // sent.
        shadowOf(a).clickMenuItem(1);
        assertEquals(2, server.call("Home/Mobile/thumb_upload", 1).files.size());
        ApiServer.Request post = server.call("Discuz/Forum/posting", 1);
        // thumb holds the paths the upload returned, in pick order, and theme holds the #…# tags
        // from the text, both as JSON arrays.
        assertEquals("[\"/upload/1.png\",\"/upload/2.png\"] [\"春游\"]", post.p("thumb") + " " + post.p("theme"));
        // The post carries the address text, the fix's latitude, and the linked goods as share.
        assertEquals("广州·天河 23.5 2", post.p("location") + " " + post.p("latitude") + " " + post.p("share"));
        Wait.until(a::isFinishing);
    }

    @Test
    public void locationIsAskedForAndReportedOnceGrantedAndAnEmptyPostIsNotSent() {
        // A network fix, with no permissions granted yet.
        ForumIssueActivity a = issue(BDLocation.TypeNetWorkLocation);
        a.findViewById(R.id.forum_location).performClick();
        // Tapping location without permissions requests both, fine location second.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WHERE);
        // The test delivers the grant itself, with request code 1 and both results granted, as the
        // platform would after the dialog.
        a.onRequestPermissionsResult(1, WHERE, new int[]{0, 0});
        Wait.until(() -> "广州·天河".equals(text(a.findViewById(R.id.forum_address))));
        // Submitting with no text and no images must send no post and keep the editor open.
        shadowOf(a).clickMenuItem(1);
        Wait.until(() -> true);
        assertTrue(server.calls("Discuz/Forum/posting").isEmpty() && !a.isFinishing());
    }
}
