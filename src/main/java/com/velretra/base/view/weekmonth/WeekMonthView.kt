/*
 * Builds a tabbed date picker: a ViewPager2 of WeekMonthFragment pages (day, week and month, or
 * only week and month) linked to a TabLayout, plus left and right buttons that step a date. Each
 * mode has its own CalendarUtils, so stepping one mode leaves the other modes' dates alone. The
 * current mode is set when a page is selected, and it decides which calendar the arrows move. The
 * new date is formatted, passed to that mode's fragment with setText and reported to the
 * OnDateChangedListener.
 */
package com.velretra.base.view.weekmonth

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velretra.base.R
import com.velretra.base.databinding.ViewWeekMonthBinding
import com.velretra.base.fragment.WeekMonthFragment
import com.velretra.base.getString
import com.velretra.common.utils.CalendarUtils

class WeekMonthView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle) {

    companion object {
        const val TAG = "DayMonthWeekMonthView"

        // 单位: Calendar
        const val DAY = 0
        const val WEEK = 1
        const val MONTH = 2

        /**
         * These are companion state, so every WeekMonthView shares these two lists, and each
         * instance's init replaces them. The adapter reads both lists by position, so they must
         * keep the same length and order.
         */
        var tabs = mutableListOf(getString(R.string.day), getString(R.string.week), getString(R.string.month))
        var modeList = mutableListOf(DAY, WEEK, MONTH)

        /**
         * Formats single days and both ends of a week, so a week reads as yyyy/MM/dd-yyyy/MM/dd.
         */
        private val weekFormat = SimpleDateFormat("yyyy/MM/dd")
        val monthFormat = SimpleDateFormat(getString(R.string.week_month_view_month_format))
    }

    /**
     * 日期变化监听
     * 1. mode:变化的mode
     * 2. dateStr: 格式化的日期数据
     */
    interface OnDateChangedListener {
        fun onDateChanged(mode: Int, dateStr: CharSequence)
    }
    private var listener: OnDateChangedListener? = null

    private val dayCalendar: CalendarUtils = CalendarUtils(DAY)
    private val weekCalendar: CalendarUtils = CalendarUtils(WEEK)
    private val monthCalendar: CalendarUtils = CalendarUtils(MONTH)

    /**
     * Starts as WEEK. onPageSelected sets it from modeList, and both arrow listeners branch on it.
     */
    var mode = WEEK
    // After the activity is re-created, the pager shows the fragments the system restored, so
    // the fields take those and make new ones only for pages not yet built.
    val dayFragment = restoredFragment(DAY) ?: WeekMonthFragment(DAY)
    val weekFragment = restoredFragment(WEEK) ?: WeekMonthFragment(WEEK)
    val monthFragment = restoredFragment(MONTH) ?: WeekMonthFragment(MONTH)

    /**
     * The view's context must be a FragmentActivity. Restored fragments are matched by mode, and
     * the first match wins if several share one.
     */
    private fun restoredFragment(mode: Int) = (context as FragmentActivity).supportFragmentManager
        .fragments.filterIsInstance<WeekMonthFragment>().firstOrNull { it.mode == mode }

    // 获取week周的日
    private var firstDayOfWeek = weekCalendar.getFirstDayOfWeek(false)
    /**
     * Both bounds are read again from weekCalendar after each week step, so the range text follows
     * the calendar.
     */
    private var lastDayOfWeek = weekCalendar.getLastDayOfWeek(false)

    /**
     * Inflated on first use inside init and attached to this layout, so the tabs, pager and
     * buttons exist before they are wired.
     */
    private val binding by lazy { ViewWeekMonthBinding.inflate(LayoutInflater.from(context), this, true) }

    var isShowDayView = false
    // 设置日期变化监听
    fun setOnDateChangeListener(l: OnDateChangedListener?) {
        listener = l
    }

    init {

        // Attributes are read only when an AttributeSet is given. Without one, the indicator
        // colour uses the fallback and isShowDayView stays false.
        val tyepdArrays =
            attributeSet?.let { context.obtainStyledAttributes(it, R.styleable.Base_WeekMonthView) }
        val indicatorColor =
            tyepdArrays?.getColor(R.styleable.Base_WeekMonthView_indicatorColor, 0xFF20D38F.toInt()) ?: 0xFF20D38F.toInt()
        isShowDayView = tyepdArrays?.getBoolean(R.styleable.Base_WeekMonthView_isshowdayview,false) ?: false
        tyepdArrays?.recycle()


        binding.tabLayout.setSelectedTabIndicatorColor(indicatorColor)

        tabs = if (isShowDayView){
            mutableListOf(getString(R.string.day), getString(R.string.week), getString(R.string.month))
        }else{
            mutableListOf(getString(R.string.week), getString(R.string.month))
        }
        // For example, with isShowDayView false, modeList is [WEEK, MONTH], so pager position 1
        // maps to MONTH and the month fragment.
        modeList = if (isShowDayView){
            mutableListOf(DAY, WEEK, MONTH)
        }else{
            mutableListOf(WEEK, MONTH)
        }

        // Property initializers run before this init block, so the three fragments already exist
        // here. createFragment returns those same instances instead of new ones.
        binding.viewPager.adapter =  object : FragmentStateAdapter(context as FragmentActivity) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (modeList[position]) {
                    DAY -> dayFragment
                    WEEK -> weekFragment
                    else -> monthFragment
                }
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()

        // 屏蔽长按事件
        val tabLayout = binding.tabLayout.getChildAt(0) as LinearLayout
        // The tab views are children of the TabLayout's first child, and they exist only after the
        // mediator above is attached. Returning true consumes each long press.
        val tabsLayoutSum = tabLayout.childCount
        for (i in 0 until tabsLayoutSum) {
            tabLayout.getChildAt(i).setOnLongClickListener { true }
        }

        // ViewPager2 滑动监听事件
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Only reports the selected fragment's current text. Swiping or tapping a tab never
            // steps a calendar.
            override fun onPageSelected(position: Int) {
                mode = modeList[position]
                when(mode){
                    DAY -> listener?.onDateChanged(mode, dayFragment.getText())
                    WEEK -> listener?.onDateChanged(mode, weekFragment.getText())
                    MONTH -> listener?.onDateChanged(mode, monthFragment.getText())
                }

            }
        })

        // 左右点击
        binding.leftButton.setOnClickListener {
            when(mode){
                DAY -> {
                    // 日点击左箭头
                    dayCalendar.previous()
                    // Day mode formats the calendar's own time, while week mode formats the first
                    // and last days it computes.
                    val time = weekFormat.format(dayCalendar.calendar.time)
                    dayFragment.setText(time)
                    listener?.onDateChanged(mode, time)
                }
                WEEK -> {
                    // 周点击左箭头
                    weekCalendar.previous()

                    // Recomputed after previous() so that the text shows the new week's range.
                    firstDayOfWeek = weekCalendar.getFirstDayOfWeek(false)
                    lastDayOfWeek = weekCalendar.getLastDayOfWeek(false)

                    val time = weekFormat.format(firstDayOfWeek.time)
                        .plus("-")
                        .plus(weekFormat.format(lastDayOfWeek.time))
                    weekFragment.setText(time)
                    listener?.onDateChanged(mode, time)
                }
                MONTH -> {
                    // 月份点击左箭头
                    monthCalendar.previous()
                    val time = monthFormat.format(monthCalendar.calendar.time)
                    monthFragment.setText(time)
                    listener?.onDateChanged(mode, time)
                }
            }
        }

        binding.rightButton.setOnClickListener {
            when(mode){
                DAY ->{
                    dayCalendar.next()
                    val time = weekFormat.format(dayCalendar.calendar.time)
                    dayFragment.setText(time)
                    listener?.onDateChanged(mode, time)
                }
                WEEK -> {
                    weekCalendar.next()

                    firstDayOfWeek = weekCalendar.getFirstDayOfWeek(false)
                    lastDayOfWeek = weekCalendar.getLastDayOfWeek(false)
                    val time = weekFormat.format(firstDayOfWeek.time)
                        .plus("-")
                        .plus(weekFormat.format(lastDayOfWeek.time))
                    weekFragment.setText(time)
                    listener?.onDateChanged(mode, time)
                }
                else ->{
                    // Any mode other than DAY or WEEK lands here, while the left button only acts
                    // on an explicit MONTH.
                    monthCalendar.next()
                    val time = monthFormat.format(monthCalendar.calendar.time)
                    monthFragment.setText(time)
                    listener?.onDateChanged(mode, time)
                }
            }
        }

    }

}
