/*
 * Vertical calendar container that, once setup hands it a CalendarViewDelegate, tracks the
 * vertical touch position of one active pointer, fills a week title label and exposes the
 * delegate's current date. setup must run first: until then onTouchEvent refuses every touch, and
 * the getCur methods read through the delegate. Touch tracking stores the active pointer id and
 * its last y value in fields shared between onTouchEvent and getPointerIndex.
 */
package com.velretra.beidou.watch.widgets.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretra.beidou.watch.R;

/**
 * 日历布局
 */
public class BeiDouCalendarLayout extends LinearLayout {

    /**
     * 当前动画是否正在进行
     */
    private boolean isAnimating = false;

    /**
     * Assigned only in setup; its presence gates touch handling and backs the date getters.
     */
    private CalendarViewDelegate mDelegate;

    private float mLastX;
    /**
     * Last y of the tracked pointer.
     */
    private float mLastY;
    /**
     * Y at the initial press, kept alongside mLastY.
     */
    private float downY;


    /**
     * Marks that no pointer is tracked, set when findPointerIndex returns -1.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Density-scaled maximum fling velocity taken from the system ViewConfiguration.
     */
    private int mMaximumVelocity;
    private int mActivePointerId;

    /**
     * 一行高度
     */
    private int mItemHeight;

    private TextView mTitleWeekInfoTextView;

    public BeiDouCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are stacked top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    final void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mItemHeight = delegate.getCalendarItemHeight();
        // Uses the selected date when it is available, otherwise today's date from the delegate.
        Calendar calendar = delegate.mSelectedCalendar.isAvailable() ? delegate.mSelectedCalendar : delegate.createCurrentDate();
        initCalendarPosition(calendar);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 初始化日历位置
     */
    private void initCalendarPosition(Calendar calendarDate) {
        CalendarUtil.getMonthViewStartDiff(calendarDate, mDelegate.getWeekStart());
        calendarDate.getDay();
    }

    /**
     * 更新周标题
     *
     * @param curIndex  当前周在集合中的索引，第几个
     * @param sizeValue 周集合大小值
     */
    public void setTitleWeekInfo(int curIndex, int sizeValue) {
        if (null != mTitleWeekInfoTextView) {
            // Fills the prefix_week string with curIndex and sizeValue, e.g. 2 and 5 as the two
            // format arguments; skipped while the label is null.
            mTitleWeekInfoTextView.setText(mTitleWeekInfoTextView.getContext().getString(R.string.prefix_week, curIndex, sizeValue));
        }
    }


    /**
     * 刷新显示的日历选中状态
     */
    public void refreshSelectedState() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without a delegate leaves the gesture unconsumed.
        if (mDelegate == null) return false;
        int index;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                downY = mLastY;
                mActivePointerId = ev.getPointerId(ev.getActionIndex());
                // Returning true on press claims the gesture, so later events of it reach this
                // view.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                int pointerId = ev.getPointerId(ev.getActionIndex());
                mActivePointerId = pointerId;
                // mLastY is refreshed only when the new pointer's id is 0.
                if (pointerId == 0) {
                    mLastY = ev.getY(pointerId);
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                index = getPointerIndex(ev, mActivePointerId);
                // Checked after getPointerIndex, which resets the id when the pointer is gone, so
                // y is read only for a valid index.
                if (mActivePointerId != INVALID_POINTER) {
                    mLastY = ev.getY(index);
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Maps a pointer id to its index; on -1 it also clears mActivePointerId as a side effect.
     */
    private int getPointerIndex(MotionEvent ev, int id) {
        int activePointerIndex = ev.findPointerIndex(id);
        if (activePointerIndex == -1) {
            mActivePointerId = INVALID_POINTER;
        }
        return activePointerIndex;
    }

    public int getCurYear() {
        return mDelegate.getCurrentDay().getYear();
    }

    public int getCurDay(){
        return mDelegate.getCurrentDay().getDay();
    }

    public int getCurMonth(){
        return  mDelegate.getCurrentDay().getMonth();
    }
}
