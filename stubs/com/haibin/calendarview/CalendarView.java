// Stand-in for haibin CalendarView (com.haibin:calendarview, not served here): a month grid (week-day header
// and one cell per day, weeks starting on Sunday) that pages month by month, marks the scheme dates added
// (their cells are drawn highlighted and report isSelected()), and passes day taps to the intercept listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class CalendarView extends LinearLayout {
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Set<Calendar> schemes = new HashSet<>();
    private final int curYear;
    private final int curMonth;
    private int showYear;
    private int showMonth;
    private OnCalendarInterceptListener interceptListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = showYear = now.get(java.util.Calendar.YEAR);
        curMonth = showMonth = now.get(java.util.Calendar.MONTH) + 1;
        layoutMonth();
    }

    public int getCurYear() { return curYear; }

    public int getCurMonth() { return curMonth; }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; }

    public void setOnYearChangeListener(OnYearChangeListener l) { yearListener = l; }

    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }

    /** Marks a date; its cell is redrawn when its month shows. */
    public void addSchemeDate(Calendar calendar) {
        schemes.add(calendar);
        layoutMonth();
    }

    /**
     * The smoothScroll argument is ignored here, and the grid is simply rebuilt for the previous
     * month. In the library it decides whether the month pager animates to the new page.
     */
    public void scrollToPre(boolean smoothScroll) { showMonth(showYear, showMonth - 1); }

    /**
     * As with scrollToPre, smoothScroll has no effect here, though the library uses it to animate
     * the pager.
     */
    public void scrollToNext(boolean smoothScroll) { showMonth(showYear, showMonth + 1); }

    /** Jumps to the same month of the given year. */
    public void showYearSelectLayout(int year) { showMonth(year, showMonth); }

    /**
     * showYearSelectLayout also comes through here, so in this stub it jumps straight to that
     * year's month. The library's version opens its year-picking layout instead.
     */
    private void showMonth(int year, int month) {
        if (month < 1) { year--; month = 12; }
        if (month > 12) { year++; month = 1; }
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        layoutMonth();
        if (yearChanged && yearListener != null) yearListener.onYearChange(year);
        if (monthListener != null) monthListener.onMonthChange(year, month);
    }

    private void layoutMonth() {
        removeAllViews();
        addView(row(WEEK, null));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int start = 1 - lead; start <= days; start += 7) {
            String[] texts = new String[7];
            for (int i = 0; i < 7; i++) texts[i] = start + i >= 1 && start + i <= days ? String.valueOf(start + i) : "";
            addView(row(texts, start));
        }
    }

    private LinearLayout row(String[] texts, Integer firstDay) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setMinHeight(40 * getResources().getDisplayMetrics().densityDpi / 160);
            cell.setText(texts[i]);
            if (firstDay != null && !texts[i].isEmpty()) bindDay(cell, firstDay + i);
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    private void bindDay(TextView cell, int day) {
        Calendar date = new Calendar();
        date.setYear(showYear);
        date.setMonth(showMonth);
        date.setDay(day);
        if (schemes.contains(date)) {
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(Color.parseColor("#FFFF6A3C"));
            cell.setBackground(mark);
            cell.setTextColor(Color.WHITE);
            cell.setSelected(true);
        }
        cell.setOnClickListener(v -> {
            if (interceptListener != null && interceptListener.onCalendarIntercept(date)) {
                interceptListener.onCalendarInterceptClick(date, true);
            }
        });
    }
}
