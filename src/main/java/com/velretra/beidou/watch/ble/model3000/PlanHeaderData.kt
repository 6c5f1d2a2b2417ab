/*
 * Plain holder for a plan's header. The start and end dates are split into year, month and day
 * fields, and the reminder time into hour and minute.
 */
package com.velretra.beidou.watch.ble.model3000

class PlanHeaderData(
    var userPlanId: Int,
    var planName: String,
    var totalActionCount: Int,
    var totalGroupCount: Int,
    var totalCapacity: Int,
    var updateTime: Int,
    var trainPartMain: Int,
    var startYear: Int,
    var startMonth: Int,
    var startDay: Int,
    var endYear: Int,
    var endMonth: Int,
    var endDay: Int,
    var weeklyRepeat: Byte,//byte
    var isRemind: Int,
    var remindHour: Int,
    var remindMin: Int
) {

    /**
     * weeklyRepeat is a signed Byte, so toInt prints any value with the top bit set as negative;
     * for example, 0x80 shows as -128.
     */
    override fun toString(): String {
        return "userPlanId=${userPlanId},planName=${planName},totalActionCount=${totalActionCount},totalGroupCount=${totalGroupCount},totalCapacity=${totalCapacity},trainPartMain=${trainPartMain},startYear=${startYear},startMonth=${startMonth},startDay=${startDay},endYear=${endYear},endMonth=${endMonth},endDay=${endDay},weeklyRepeat=${weeklyRepeat.toInt()},isRemind=${isRemind},remindHour=${remindHour},remindMin=${remindMin},updateTime=${updateTime}"
    }
}
