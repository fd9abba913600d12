/*
 * Tests the app's custom views one at a time on a plain activity from Ui.activity(). Each view is
 * built in code, often with attributes from Ui.attrs, and driven by touch events, measure and
 * layout calls or its own setters. touch() builds a single-pointer event at a given time. drag()
 * plays a four-step swipe and lets the view settle. list() sets up a RecyclerView with a
 * DividerDecoration and returns its layout manager so tests can read the space given to each item.
 * The PointRangeView test reads drawn pixels, which needs the native graphics mode.
 */
package com.example.ksbk.mybaseproject.UI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.attrs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.example.ksbk.corn.ui.ArrayImageView;
import com.example.ksbk.corn.ui.NoScrollViewPager;
import com.example.ksbk.mybaseproject.Bean.Forum.CommentForumBean;
import com.example.ksbk.mybaseproject.UI.Forum.InputEditText;
import com.gz.gartarex.corn.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity.
     */
    private final Activity a = Ui.activity();

    /**
     * The down time is always zero; only the event time changes, which matters where speed is
     * measured, as in drag.
     */
    private static MotionEvent touch(int action, float x, float y, long time) {
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void textViewLayShowsItsTextsAndArrow() {
        // The rightArrow attribute shows the arrow; with no left image attribute the left icon
        // stays hidden.
        TextViewLay lay = new TextViewLay(a, attrs(R.attr.leftText, "余额", R.attr.rightText, "12.00",
                R.attr.rightArrow, "@drawable/search_icon"));
        assertEquals("余额", text(lay.findViewById(R.id.tv_left_text)));
        assertEquals("12.00", text(lay.findViewById(R.id.tv_right_text)));
        assertEquals(View.VISIBLE, lay.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.GONE, lay.findViewById(R.id.iv_left).getVisibility());
    }

    @Test
    public void ratingBarTouchSetsRatingInSteps() {
        // Five stars with a 0.5 step, not an indicator, so touches change the rating.
        RatingBarPlus bar = new RatingBarPlus(a, attrs(R.attr.numStars, "5", R.attr.stepSize, "0.5",
                R.attr.isIndicator, "false", R.attr.bgStar, "@drawable/ic_welcome_dot", R.attr.frontStar, "@drawable/ic_welcome_cur_dot"));
        float[] reported = {-1};
        bar.setOnProgressChangeListener(p -> reported[0] = p);
        // A touch at 2.6 star widths snaps to the 0.5 step below it, 2.5, and the bar consumes the
        // event.
        assertTrue(bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, bar.starWidth * 2.6f, 1, 0)));
        assertEquals(2.5f, reported[0], 0);
        bar.setRating(3.7f);
        // setRating snaps as well: 3.7 becomes 3.5 with a 0.5 step.
        assertEquals(3.5f, bar.getProgress(), 0);
        bar.setStepSize(0.3f);   // 0.7 / 0.3 has no exact decimal form
        // Changing the step snaps the rating again; 3.6 is twelve steps of 0.3, and the tolerance
        // absorbs float error.
        assertEquals(3.6f, bar.getProgress(), 1e-5f);
    }

    @Test
    public void ratingBarMadeInCodeIsSizedByTheBitmapSetLater() {
        // A bar built without attributes has no star size until a bitmap is set.
        RatingBarPlus bar = new RatingBarPlus(a);
        bar.setNumStars(5);
        bar.setBgBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        // Five 40×30 stars measure 200 wide and 30 high, with no gap between stars here.
        assertEquals(200, bar.getMeasuredWidth());
        assertEquals(30, bar.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pointRangeViewColoursOnlyTheCurrentPoint() {
        PointRangeView view = Ui.layout(new PointRangeView(a, attrs(R.attr.pointCount, "3", R.attr.currentPoint, "2",
                R.attr.activeColor, "@color/colorPrimary", R.attr.inactiveColor, "@color/colorPrimaryDark")), 80, 12);
        Bitmap bitmap = Bitmap.createBitmap(80, 12, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int active = a.getColor(R.color.colorPrimary), inactive = a.getColor(R.color.colorPrimaryDark);
        // The three points across 80 px are sampled at x 6, 28 and 50; with currentPoint 2, only
        // the middle one has the active colour.
        assertEquals(inactive, bitmap.getPixel(6, 6));
        assertEquals(active, bitmap.getPixel(28, 6));
        assertEquals(inactive, bitmap.getPixel(50, 6));
    }

    @Test
    public void clearEditTextIconClearsText() {
        ClearEditText edit = new ClearEditText(a);
        edit.setLayoutParams(new LinearLayout.LayoutParams(300, 60));
        Ui.layout(edit, 300, 60);
        // Text of only spaces counts as empty, so no clear icon is set.
        edit.setText("   ");
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("corn");
        // Bounds wider than zero show that the icon is sized, not only present.
        assertTrue(edit.getCompoundDrawables()[2].getBounds().width() > 0);   // the icon shows
        // An up event at x 295, near the right edge and inside the icon, clears the text and
        // removes the icon.
        edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 295, 30, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void itemEditLayShowsTitleAndPassesFieldTapsToTheRow() {
        // With editFocus false, a tap on the field goes to the row's own click listener.
        ItemEditLay item = new ItemEditLay(a, attrs(R.attr.titleText, "收货人", R.attr.editFocus, "false"));
        boolean[] clicked = {false};
        item.setOnClickListener(v -> clicked[0] = true);
        item.setText("张三");
        assertEquals("收货人", text(item.getTitle()));
        assertEquals("张三", item.getText());
        item.getEditText().performClick();
        assertTrue(clicked[0]);
    }

    /**
     * Moves in four equal steps 100 ms apart, idles two seconds so any snap animation runs, then
     * calls computeScroll once more so the view takes the scroller's last position.
     */
    private static void drag(PullPushView view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, fromY, t));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, t + 100 * i));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, toY, t + 500));
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        view.computeScroll();
    }

    @Test
    public void pullPushViewSnapsToTheViewDraggedPastHalfway() {
        PullPushView view = new PullPushView(a);
        view.addView(new View(a), new LinearLayout.LayoutParams(500, 1000));
        view.addView(new View(a), new LinearLayout.LayoutParams(500, 1000));
        // The view is built in code, not inflated, so onFinishInflate is called by hand before
        // layout.
        view.onFinishInflate();
        Ui.layout(view, 500, 1000);
        // A 300 px drag on a 1000 px page is under halfway, so the view snaps back to 0; a 700 px
        // drag is past halfway, so it snaps to the second child at 1000.
        drag(view, 900, 600);
        assertEquals(0, view.getScrollY());
        drag(view, 900, 200);
        assertEquals(1000, view.getScrollY());
    }

    @Test
    public void pullPushViewLaysOutItsChildrenFromItsOwnCorner() {
        PullPushView view = new PullPushView(a);
        view.addView(new View(a), new LinearLayout.LayoutParams(500, 1000));
        view.addView(new View(a), new LinearLayout.LayoutParams(500, 1000));
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // Children are placed relative to the view, so the view's own offset of (20, 100) must not
        // appear in their bounds.
        view.layout(20, 100, 520, 1100);   // below a toolbar, after a margin
        assertEquals(new Rect(0, 0, 500, 1000), bounds(view.getChildAt(0)));
        assertEquals(new Rect(0, 1000, 500, 2000), bounds(view.getChildAt(1)));
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void autoLineViewGroupWrapsChildrenToANewLine() {
        AutoLineViewGroup group = new AutoLineViewGroup(a, attrs(R.attr.lineSpace, "10px", R.attr.itemSpace, "20px"));
        for (int i = 0; i < 3; i++) {
            TextView tag = new TextView(a);
            tag.setWidth(100);
            tag.setHeight(40);
            group.addView(tag);
        }
        // With 20 px item space, two 100 px children take 220 of 260 and a third would need 340,
        // so it wraps. That puts the second child at left 120 and the third at left 0, top 40 + 10
        // = 50, for a height of 90.
        group.measure(View.MeasureSpec.makeMeasureSpec(260, View.MeasureSpec.EXACTLY), 0);
        group.layout(0, 0, 260, group.getMeasuredHeight());
        assertEquals(90, group.getMeasuredHeight());
        assertEquals(120, group.getChildAt(1).getLeft());
        assertEquals(0, group.getChildAt(2).getLeft());
        assertEquals(50, group.getChildAt(2).getTop());
    }

    @Test
    public void autoLineViewGroupFitsItsWidestLineAndLaysOutInItsOwnSpace() {
        AutoLineViewGroup group = new AutoLineViewGroup(a, attrs(R.attr.lineSpace, "10px", R.attr.itemSpace, "20px"));
        for (int width : new int[]{100, 100, 60}) {
            TextView tag = new TextView(a);
            tag.setWidth(width);
            tag.setHeight(40);
            group.addView(tag);
        }
        int atMost260 = View.MeasureSpec.makeMeasureSpec(260, View.MeasureSpec.AT_MOST);
        group.measure(atMost260, 0);
        // The lines are 100 + 20 + 100 = 240 and 60, so the group takes the wider, 240.
        assertEquals(240, group.getMeasuredWidth());   // the first line's width, not the last one's
        // Placed at left 100, the children still start at the group's own 0.
        group.layout(100, 0, 340, 90);   // right of a 100 px neighbour
        assertEquals(0, group.getChildAt(2).getLeft());
        assertEquals(50, group.getChildAt(2).getTop());
        // One line limits the height to a single 40 px row; requestLayout makes the next measure
        // with the same spec run again.
        group.setMaxline(1);
        group.requestLayout();
        group.measure(atMost260, 0);
        assertEquals(40, group.getMeasuredHeight());
        TextView text = new TextView(a);
        // A label far wider than 260 px must be measured no wider than the group's limit.
        text.setText(String.join("", Collections.nCopies(100, "长标签")));
        group.addView(text, 0);
        group.measure(atMost260, 0);
        assertTrue(text.getMeasuredWidth() <= 260);
    }

    @Test
    public void inputEditTextMadeInCodeSendsWhatIsTypedAfterAClear() {
        InputEditText input = new InputEditText(a);
        EditText edit = input.findViewById(R.id.comment_et);
        Object[] sent = {null};
        input.setOnFinishResultListener(data -> sent[0] = data);
        // A reply puts "@小王 " in the field; clearInput empties it, so only the text typed after
        // that is sent.
        input.setReplyInfo("7", "3", "小王", "1");
        assertEquals("@小王 ", edit.getText().toString());
        input.clearInput();
        edit.append("好文");
        input.findViewById(R.id.send_bt).performClick();
        assertEquals("好文", ((CommentForumBean) sent[0]).getContent());
        // A new reply target puts its @ name in front of the text already in the field.
        input.setReplyInfo("8", "4", "小李", "1");
        assertEquals("@小李 好文", edit.getText().toString());
    }

    @Test
    public void imageViewPagerMarksTheShownImageAndReportsItsIndex() {
        ImageViewPager pager = new ImageViewPager(a, attrs());
        a.setContentView(pager);
        int[] clicked = {-1};
        pager.setItemClick((v, index, item) -> clicked[0] = index);
        pager.setImages(Arrays.asList("a.png", "b.png", "c.png"), false);
        ViewPager vp = pager.findViewById(R.id.viewpager);
        LinearLayout dots = pager.findViewById(R.id.dot_lay);
        // Item 4 of the underlying pager shows image 1 of 3, so positions wrap around the image
        // list.
        vp.setCurrentItem(4, false);
        Ui.idle();
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.ic_welcome_cur_dot, dot(dots, 1));
        // The page whose left edge equals the scroll position is the one on screen; clicking it
        // must report index 1.
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                vp.getChildAt(i).performClick();
            }
        }
        assertEquals(1, clicked[0]);
    }

    @Test
    public void arrayImageViewEmptiesTheSlotsAShorterListLeaves() {
        ArrayImageView strip = new ArrayImageView(a);
        // All three slots are filled first, so the test can see that a one-path list empties the
        // two it leaves.
        for (int i = 0; i < 3; i++) ((ImageView) strip.getChildAt(i)).setImageDrawable(new ColorDrawable(Color.RED));
        strip.setPathList(Arrays.asList("/uploads/a.png"));   // after a list of three
        assertNull(((ImageView) strip.getChildAt(1)).getDrawable());
        assertNull(((ImageView) strip.getChildAt(2)).getDrawable());
    }

    @Test
    public void noScrollViewPagerStaysOnItsPageOnASwipe() {
        NoScrollViewPager pager = new NoScrollViewPager(a);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 2;
            }
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(a);
                container.addView(page);
                return page;
            }
        });
        a.setContentView(pager);
        Ui.idle();
        long t = SystemClock.uptimeMillis();
        // Six events from 90% down to 10% of the width, 50 ms apart, make a fast leftward swipe
        // that would change the page on a normal ViewPager.
        for (int i = 0; i <= 5; i++) {   // right to left over most of its width
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(touch(action, pager.getWidth() * (0.9f - 0.16f * i), 10, t + 50 * i));
        }
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * getCreatedFromResId tells which dot drawable an indicator shows.
     */
    private static int dot(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void imageViewPagerTakesAShorterAndAnEmptyList() {
        ImageViewPager pager = new ImageViewPager(a, attrs());
        a.setContentView(pager);
        ViewPager vp = pager.findViewById(R.id.viewpager);
        LinearLayout dots = pager.findViewById(R.id.dot_lay);
        pager.setImages(Arrays.asList("a.png", "b.png", "c.png"), false);
        // After a shorter list the dots are rebuilt for two images, and the current dot follows
        // the pager's new item.
        vp.setCurrentItem(2, false);
        pager.setImages(Arrays.asList("d.png", "e.png"), false);
        vp.setCurrentItem(1, false);
        assertEquals(R.drawable.ic_welcome_dot, dot(dots, 0));
        assertEquals(R.drawable.ic_welcome_cur_dot, dot(dots, 1));
        // An empty list must leave no dots and must not throw.
        pager.setImages(Collections.emptyList(), false);
        Ui.idle();
        assertEquals(0, dots.getChildCount());
    }

    @Test
    public void imageViewPagerScrollsItselfOnlyWhileOnTheScreen() {
        ImageViewPager pager = new ImageViewPager(a, attrs());
        a.setContentView(pager);
        pager.setImages(Arrays.asList("a.png", "b.png"), true);
        ViewPager vp = pager.findViewById(R.id.viewpager);
        int shown = vp.getCurrentItem();
        // Replacing the content detaches the pager: ten seconds pass with no page change, and once
        // it is back one page turns within three seconds.
        a.setContentView(new View(a));
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(shown, vp.getCurrentItem());
        a.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(shown + 1, vp.getCurrentItem());
    }

    /**
     * Attaching the list to the activity and idling lays it out so that its children exist;
     * DividerDecoration gets 4 and 6, which the tests read back as 4 px below and 6 px to the
     * right of items.
     */
    private RecyclerView.LayoutManager list(RecyclerView.LayoutManager manager, int count) {
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(manager);
        list.addItemDecoration(new DividerDecoration(a, R.color.white, 4, 6));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(a)) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() {
                return count;
            }
        });
        a.setContentView(list);
        Ui.idle();
        return manager;
    }

    @Test
    public void dividerDecorationLeavesRoomBetweenItemsOnly() {
        RecyclerView.LayoutManager lm = list(new LinearLayoutManager(a), 2);
        // The last item of a list gets no space below it.
        assertEquals(4, lm.getBottomDecorationHeight(lm.getChildAt(0)));
        assertEquals(0, lm.getBottomDecorationHeight(lm.getChildAt(1)));
        lm = list(new GridLayoutManager(a, 2), 4);
        // In a 2×2 grid, only the left column gets right space and only the top row gets bottom
        // space.
        int[][] rightBottom = {{6, 4}, {0, 4}, {6, 0}, {0, 0}};
        for (int i = 0; i < 4; i++) {
            assertEquals(rightBottom[i][0], lm.getRightDecorationWidth(lm.getChildAt(i)));
            assertEquals(rightBottom[i][1], lm.getBottomDecorationHeight(lm.getChildAt(i)));
        }
    }

    @Test
    public void customDialogButtonsRunTheirListenersAndClose() {
        int[] which = {0};
        // The negative button has no listener, yet tapping it must still close the dialog.
        CustomDialog dialog = new CustomDialog.AlertBuilder(a).setTitle("提示").setMessage("删除地址?")
                .setPositiveButton("确定", (d, w) -> which[0] = w).setNegativeButton("取消", null).create();
        dialog.show();
        assertEquals("删除地址?", text(dialog.findViewById(R.id.dialog_message)));
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The positive listener receives BUTTON_POSITIVE as its which argument.
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
    }
}
