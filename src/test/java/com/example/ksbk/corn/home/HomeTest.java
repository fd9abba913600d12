/*
 * Launches the app through AppStart and drives the home tab: the feed's pages, adverts, read
 * marking and pull-to-refresh. It also covers the classify navigation in the drawer, the top grid
 * and the pager, plus ClassifyListActivity's paged lists. Seed data comes from the server store,
 * and addArticles grows a classify so its lists get a second page. Assertions read the server's
 * numbered calls, server.call(act, n), to check the paging offset each request sent. Helpers find
 * the MainFragment of a fresh launch, read tab titles, and step the drawer and pull-to-refresh
 * views until their motion has ended.
 */
package com.example.ksbk.corn.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.*;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.*;

import com.example.ksbk.corn.AppStart;
import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.corn.javaBean.*;
import com.example.ksbk.mybaseproject.AccountOperate.LoginActivity;
import com.example.ksbk.mybaseproject.BaseActivity.WebActivity;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stubserver.*;
import testsupport.Server;
import testsupport.Wait;

/** The home tab from the app's start: the feed (SubHomeFragment), the classify navigation (MainFragment), the classify pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Server server = new Server();

    /** count more articles of this classify, older than the seed's (image rows). */
    private void addArticles(int count, String classify) {
        // Keys are x0, x1 and so on, so a second call would replace earlier entries rather than
        // add to them; each test calls this once.
        for (int i = 0; i < count; i++) {
            ArticleActs.of(server.store).articles.put("x" + i, new LinkedHashMap<>(Json.obj("article_id", "x" + i, "title", "x",
                    "classify_id", classify, "issue_time", "1700000000", "is_bigpage", 2, "thumb", List.of())));
        }
    }

    private static MainFragment home() throws Exception {
        // Each call launches the app anew and searches its fragments; the test fails with an
        // AssertionError if no MainFragment is attached.
        for (Fragment f : ((FragmentActivity) AppStart.launch().get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    private static List<String> tabs(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        // String.valueOf turns a tab without text into the string null instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        return names;
    }

    /** Waits for the drawer's slide to end; its drag helper moves on in computeScroll, as a frame would call it. */
    private static void drawer(MainFragment home, boolean open) {
        Wait.until(() -> {
            home.drawerLayout.computeScroll();
            return home.drawerLayout.isDrawerOpen(Gravity.START) == open;
        });
    }

    /** Refresh through the pull-to-refresh layout, once its last refresh has ended (as a pull would). */
    private static void pull(PtrFrameLayout ptr) {
        // Waiting for the content to be back at top 0, not only for refreshing to end, keeps
        // autoRefresh from starting while the previous refresh is still animating.
        Wait.until(() -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
        ptr.autoRefresh();
    }

    @Test
    public void feedShowsAdsAndBothRowStylesPagesAndRefreshes() throws Exception {
        addArticles(5, "1");   // 13 in all: the feed has a second page
        Activity activity = AppStart.launch().get();
        RecyclerView feed = AppStart.firstPageLoaded(activity);
        // Paging offsets: the first request sends last_number 0.
        assertEquals("0", server.call("home/home", 1).p("last_number"));
        assertEquals(11, feed.getAdapter().getItemCount());   // the banner and 10 articles
        // Positions 0, 1 and 2 have view types 1, 2 and 3: the banner, then the two article row
        // styles.
        for (int style = 1; style <= 3; style++) assertEquals(style, feed.getAdapter().getItemViewType(style - 1));
        assertEquals("农机补贴新政解读", text(row(feed, 1), R.id.tv_title));   // article 7: one thumb
        assertEquals("图集：病虫害识别", text(row(feed, 2), R.id.tv_title));   // article 6: the image strip

        // Binding row 10, the last of 11, asks for the next page with last_number 10; the
        // remaining 3 of 13 articles bring the count to 14, banner included.
        row(feed, 10);   // near the end: the next page
        assertEquals("10", server.call("home/home", 2).p("last_number"));
        Wait.until(() -> feed.getAdapter().getItemCount() == 14);
        // A refresh starts again from last_number 0 and replaces the list, so the count drops back
        // to 11 instead of growing.
        pull(activity.findViewById(R.id.ptr));
        assertEquals("0", server.call("home/home", 3).p("last_number"));
        Wait.until(() -> feed.getAdapter().getItemCount() == 11);
    }

    @Test
    public void adTapOpensItsArticleOrWebPageAndIsCounted() throws Exception {
        Activity activity = AppStart.launch().get();
        ViewPager banner = row(AppStart.firstPageLoaded(activity), 0).findViewById(R.id.viewpager);
        banner.getChildAt(0).performClick();   // advert 1: redirect_type 5, article 5
        Intent article = next(activity, ArticleDetailActivity.class);
        assertEquals("5", article.getStringExtra("articleId"));
        assertEquals(2, article.getIntExtra("type", 0));
        // The first home/ad_num call carries the id of the tapped advert.
        assertEquals("1", server.call("home/ad_num", 1).p("id"));
        banner.getChildAt(1).performClick();   // advert 2: redirect_type 3
        assertEquals("http://ad.example/spring.html", next(activity, WebActivity.class).getStringExtra("url"));
        // The web advert's click is counted asynchronously, hence the wait on the store.
        Wait.until(() -> ArticleActs.of(server.store).adClicks.get("2") != null);
    }

    @Test
    public void articleTapOpensTheDetailAndTheRowTurnsRead() throws Exception {
        Activity activity = AppStart.launch().get();
        RecyclerView feed = AppStart.firstPageLoaded(activity);
        int unread = ((TextView) row(feed, 1).findViewById(R.id.tv_title)).getCurrentTextColor();
        row(feed, 1).performClick();
        Intent detail = next(activity, ArticleDetailActivity.class);
        assertEquals("7", detail.getStringExtra("articleId"));
        assertEquals(1, detail.getIntExtra("type", 0));

        ArticleBean read = new ArticleBean();   // what the detail page stores once it has shown the article
        read.setArticleId("7");
        CacheDb.peekInstance().getSession().getArticleBeanDao().insertOrReplace(read);
        // Delivering the detail's result makes the row recheck the cache, and its title turns
        // gray_text; the earlier colour must differ for this to prove a change.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        int gray = activity.getResources().getColor(R.color.gray_text);
        Wait.until(() -> ((TextView) row(feed, 1).findViewById(R.id.tv_title)).getCurrentTextColor() == gray);
        assertNotEquals(unread, gray);
    }

    @Test
    public void classifiesFillTheDrawerTheTopGridAndOnePagePerClassify() throws Exception {
        MainFragment home = home();
        Wait.until(() -> home.pageAdapter.getCount() == 4);   // home and the 3 classifies
        assertEquals(3, home.recyclerMenuOne.getAdapter().getItemCount());
        assertEquals(2, home.recyclerMenuTwo.getAdapter().getItemCount());   // before a pick: classify 0's subs
        assertEquals(3, home.menuTop_gv.getAdapter().getCount());
        // 78 = 4 * 12 + 3 * 10; the factor 4 matches the four pages waited for above.
        Wait.until(() -> home.pointRangeView.getMeasuredWidth() == 4 * 12 + 3 * 10);   // 4 points

        // Pager page 2 is the second classify, because page 0 is the home feed; its tabs start
        // with the all tab.
        home.viewpager.setCurrentItem(2);
        Wait.until(() -> home.pageAdapter.currentFragment instanceof SubClassifyFragment);
        assertEquals("图片", home.toobarTitle.getText().toString());
        assertEquals(List.of("所有", "图集", "视频"), tabs(((SubClassifyFragment) home.pageAdapter.currentFragment).tabLayout));

        View icon = null;   // the toolbar's navigation icon opens and closes the drawer
        // The icon is the toolbar's ImageButton child; if there were several the last would win,
        // and if there were none the click would throw.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) icon = home.toolbar.getChildAt(i);
        }
        icon.performClick();
        drawer(home, true);
        icon.performClick();
        drawer(home, false);

        row(home.recyclerMenuOne, 2).performClick();   // level 1 shows the classify's subs in level 2
        assertEquals(0, home.recyclerMenuTwo.getAdapter().getItemCount());   // 专题 has none
        row(home.recyclerMenuOne, 0).performClick();
        row(home.recyclerMenuTwo, 1).performClick();   // level 2: the classify's page, the sub's tab
        // Sub 1 of classify 0 lands on pager page 1 (classify index + 1, since page 0 is the feed)
        // and inner tab 2 (sub index + 1, since tab 0 is the all tab).
        Wait.until(() -> home.viewpager.getCurrentItem() == 1);
        assertEquals(2, ((SubClassifyFragment) home.pageAdapter.currentFragment).getViewpager().getCurrentItem());
    }

    @Test
    public void topMenuOpensPagesAndOffersLoginAndTheNextStartShowsTheKeptClassifies() throws Exception {
        MainFragment home = home();
        GridView grid = home.menuTop_gv;
        home.toolbar.getMenu().performIdentifierAction(R.id.home_right_menu, 0);
        assertEquals(View.VISIBLE, home.fayTopMenu.getVisibility());
        assertEquals(View.VISIBLE, home.btnSubmit.getVisibility());   // logged out
        Wait.until(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Grid item 2 opens page 3 by the same +1 offset and hides the overlay.
        Wait.until(() -> home.viewpager.getCurrentItem() == 3 && home.fayTopMenu.getVisibility() == View.GONE);
        home.toolbar.getMenu().performIdentifierAction(R.id.home_right_menu, 0);
        home.btnSubmit.performClick();
        next(home.getActivity(), LoginActivity.class);

        server.api.stop();   // no answer this time: the kept list
        // A second launch with the server stopped still shows 4 pages and 3 classifies, so the
        // list kept from the first launch is used.
        MainFragment second = home();
        assertEquals(4, second.pageAdapter.getCount());
        assertEquals(3, second.recyclerMenuOne.getAdapter().getItemCount());
    }

    @Test
    public void classifyListActivityShowsTheSubsOfItsExtraAndPages() throws Exception {
        addArticles(11, "2");   // 13 in classify 2
        // The first seed classify, parsed the way the app parses it; position 1 makes the activity
        // open on its second sub.
        ClassifyBean bean = JsonParser.parseList(Json.write(server.store.seedList("classifies")), ClassifyBean.class).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class)
                .putExtra("bean", bean).putExtra("position", 1);
        ClassifyListActivity activity = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
        assertEquals("资讯", text(activity.getWindow().getDecorView(), R.id.toobar_title));
        SubClassifyFragment page = activity.subClassifyFragment;
        assertEquals(List.of("要闻", "种植"), tabs(page.tabLayout));
        // The position extra selects tab 1.
        assertEquals(1, page.getViewpager().getCurrentItem());
        ApiServer.Request first = server.call("home/classify_detail", 1);
        assertEquals("2", first.p("classify_id"));
        assertEquals("0", first.p("last_number"));

        // The shown list is picked by classifyId 2; the cast inside the filter requires every
        // child fragment to be a ClassifyListFragment.
        ClassifyListFragment shown = (ClassifyListFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(f -> "2".equals(((ClassifyListFragment) f).classifyId)).findFirst().get();
        Wait.until(() -> shown.recycler.getAdapter().getItemCount() == 10);
        // Classify 2 now holds 13 articles: 10 on the first page, and binding row 9 asks from
        // last_number 10, which adds the last 3.
        row(shown.recycler, 9);
        assertEquals("10", server.call("home/classify_detail", 2).p("last_number"));
        Wait.until(() -> shown.recycler.getAdapter().getItemCount() == 13);
        // A refresh reloads from offset 0 and replaces the list, so the count returns to 10.
        pull(shown.ptrlayout);
        assertEquals("0", server.call("home/classify_detail", 3).p("last_number"));
        Wait.until(() -> shown.recycler.getAdapter().getItemCount() == 10);
    }
}
