/*
 * Holds a sport plan's details as deserialized by fastjson, with the day-by-day advice kept as a
 * raw JSON string in dailyAdviceOfJsonStr. That string is parsed two ways. The public
 * getDailyAdviceListForPlanId(date) re-parses it on every call and lays the advice onto calendar
 * days grouped into Monday-to-Sunday weeks for display. The private no-argument overload parses it
 * once into dailyAdviceCache, which dailyAdviceCounts and getDailyPlanDataBytes both read.
 */
package com.velretra.beidou.watch.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.KApplication
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.getFormatDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SportPlanDetailInfoOfPlanId constructor():Parcelable{
    @JSONField(name = "id")
    var planId:Int?=0
    @JSONField(name = "name")
    var name=""
    @JSONField(name = "imgUrl")
    var imgUrl=""
    @JSONField(name = "cycle")
    var cycle=0
    @JSONField(name = "dailyAdvice")//returns a json string.--List<DailyAdviceOfNotJoin>
    var dailyAdviceOfJsonStr=""
    @JSONField(name = "mileage")
    var mileage:Int?=0
    @JSONField(name = "describe")
    var describe:String?=""
    @JSONField(name = "createTime")
    var createTime:String?=""
    @JSONField(name = "updateTime")
    var updateTime:String?=""
    @JSONField(name = "createUserId")
    var createUserId=""

    var simpleDateFormat=SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    var dateFormatForDailyAdvice=SimpleDateFormat("MM.dd", Locale.ENGLISH)
    lateinit var dailyAdviceCache:List<DailyAdviceOfNotJoin>
    /**
     * Loaded from application resources when the object is built, so KApplication's context must
     * be ready before any instance is created, including through fastjson or createFromParcel.
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so entry 0 is Sunday.
     */
    private val weekDays=KApplication.applicationContext.resources.getStringArray(R.array.week_string_array_long_str)

    override fun toString(): String {
        return "SportPlanDetailInfoOfPlanId(planId=$planId,name=$name)"
    }

    /**
     * yyyy-MM-dd hh:mm:ss
     */
    fun getCreateTimeFormat():String{
        // Keeps the text before the first space and swaps dashes for dots, so "yyyy-MM-dd
        // hh:mm:ss" becomes "yyyy.MM.dd". A null createTime gives "".
        return createTime?.split(" ")?.get(0)?.replace("-",".") ?: ""
    }

    /**
     * has week day and date
     */
    fun getPlanStartTimeDesc(date:Date): String {
        try {
            val formatDate:String=getFormatDate(date)
            val dateC:Calendar=Calendar.getInstance()
            dateC.time=date
            // DAY_OF_WEEK runs from 1 (Sunday) to 7. If the array has fewer entries than that
            // value, the first entry is used instead. Any exception makes the method return "".
            val weekStr=if(dateC.get(Calendar.DAY_OF_WEEK)<=weekDays.size){
                weekDays[dateC.get(Calendar.DAY_OF_WEEK)-1]
            }else{
                weekDays[0]
            }
            return formatDate.replace("-",".")+","+weekStr
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Groups the daily advice into weeks, the first advice falling on [date].
     */
    fun getDailyAdviceListForPlanId(date:Date): List<PlanWeekTrainingInfo> {
            // A null parse result becomes an empty list, and an empty list yields no weeks.
            val dailyAdviceList:List<DailyAdviceOfNotJoin> =JSONArray.parseArray(dailyAdviceOfJsonStr,
                DailyAdviceOfNotJoin::class.java) ?: ArrayList()
            val calendar=Calendar.getInstance()
            calendar.time=date
            // Offset of the start day from Monday: Monday gives 0, Saturday gives 5 and Sunday
            // gives 6.
            val weekOfSaturday=if (calendar.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY) 6 else calendar.get(Calendar.DAY_OF_WEEK)-2

            val planWeekTrainingList:MutableList<PlanWeekTrainingInfo> =ArrayList<PlanWeekTrainingInfo>()
            var planDayTrainingList:MutableList<PlanDayTrainingInfo> =ArrayList<PlanDayTrainingInfo>()

            var weekNo:Int=1
            dailyAdviceList.forEachIndexed { index, dailyAdviceOfNotJoin ->
                if(index==0){
                    // The first advice falls on the given date itself, and each later advice falls
                    // one day after the one before it.
                    calendar.add(Calendar.DAY_OF_MONTH,0)
                }else{
                    calendar.add(Calendar.DAY_OF_MONTH,1)
                }
                val dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK)
                // The result rises by one on each Sunday. Starting on a Monday (offset 0), index 6
                // gives 7/7+1=2, so that Sunday closes week 1. Starting on a Sunday (offset 6),
                // index 0 already gives 2, so week 1 holds only that day.
                val weekNoToCompare:Int=(weekOfSaturday+index+1)/7+1
                // Type "0" uses minutes and "1" uses distance, while any other type uses calories.
                // The chosen value must be non-null, or the !! below throws.
                val targetStr=when(dailyAdviceOfNotJoin.targetType){
                    "0"->{
                        dailyAdviceOfNotJoin.targetMin
                    }
                    "1"->{
                        dailyAdviceOfNotJoin.targetDistance
                    }
                    else->{
                        dailyAdviceOfNotJoin.targetCalory
                    }
                }
                planDayTrainingList.add(PlanDayTrainingInfo(
                    weekDays[dayOfWeek-1],
                    dateFormatForDailyAdvice.format(calendar.time),
                    dailyAdviceOfNotJoin.content ?: "",
                    dayTrainingType = "",
                    dayTrainingTargetType = dailyAdviceOfNotJoin.targetType,
                    dayTrainingTargetValue = targetStr!!))

                // The day is added before this check, so the Sunday that triggers the change still
                // belongs to the week being closed. The last index also flushes a final partial
                // week.
                if(weekNo!=weekNoToCompare || index == dailyAdviceList.size-1){
                    val weekNoStr=String.format(getString(R.string.pre_week),weekNo)
                    val rangeDateInfoStr=
                        String.format("%s~%s",planDayTrainingList[0].dayDate,planDayTrainingList[planDayTrainingList.size-1].dayDate)

                    val planWeekTraining=PlanWeekTrainingInfo(
                        weekNoStr,
                        rangeDateInfoStr,
                        dayTrainingList = ArrayList<PlanDayTrainingInfo>(planDayTrainingList))
                    planWeekTrainingList.add(planWeekTraining)
                    planDayTrainingList.clear()
                    weekNo=weekNoToCompare
                }
            }
        return planWeekTrainingList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only this marker int is written. createFromParcel reads it back and returns an instance
        // with default field values.
        dest.writeInt(1)
    }



    fun getTrainInfo(){

    }

    /**
     * format is yyyy-mm-dd
     */
    fun getDateFormatBytes(data:String): ByteArray {
        // Expects at least 10 characters in yyyy-MM-dd form. It takes the last two year digits,
        // then month and day, each as one byte. Shorter input throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        val yearStr=data.substring(2,4).toInt()
        val month=data.substring(5,7).toInt()
        val day=data.substring(8,10).toInt()
        return byteArrayOf(yearStr.toByte(),month.toByte(),day.toByte())
    }
    fun getDailyPlanDataBytes(): List<BleTrainPlanEveryDayData> {
        // Uses the cached list, so each advice item gives one record in the same order.
        val dailyAdviceOfWeek=getDailyAdviceListForPlanId()
        val res:MutableList<BleTrainPlanEveryDayData> = ArrayList<BleTrainPlanEveryDayData>()
        dailyAdviceOfWeek.forEach{
            val everyDay= BleTrainPlanEveryDayData()
            // type is a numeric string. A non-numeric value throws NumberFormatException.
            everyDay.type=it.type.toInt().toByte()
            everyDay.setContent(it.content)
            everyDay.setSkill(it.skill)
            everyDay.setTargetMin(it.targetMin)
            everyDay.setTargetDistance(it.targetDistance)
            everyDay.targetCalorie(it.targetCalory)

            everyDay.setTargetPaceMin(it.targetPaceMin)
            everyDay.setTargetPaceMax(it.targetPaceMax)

            everyDay.setRestTime(it.restTime)
            res.add(everyDay)
        }

        return res
    }



    /**
     * number of daily train plan entries
     */
    val dailyAdviceCounts: Int get() {
        return getDailyAdviceListForPlanId().size
    }

    private fun getDailyAdviceListForPlanId():List<DailyAdviceOfNotJoin>{
        // Once set, the cache is never refreshed. Changing dailyAdviceOfJsonStr afterwards does
        // not affect dailyAdviceCounts or getDailyPlanDataBytes.
        if(::dailyAdviceCache.isInitialized){
            return dailyAdviceCache
        }
        //only once
        val dailyAdviceList:List<DailyAdviceOfNotJoin> =JSONArray.parseArray(dailyAdviceOfJsonStr,
        DailyAdviceOfNotJoin::class.java) ?: ArrayList()
        dailyAdviceCache=dailyAdviceList
        return dailyAdviceCache
    }
    companion object CREATOR : Parcelable.Creator<SportPlanDetailInfoOfPlanId> {
        override fun createFromParcel(parcel: Parcel): SportPlanDetailInfoOfPlanId {
            // Consumes the int written by writeToParcel, which keeps the parcel's read position
            // aligned.
            parcel.readInt()
            return SportPlanDetailInfoOfPlanId()
        }

        override fun newArray(size: Int): Array<SportPlanDetailInfoOfPlanId?> {
            return arrayOfNulls(size)
        }
    }
}
