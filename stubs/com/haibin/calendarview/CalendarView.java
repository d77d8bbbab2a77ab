// Stands in for haibin CalendarView (com.haibin:calendarview): a month grid of day cells with scheme colours.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * Six weeks from the Sunday before the 1st of the shown month. A tap selects the day (and shows its
 * month when it lies in the previous or next one).
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private String selected = "";
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 24, 0, 24);
                cell.setOnClickListener(v -> select((Calendar) v.getTag(), true));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        shown.set(DAY_OF_MONTH, 1);
        draw();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Marks the days by their key (Calendar.toString()) with each one's scheme colour. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map;
        draw();
    }

    /** Shows the current month and selects today. */
    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar();
        today.setYear(now.get(YEAR));
        today.setMonth(now.get(MONTH) + 1);
        today.setDay(now.get(DAY_OF_MONTH));
        showMonth(today);
        select(today, false);
    }

    /**
     * Unlike the library, whose months swipe in a pager, the month shown here changes only through
     * scrollToCurrent or a tap on a day of the previous or next month.
     */
    private void showMonth(Calendar day) {
        shown.set(day.getYear(), day.getMonth() - 1, 1);
        if (monthListener != null) monthListener.onMonthChange(day.getYear(), day.getMonth());
    }

    private void select(Calendar day, boolean isClick) {
        selected = day.toString();
        if (day.getYear() != shown.get(YEAR) || day.getMonth() != shown.get(MONTH) + 1) showMonth(day);
        draw();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private void draw() {
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        c.add(DAY_OF_MONTH, 1 - c.get(DAY_OF_WEEK));
        for (int i = 0; i < 42; i++, c.add(DAY_OF_MONTH, 1)) {
            TextView cell = (TextView) ((LinearLayout) getChildAt(i / 7)).getChildAt(i % 7);
            Calendar day = new Calendar();
            day.setYear(c.get(YEAR));
            day.setMonth(c.get(MONTH) + 1);
            day.setDay(c.get(DAY_OF_MONTH));
            Calendar scheme = schemes.get(day.toString());
            cell.setTag(scheme != null ? scheme : day);
            cell.setText(String.valueOf(day.getDay()));
            cell.setBackgroundColor(scheme != null ? scheme.getSchemeColor() : Color.TRANSPARENT);
            boolean sel = selected.equals(day.toString());
            cell.setTextColor(sel ? Color.BLUE : c.get(MONTH) == shown.get(MONTH) ? Color.BLACK : Color.LTGRAY);
            cell.setTypeface(null, sel ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
