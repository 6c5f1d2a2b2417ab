package com.velretra.beidou.watch.activity.health

import android.view.View

import com.bigkoo.pickerview.listener.OnTimeSelectListener

import java.util.Date

/**
 * 结束时间选择
 *
 * @property ein EcgInfoActivity
 * @constructor
 */
class EndDateSelectListener(private val ein: EcgInfoActivity) : OnTimeSelectListener {
    /**
     * Select
     *
     * @param date
     * @param text
     * @param v
     */
    override fun onTimeSelect(date: Date?, text: String?, v: View?) {
        // A null date throws here before any state changes. The label shows the stored string,
        // then the list reloads.
        val dateStr: String = EcgInfoActivity.format.format(date!!)
        ein.endDate = dateStr
        ein.binding.tvEndDateFilter.text = ein.endDate
        ein.loadData(true)
    }
}
