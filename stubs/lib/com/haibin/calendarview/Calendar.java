// Stand-in for haibin CalendarView's Calendar: one day cell (month 1 to 12) and whether it is
// today and in the month shown.
package com.haibin.calendarview;

public class Calendar {
    private final int year, month, day;
    private final boolean currentDay, currentMonth;

    public Calendar(int year, int month, int day, boolean currentDay, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
