/*
 * Builds a training-plan result read command, 0x13 plus a date, from a SportPlanHome and derives
 * plan dates from that record. The date bytes are fixed in init, so later changes to planInfo do
 * not alter what getBleBytes sends; parseBleObject only logs the reply as hex, with no length or
 * code check.
 */
package com.velretra.beidou.watch.ble.model

import android.text.TextUtils
import android.util.Log

import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.SportPlanHome
import com.velretra.beidou.watch.helper.getDayOffset
import com.velretra.common.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar

class TPResultReadBleData(
    var planInfo: SportPlanHome,
    override var requestCode: Int? = 0x93): IBleData(){
    val TAG = "TPResultReadBleData"
    override var isError: Boolean = false
    override var responseCode: Int? = null
        get() = field
        set(value) {
            field = value
        }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override val type: BleChannelType
        get() = BleChannelType.FLASH

    private val bytes: ByteArray
    init {
        val calendar = Calendar.getInstance()
        planInfo.run {
            try {
                // lastDate is used when it is non-null and non-empty, otherwise planBegin; any
                // thrown exception, including a null planBegin, is caught, which leaves the
                // calendar at the current date and time.
                if (!TextUtils.isEmpty(lastDate)){
                    calendar.timeInMillis = DateUtils.getTimeNoZone("yyyy-MM-dd",lastDate!!)
                }else{
                    calendar.timeInMillis = DateUtils.getTimeNoZone("yyyy-MM-dd",planInfo.planBegin!!)
                }
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Calendar months are zero-based, hence the +1; the year is sent as an offset from 2000,
        // and the trailing byte is 0x00.
        bytes = byteArrayOf(
            0x13,
            (calendar[Calendar.YEAR] - 2000).toByte(),
            (calendar[Calendar.MONTH] + 1).toByte(),
            calendar[Calendar.DAY_OF_MONTH].toByte(),
            0x00
        )
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return bytes
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        Log.d(
            TAG,
            "训练计划结果读取地址 [${HexUtil.formatHexString(bytes, true)}]"
        )
        isError = false
        return this
    }

    //训练起始日期加上 offset 天后的日期，offset = 0 时直接返回起始日期
    fun getTrainDateWithOffset(offset: Int) : String{
        val date = planInfo.planBegin ?: "2020-10-10"
        val startDate = planInfo.lastDate?.let { if (it.isEmpty()) date else it } ?: date

        if (offset == 0) return startDate

        return run{
            // Parsing uses the yyyy-MM-dd pattern with no catch, so a malformed stored date throws
            // ParseException to the caller, unlike init, which swallows failures.
            val d = dateFormat.parse(startDate)
            val newDate = d!!.getDayOffset(offset)
            val datestr = dateFormat.format(newDate)
            datestr
        }
    }


}
