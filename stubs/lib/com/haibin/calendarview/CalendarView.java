// Stand-in for haibin CalendarView's CalendarView: a FrameLayout that shows one month in the
// MonthView subclass named by the layout's month_view attribute (nothing when none is named);
// it starts at today's month, turns a month back or on, and tells the month listener the month
// shown.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CalendarView extends FrameLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private MonthView monthView;
    private OnMonthChangeListener monthChangeListener;
    private int year = getCurYear();
    private int month = getCurMonth();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (!"month_view".equals(attrs.getAttributeName(i))) continue;
            try {
                monthView = (MonthView) Class.forName(attrs.getAttributeValue(i))
                        .getConstructor(Context.class).newInstance(context);
                addView(monthView);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("month_view " + attrs.getAttributeValue(i), e);
            }
        }
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    private void showMonth(int y, int m) {
        year = y;
        month = m;
        if (monthView != null) monthView.setMonth(y, m);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    /** The day tapped last in the month shown (today when it is in it), or null. */
    public Calendar getSelectedCalendar() {
        return monthView == null ? null : monthView.selected();
    }
}
