package com.velretra.beidou.watch.activity.trainplan

import com.velretra.base.BaseActivity
import com.velretra.beidou.watch.databinding.ActivityMonthCalendarBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import java.util.GregorianCalendar

/**
 * Plan start date (/app/activity/month_calendar), opened from the plan settings' begin time: a
 * month calendar (MonthCalendarView) turned with the arrows; confirm hands the chosen day to the
 * plan settings (tag 1283) and closes.
 */
class MonthCalendarActivity : BaseActivity<ActivityMonthCalendarBinding>() {

    override fun initView() {
        binding.calendarView.setOnMonthChangeListener { year, month -> showMonth(year, month) }
        showMonth(binding.calendarView.curYear, binding.calendarView.curMonth)
        binding.ivBack.setOnClickListener { binding.calendarView.scrollToPre() }
        binding.ivForward.setOnClickListener { binding.calendarView.scrollToNext() }
        binding.btnCancel.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener {
            val day = binding.calendarView.selectedCalendar ?: return@setOnClickListener
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_MSG_TRAINING_NOTIFY_DATE_SETTING)
                .setData(GregorianCalendar(day.year, day.month - 1, day.day).time).post()
            finish()
        }
    }

    override fun initData() {
    }

    private fun showMonth(year: Int, month: Int) {
        binding.tvYearDisplay.text = year.toString()
        binding.tvMonthDisplay.text = month.toString()
    }
}
