/*
 * Shows one date label whose form depends on a mode number kept in the fragment's arguments.
 * initView fills the label through initTextView, which picks the current date, the current week's
 * span or a month heading. setText and getText let callers replace or read the label later.
 */
package com.velretra.base.fragment

import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velretra.base.BaseFragment
import com.velretra.base.R
import com.velretra.base.databinding.ViewWeekMonthViewpagerBinding
import com.velretra.base.getString
import com.velretra.common.utils.CalendarUtils
import java.util.Date

class WeekMonthFragment(mode: Int = 0) : BaseFragment<ViewWeekMonthViewpagerBinding>() {
    init {
        arguments = Bundle().apply { putInt("mode", mode) }
    }
    // Kept in the arguments, which the system hands back when it re-creates the fragment.
    val mode: Int get() = requireArguments().getInt("mode")

    companion object {
        // Both formats are shared by all instances; the month pattern comes from a string resource
        // read when the companion is first used.
        private val weekFormat = SimpleDateFormat("yyyy/MM/dd")
        private val monthFormat = SimpleDateFormat(getString(R.string.week_month_view_month_format))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewWeekMonthViewpagerBinding {
        return ViewWeekMonthViewpagerBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        binding.dateTextView.apply {
            text = initTextView()
        }
    }

    private fun initTextView(): CharSequence {
        val utils = CalendarUtils(mode)
        // Mode 1 joins the first and last days of the week with a hyphen, mode 0 prints the
        // current date, and any other mode formats the CalendarUtils calendar with the month
        // pattern.
        return when(mode) {
            1 -> {
                val firstDayOfWeek = utils.getFirstDayOfWeek(false)
                val lastDayOfWeek = utils.getLastDayOfWeek(false)
                weekFormat.format(firstDayOfWeek.time) + "-" + weekFormat.format(lastDayOfWeek.time)
            }
            0 -> {
                weekFormat.format(Date())
            }
            else -> {
                monthFormat.format(utils.calendar.time)
            }
        }
    }

    fun setText(text: String) {
        binding.dateTextView.apply {
            this.text = text
        }
    }

    fun getText(): CharSequence {
        // A freshly computed label is used only when the view's text is null.
        return binding.dateTextView.text ?: initTextView()
    }
}
