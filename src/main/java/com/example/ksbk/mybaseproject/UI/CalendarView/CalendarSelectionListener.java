/*
 * CalendarView asks isSelected when drawing or tapping a day, then calls onSelected or
 * onUnselected to toggle it.
 */
package com.example.ksbk.mybaseproject.UI.CalendarView;

/**
 * Tells the calendar which days are marked, and hears taps on days. Months are 1-12.
 */
public interface CalendarSelectionListener {
    void onSelected(int year, int month, int day);

    boolean isSelected(int year, int month, int day);

    void onUnselected(int year, int month, int day);
}
