// Stand-in for haibin CalendarView's MonthView: lays a month out as 6 rows of 7 day cells
// (Sunday first) and has the subclass draw each cell; a tap selects the day under it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final List<Calendar> mItems = new ArrayList<>();
    protected int mCurrentItem = -1;
    private final Paint metricsPaint = new Paint();

    public MonthView(Context context) {
        super(context);
        java.util.Calendar now = java.util.Calendar.getInstance();
        setMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    /** Shows the given month (1 to 12) and selects today if it is in it. */
    void setMonth(int year, int month) {
        mItems.clear();
        mCurrentItem = -1;
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            boolean isToday = c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
            boolean inMonth = c.get(java.util.Calendar.MONTH) == month - 1;
            if (isToday && inMonth) mCurrentItem = i;
            mItems.add(new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH), isToday, inMonth));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    Calendar selected() {
        return mCurrentItem < 0 ? null : mItems.get(mCurrentItem);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * This stub never calls this, because no day has a scheme; haibin CalendarView calls it for
     * days that have one.
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, resolveSize(cell * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        metricsPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = metricsPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            int x = (i % 7) * mItemWidth, y = (i / 7) * mItemHeight;
            boolean selected = i == mCurrentItem;
            boolean drawText = true;
            // Here a false return skips the day's text. In haibin CalendarView, this return only
            // decides whether the scheme is drawn, and onDrawText always runs.
            if (selected) drawText = onDrawSelected(canvas, mItems.get(i), x, y, false);
            if (drawText) onDrawText(canvas, mItems.get(i), x, y, false, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = Math.min(6, (int) (event.getX() / mItemWidth)) + 7 * Math.min(5, (int) (event.getY() / mItemHeight));
            if (index >= 0 && index < mItems.size()) {
                mCurrentItem = index;
                invalidate();
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
