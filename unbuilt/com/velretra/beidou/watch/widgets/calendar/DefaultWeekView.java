/*
 * Draws each day cell of a one-week calendar row. A stroked circle marks the selected cell, a
 * filled circle marks days inside the delegate's range, and the date is written as month/day.
 * Padding and border sizes are converted from dp once in the constructor. A click acts only while
 * no item is selected: if today is in this week, it selects today, and clearSelectedItem clears
 * the selection again.
 */
package com.velretra.beidou.watch.widgets.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Locale;

public final class DefaultWeekView extends WeekView {

    private int mPadding;
    private int mSelectBorderWidth;

    public DefaultWeekView(Context context) {
        super(context);

        mPadding = CalendarUtil.dipToPx(getContext(), 4);
        mSelectBorderWidth = CalendarUtil.dipToPx(getContext(), 1);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x,
                                     boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        // The stroke style and the 2dp width are set again on every draw call.
        mSelectedPaint.setStrokeWidth(CalendarUtil.dipToPx(getContext(), 2));

        int d = Math.min(mItemHeight, mItemWidth);
        // With a 60x40 cell and a padding of 4, d is 40, so the ring has radius 16 and is centred
        // at (x+30, 20).
        canvas.drawCircle(x + (mItemWidth >> 1), mItemHeight >> 1, (d >> 1) - mPadding, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                              boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int month = calendar.getMonth();
        final int day = calendar.getDay();
        boolean isInRange = CalendarUtil.isCalendarInRange(calendar, mDelegate);
        if (isInRange) {
            int d = Math.min(mItemHeight, mItemWidth);
            // With the same numbers, the radius is (40-4)/2-4 = 14, so the range disc sits inside
            // the selection ring.
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, (d - mPadding) / 2 - mPadding, mSchemePaint);
        }
        if (isSelected) {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            canvas.drawText(String.format(Locale.ENGLISH, "%d/%d", month, day), cx, mTextBaseLine, mSelectTextPaint);
        } else {
            // The in-range paint takes priority over the current-month and other-month paints.
            canvas.drawText(String.format(Locale.ENGLISH, "%d/%d", month, day), cx, mTextBaseLine, (isInRange ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint));
        }
    }

    @Override
    protected void performClickCalendar(Calendar thisCalendar, boolean notify) {
        // An empty or absent week has nothing to select.
        if (mItems == null || mItems.size() == 0) {
            return;
        }
        if (mCurrentItem == -1) {
            if (mItems.contains(mDelegate.getCurrentDay())) {
                // The index is taken from today's weekday relative to the week start, not looked
                // up in mItems.
                mCurrentItem = CalendarUtil.getWeekViewIndexFromCalendar(mDelegate.getCurrentDay(), mDelegate.getWeekStart());
                Calendar calendar2 = mItems.get(mCurrentItem);
                if (notify) {
                    if (mDelegate.mCalendarSelectListener != null)
                        mDelegate.mCalendarSelectListener.onCalendarSelect(calendar2, false);
                }
                mDelegate.mIndexCalendar = calendar2;
                invalidate();
                return;
            }
        }


    }

    public void clearSelectedItem() {
        mCurrentItem = -1;
    }
}
