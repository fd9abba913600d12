/*
 * Draws the seven weekday labels centred in equal columns across the view's width.
 */
package com.example.ksbk.mybaseproject.UI.CalendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The row of weekday names above CalendarView, Sunday first.
 */
public class WeekView extends View {
    private static final String[] DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        paint.setTextSize(13 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        for (int i = 0; i < DAYS.length; i++) {
            // Uses the same column centres as CalendarView, (i + 0.5) × width / 7, so the labels
            // sit over their day columns when both views are equally wide. Subtracting half of
            // ascent + descent centres the text vertically.
            canvas.drawText(DAYS[i], (i + 0.5f) * cell, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
