/*
 * Fills a ScrollView with one TextView per item, padded by a blank row at each end, and keeps the
 * view exactly three rows high. All geometry rests on itemHeight, the measured height of one row.
 * A scroll offset of row × itemHeight shows rows row..row+2, and the middle one is selected. While
 * scrolling, onScrollChanged recolours the row nearest the middle. After the finger lifts,
 * onTouchEvent starts scrollStopCheck, which waits for the fling to stop, snaps to a whole row and
 * reports the selection.
 */
package com.example.ksbk.mybaseproject.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows three rows, the middle one is the selection, and a released scroll
 * snaps to the nearest row. One blank row pads each end of the list, so the index given to the
 * listener is the item's position plus 1.
 */
public class WheelView extends ScrollView {

    /**
     * Gets (position in the list + 1, item) when a scroll stops on an item.
     */
    public interface OnWheelViewListener {
        void onChanged(int index, String item);
    }

    private static final int OFFSET = 1;
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;

    private LinearLayout itemLayout;
    private final List<String> items = new ArrayList<>();
    /**
     * Index into items with padding included; at scroll offset 0 the middle row is index OFFSET.
     */
    private int selectedIndex = OFFSET;
    /**
     * Stays 0 until the first row is measured; onMeasure and the scroll handlers skip their
     * height-based work while it is 0.
     */
    private int itemHeight = 0;
    private int textSize = 20;
    /**
     * The scroll position seen at the previous poll of scrollStopCheck.
     */
    private int lastScrollY;
    private OnWheelViewListener listener;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // Still moving since the last poll, as during a fling, so poll again in 50 ms.
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // With itemHeight 100 and scrollY 240, row = round(2.4) = 2, so the selection is index
            // 3 and the view snaps to 200.
            int row = Math.round(scrollY / (float) itemHeight);
            // The largest row is the last whose three-row window fits: 5 items plus 2 blanks give
            // 7 rows, so row is at most 4 and the index at most 5. An empty list gives -1 here,
            // which is raised to 0.
            row = Math.max(0, Math.min(row, items.size() - DISPLAY_COUNT));
            selectedIndex = row + OFFSET;
            if (row * itemHeight != scrollY) {
                smoothScrollTo(0, row * itemHeight);
            }
            // Reported at once, while the snap animation may still be running.
            if (listener != null && selectedIndex < items.size()) {
                listener.onChanged(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemLayout);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        itemLayout.removeAllViews();
        for (String item : items) {
            itemLayout.addView(createItemView(item));
        }
        // The selection index survives a new list if it still points at a real item; otherwise it
        // goes back to the first. No scroll happens here.
        if (selectedIndex >= items.size() - OFFSET) {
            selectedIndex = OFFSET;
        }
        // Lets onMeasure apply the three-row height now that itemHeight is known.
        requestLayout();
        refreshColors();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Cleared so measureItem re-measures the first row at the new size; the rows after it only
        // get the new size.
        itemHeight = 0;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView tv = (TextView) itemLayout.getChildAt(i);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            measureItem(tv);
        }
        requestLayout();
    }

    /**
     * Selects the item at position (0-based, without the padding row) and scrolls to it.
     */
    public void setSelection(final int position) {
        selectedIndex = position + OFFSET;
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when itemHeight is set. Scrolling to row
                // position puts item position + OFFSET in the middle.
                smoothScrollTo(0, position * itemHeight);
            }
        });
        refreshColors();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView createItemView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        measureItem(tv);
        return tv;
    }

    private void measureItem(TextView tv) {
        // Only the first measured row sets the height; all rows share text size, single line and
        // padding, so they are treated as equally tall.
        if (itemHeight == 0) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            tv.measure(unspecified, unspecified);
            itemHeight = tv.getMeasuredHeight();
        }
    }

    private void refreshColors() {
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            ((TextView) itemLayout.getChildAt(i)).setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Before any row is measured, the parent's height spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // The nearest row to the middle, without clamping, so the recolouring follows the
            // finger.
            selectedIndex = Math.round(t / (float) itemHeight) + OFFSET;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // Removing the callback first keeps a single poller running when several gestures end
            // close together.
            removeCallbacks(scrollStopCheck);
            postDelayed(scrollStopCheck, 50);
        }
        return super.onTouchEvent(ev);
    }
}
