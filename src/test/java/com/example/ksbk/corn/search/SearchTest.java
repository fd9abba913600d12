/*
 * Drives SearchActivity against a stub article list seeded in start(): twelve corn articles three
 * days apart, one wheat article from now and one maize article dated 20 January of the current
 * year. A search is run by typing a key and sending the IME search action. Each test checks the
 * parameters the screen sends (keyword, last_number, start_time, end_time) through server.last()
 * and what the list shows. History lives in the CacheDb search-record table, which start() empties
 * so each test begins with none.
 */
package com.example.ksbk.corn.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ksbk.corn.detail.ArticleDetailActivity;
import com.example.ksbk.mybaseproject.repository.CacheDb;
import com.gz.gartarex.corn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final Server server = new Server();
    private SearchActivity activity;
    private RecyclerView recycler;

    @Before
    public void start() {
        // Issue times are in seconds and article i is i*3 days old, so a 7-day range holds a0, a1
        // and a2 (0, 3 and 6 days) but not a3 at 9 days.
        long now = System.currentTimeMillis() / 1000;
        List<Object> articles = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // The content is escaped HTML, which the list shows as plain text, so the row for a0
            // reads text 0.
            articles.add(Json.obj("article_id", "a" + i, "title", "corn news " + i, "content", "&lt;p&gt;text " + i + "&lt;/p&gt;",
                    "issue_time", String.valueOf(now - i * 3 * 86400L), "is_bigpage", 1));
        }
        articles.add(Json.obj("article_id", "w", "title", "wheat", "content", "", "issue_time", String.valueOf(now), "is_bigpage", 2));
        // Maize falls on 20 January of this year, at the current time of day, so a January range
        // finds it.
        Calendar january = Calendar.getInstance();
        january.set(Calendar.MONTH, Calendar.JANUARY);
        january.set(Calendar.DAY_OF_MONTH, 20);
        articles.add(Json.obj("article_id", "m", "title", "maize", "content", "", "issue_time",
                String.valueOf(january.getTimeInMillis() / 1000), "is_bigpage", 1));
        server.store.seed.put("articles", articles);
        // Empties the search-record table so history checks count only this test's searches.
        CacheDb.getInstance(RuntimeEnvironment.getApplication()).getSession().getSearchRecordDao().deleteAll();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        recycler = (RecyclerView) activity.findViewById(R.id.recycler);
    }

    private void search(String key) {
        EditText input = (EditText) activity.findViewById(R.id.search);
        input.setText(key);
        // Firing IME_ACTION_SEARCH on the input asks the screen to search, as the keyboard's
        // search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchPagesOnScrollAndOpensAnArticle() {
        search("corn");
        // The first page holds 10 of the 12 corn articles and is asked for with last_number 0 and
        // no time range.
        Wait.until(() -> recycler.getAdapter().getItemCount() == 10);
        assertEquals("corn", server.last().p("keyword"));
        assertEquals("0", server.last().p("last_number"));
        assertFalse(server.last().params.containsKey("start_time"));

        // Scrolling to the last loaded row asks for the next page with last_number 10, which adds
        // the remaining 2.
        recycler.scrollToPosition(9);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 12);
        assertEquals("10", server.last().p("last_number"));
        // Paging adds no history record, so one corn search leaves one row.
        assertEquals(1, CacheDb.peekInstance().getSession().getSearchRecordDao().loadAll().size());

        recycler.scrollToPosition(0);
        // Idles the main looper so row 0 is laid out again before its view holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        String content = ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString();
        assertEquals("text 0", content.trim());
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a0", opened.getStringExtra("articleId"));
    }

    @Test
    public void timeChipSetsTheRangeAndTappingItClearsIt() {
        View chip = activity.findViewById(R.id.tv_searchTime);
        // tv_time2 sets a 7-day range shown on the chip, sent as end minus start of 604800 seconds
        // with 5 seconds of slack.
        activity.findViewById(R.id.tv_time2).performClick();
        assertEquals("近7天", ((TextView) chip).getText().toString());
        search("corn");
        Wait.until(() -> recycler.getAdapter().getItemCount() == 3);
        long start = Long.parseLong(server.last().p("start_time"));
        long end = Long.parseLong(server.last().p("end_time"));
        assertEquals(7 * 86400L, end - start, 5);
        // a start month picked, then the end picker closed: the 7 days stay in use
        activity.findViewById(R.id.tv_time4).performClick();
        // The first submit confirms the start month; cancelling the end picker that follows keeps
        // the earlier range.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().cancel();
        search("corn");
        Wait.until(() -> server.api.requests.size() == 2);
        assertEquals(7 * 86400L, Long.parseLong(server.last().p("end_time")) - Long.parseLong(server.last().p("start_time")), 5);

        // Tapping the chip drops the range and hides it, so the next search has no bounds and
        // fills a 10-row page.
        chip.performClick();
        assertEquals(View.GONE, chip.getVisibility());
        search("corn");
        Wait.until(() -> recycler.getAdapter().getItemCount() == 10);
        assertFalse(server.last().params.containsKey("start_time"));

        // A custom range of one month (the wheels' first entries: January of this year) takes in the whole month.
        activity.findViewById(R.id.tv_time4).performClick();
        // Two submits confirm the start and end pickers at January, and the maize search then
        // returns its one article.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        search("maize");
        Wait.until(() -> recycler.getAdapter().getItemCount() == 1);
    }

    @Test
    public void historyIsKeptNewestFirstRestoredAndDeleted() {
        // Wheat is saved with no range and corn with the 1-day range from tv_time1.
        search("wheat");
        Wait.until(() -> server.api.requests.size() == 1);
        activity.findViewById(R.id.tv_time1).performClick();
        search("corn");
        Wait.until(() -> server.api.requests.size() == 2);

        // A fresh screen with an empty key shows the saved history, newest first, in the same
        // recycler.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.recycler);
        assertEquals(2, history.getAdapter().getItemCount());
        View newest = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("corn", ((TextView) newest.findViewById(R.id.tv_key)).getText().toString());
        assertEquals("近1天", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());

        // The delete icon removes the record from both the list and the table.
        newest.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals(1, CacheDb.peekInstance().getSession().getSearchRecordDao().loadAll().size());

        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a history row puts its key back into the input and runs that search again.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> server.api.requests.size() == 3);
        assertEquals("wheat", server.last().p("keyword"));
        assertEquals("wheat", ((TextView) again.findViewById(R.id.search)).getText().toString());
    }

    @Test
    public void emptyKeyWithoutRangeSendsNothingAndAnEmptyPageShowsTheLabel() {
        // A blank key with no range gets a toast and sends nothing, while a key that matches
        // nothing shows tv_empty.
        search("  ");
        assertEquals("请输入搜索关键词或者选择搜索时间段", ShadowToast.getTextOfLatestToast());
        assertTrue(server.api.requests.isEmpty());

        search("rice");
        Wait.until(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAnswerAfterTheScreenWasLeftIsTakenWithoutACrash() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = screen.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        search("corn");
        // The adapter is kept before the screen is destroyed, and the late page still fills it
        // with 10 rows without a crash.
        RecyclerView.Adapter<?> results = list.getAdapter();
        screen.pause().stop().destroy();
        Wait.until(() -> results.getItemCount() == 10);
    }
}
