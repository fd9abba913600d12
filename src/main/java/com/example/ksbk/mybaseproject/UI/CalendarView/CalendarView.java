/*
 * Draws the month held in a Calendar as a seven-column grid of square cells and toggles days on
 * tap. Drawing and hit-testing share one mapping: cell width is view width / 7, and grid index is
 * first column + day - 1. Because of that shared mapping, a tap lands on the day drawn under it.
 * Which days are marked lives only in the listener: onDraw and onTouchEvent both ask isSelected,
 * and no day is drawn marked until a listener is set.
 */
package com.example.ksbk.mybaseproject.UI.CalendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * The current month as a grid of weeks (Sunday first). Days the listener reports as selected are
 * drawn on a filled circle; a tap on a day selects or unselects it through the listener.
 */
public class CalendarView extends View {
    private final Calendar month = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarSelectionListener selectedManager;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Day 1 makes DAY_OF_WEEK in firstColumn give the weekday the month starts on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setSelectedManager(CalendarSelectionListener selectedManager) {
        this.selectedManager = selectedManager;
        // Redraws at once so the marks reported by the new listener appear.
        invalidate();
    }

    private int firstColumn() {
        // Calendar.SUNDAY is 1, so Sunday gives column 0 and Saturday column 6.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Six rows of square cells fit any month: a 31-day month starting in column 6 ends at
        // index 36, which is row 5. A width of 700 gives 700 / 7 * 6 = 600.
        setMeasuredDimension(width, width / 7 * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH) + 1;
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int index = firstColumn() + day - 1;
            // Cell centres. With cell 100 and first column 3, day 10 is index 12, so column 5 and
            // row 1, drawn at (550, 150).
            float x = (index % 7 + 0.5f) * cell, y = (index / 7 + 0.5f) * cell;
            boolean selected = selectedManager != null && selectedManager.isSelected(year, monthOfYear, day);
            if (selected) {
                paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
                canvas.drawCircle(x, y, cell * 0.4f, paint);
            }
            paint.setColor(selected ? Color.WHITE : Color.DKGRAY);
            // Subtracting half of ascent + descent moves the baseline so the digits are centred
            // vertically on y.
            canvas.drawText(String.valueOf(day), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && selectedManager != null) {
            float cell = getWidth() / 7f;
            // This inverts the onDraw mapping. With cell 100 and first column 3, a tap at (550,
            // 150) is row 1 and column 5, so 7 + 5 - 3 + 1 gives day 10. Blank cells give a day
            // outside 1..last and are ignored.
            int day = (int) (event.getY() / cell) * 7 + (int) (event.getX() / cell) - firstColumn() + 1;
            if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH) + 1;
                // The listener's current answer decides the direction of the toggle; the redraw
                // then asks it again.
                if (selectedManager.isSelected(year, monthOfYear, day)) {
                    selectedManager.onUnselected(year, monthOfYear, day);
                } else {
                    selectedManager.onSelected(year, monthOfYear, day);
                }
                invalidate();
            }
        }
        // Consumes every event, including ACTION_DOWN, which is what lets the view receive the
        // later ACTION_UP.
        return true;
    }
}
