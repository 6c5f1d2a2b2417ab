/*
 * Holds one user's sport plan as parsed from fastjson fields and turns it into display text,
 * Bluetooth payloads and week-by-week schedules. Text getters format the plan counters through
 * string resources, and the span builders colour or enlarge the day-progress number inside those
 * texts. The daily-advice and activity-result JSON strings are parsed once on first request and
 * cached, and those lists feed both the Bluetooth conversion and the week grouping. The week
 * grouping picks a per-day completion label using the plan state, today's date and the server
 * results.
 */
package com.velretra.beidou.watch.data.model

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.serializer.SerializerFeature
import com.velretra.base.KApplication
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.common.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SportPlanDetailInfoOfUserPlanId() : Parcelable {
    override fun toString(): String {
        return "SportPlanDetailInfoOfUserPlanId(userPlanId=$userPlanId,planIdInUser=$planIdInUser,state='$state',name='$name')"
    }

    @JSONField(name = "userPlanId")
    var userPlanId: Int? = 0

    @JSONField(name = "planId")
    var planIdInUser: Int? = 0

    @JSONField(name = "userId")
    var userId: String? = ""

    @JSONField(name = "createUserId")
    val createUserId: String = ""

    @JSONField(name = "conduct")
    var state: Int = -1
    @JSONField(name = "conductYag")
    var stateTag: Int? = -1

    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "imgUrl")
    var imgUrl: String = ""

    //目标：周期，公里数
    @JSONField(name = "cycle")
    var cycle: Int = 0

    @JSONField(name = "mileage")
    var mileage: Int = 0

    //参加人数
    @JSONField(name = "participantNum")
    var joinCounts: Int = 0

    //--------------------------------------计划培训详情-----------------------------------
    @JSONField(name = "planBegin")
    var dateStart: String = ""

    @JSONField(name = "planEnd")
    var dateEnd: String = ""

    @JSONField(name = "sportCycle")
    var sportCycle: Int = 0

    @JSONField(name = "sportProgress")
    var sportProgress: Int = 0

    @JSONField(name = "activityResult",serialzeFeatures = arrayOf(SerializerFeature.WriteNullStringAsEmpty))
    var activityResultOfJsonStr:String? = ""

    @JSONField(name = "mileageProgress")
    var mileageProgress: Int? = 0//运动里程进度，单位m

    @JSONField(name = "timeProgress")
    var timeProgress: Int? = 0//运动日期进度，单位天


    @JSONField(name = "hint")
    var hint: String? = ""

    //提醒标志
    @JSONField(name = "remind")
    var remind: Int? = 0



    @JSONField(name = "dailyAdvice")
    var dailyAdviceOfJsonStr:String = ""

    @JSONField(name = "md5")
    var md5: String = ""


    /**
     * Mileage is held in metres and shown in km, so cycle 30 with mileage 5000 formats 30 and 5.0.
     */
    val planTargetText: String
        get() = String.format(getString(R.string.day_of_km), cycle, mileage / 1000F)

    /**
     * Counts of 0 and 1 use the singular resource; 2 and above use the plural one.
     */
    val joinCountsText: String
        get() = if (joinCounts == 0 || joinCounts == 1) {
            String.format(getString(R.string.have_participated), joinCounts)
        } else {
            String.format(getString(R.string.have_participated2), joinCounts)
        }

    /**
     * Zero returns a fixed literal instead of a resource, so that case is not localised.
     */
    val joinNumText: String
        get() = if (joinCounts == 0) {
            "nobody"
        } else if (joinCounts == 1) {
            String.format(getString(R.string.training_number), joinCounts)
        } else {
            String.format(getString(R.string.training_number2), joinCounts)
        }




    /**
     * A zero cycle is reported as fully done to avoid dividing by zero; otherwise %.0f rounds, so
     * 2 of 3 gives 67%.
     */
    val progressDesc: String
        get() {
            return if (sportCycle == 0) {
                "100%"
            } else
                String.format("%.0f%%", sportProgress * 100f / sportCycle)
        }

    /**
     * Dashes inside each date become dots and the two dates are joined by a dash.
     */
    val dateRange: String
        get() = dateStart.replace("-", ".") + "-" + dateEnd.replace("-", ".")

    /**
     * The colour span assumes the formatted resource puts the day number at offset 3; it covers as
     * many characters as timeProgress has when printed, so 12 colours offsets 3 to 5.
     */
    fun getDataProgress(color: Int): SpannableString {
        val htmlTimeProgress = String.format(getString(R.string.plan_progress), timeProgress, cycle)
        val spannableString = SpannableString(htmlTimeProgress)
        spannableString.setSpan(
            ForegroundColorSpan(color), 3, 3 + timeProgress.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Colour, an 18dp size and bold are stacked on the same range, which assumes the formatted
     * text begins with the day number.
     */
    fun getDataProgressNoTip(color: Int): SpannableString {
        val htmlTimeProgress = String.format(getString(R.string.plan_progress), timeProgress, cycle)
        val spannableString = SpannableString(htmlTimeProgress)
        val foregroundColorSpan = ForegroundColorSpan(color)
        val absoluteSizeSpan = AbsoluteSizeSpan(18, true)
        val foregroundColorSpan1 = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(
            foregroundColorSpan, 0, timeProgress.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            absoluteSizeSpan, 0, timeProgress.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            foregroundColorSpan1, 0, timeProgress.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }




    /**
     * Expects a yyyy-MM-dd layout: characters 2-3 give the two-digit year, 5-6 the month and 8-9
     * the day, each stored as one byte. A shorter string throws an index exception and non-digits
     * throw NumberFormatException.
     */
    fun getDateFormatBytes(data: String): ByteArray {
        val year = data.substring(2, 4).toInt().toByte()
        val month = data.substring(5, 7).toInt().toByte()
        val day = data.substring(8, 10).toInt().toByte()
        return byteArrayOf(year, month, day)
    }


    private val context: Context
        get() = KApplication.getKApplication() as Context


    /**
     * mileageProgress is in metres and divided by 1000 to give km, with null treated as 0.
     */
    val processText: String
        get() = context.resources.getString(
            R.string.sport_plan_progress_of_finish,
            (mileageProgress?.toFloat() ?: 0f) / 1000f, timeProgress
        )


    fun isPlaning(): Boolean {
        return state == 1
    }

    /**
     * A terminal plan has state 0 or 2; state 1 means running, and other values are neither.
     */
    fun isTerminal(): Boolean {
        return state == 0 || state == 2
    }



    //蓝牙传送数据
    val dailyPlanDataBytes: List<BleTrainPlanEveryDayData>
        get() {
            // A new list is built on every access, but it reads the cached advice list, so later
            // changes to the JSON string are not picked up.
            val advices = getDailyAdviceList()
            val dailyPlanDataBytes = ArrayList<BleTrainPlanEveryDayData>()
            for (advice in advices) {
                val planData = BleTrainPlanEveryDayData()
                // The advice type is turned into an Int and then a single byte, so a non-numeric
                // type throws.
                planData.type = advice.type.toInt().toByte()
                planData.setContent(advice.content)
                planData.setSkill(advice.skill)
                planData.setTargetMin(advice.targetMin)
                planData.setTargetDistance(advice.targetDistance)
                planData.targetCalorie(advice.targetCalory)

                planData.setTargetPaceMin(advice.targetPaceMin)
                planData.setTargetPaceMax(advice.targetPaceMax)
                planData.setRestTime(advice.restTime)
                dailyPlanDataBytes.add(planData)
            }

            return dailyPlanDataBytes

        }

    private lateinit var dailyAdviceList: List<DailyAdviceOfJoin>

    /**
     * Parses the JSON only on the first call and caches the result; a null parse result becomes an
     * empty list.
     */
    fun getDailyAdviceList(): List<DailyAdviceOfJoin> {

        if (this::dailyAdviceList.isInitialized){
            return dailyAdviceList
        }
        dailyAdviceList = JSONArray.parseArray(dailyAdviceOfJsonStr, DailyAdviceOfJoin::class.java) ?: ArrayList()

        return dailyAdviceList
    }

    private lateinit var dailyAdviceResultList:List<DailyAdviceResult>
    /**
     * Same caching as the advice list; an empty or null result string yields an empty list without
     * parsing.
     */
    fun getDailyResultList(): List<DailyAdviceResult> {

        if(this::dailyAdviceResultList.isInitialized){
            return dailyAdviceResultList
        }

        if (!TextUtils.isEmpty(activityResultOfJsonStr)){

            val json = activityResultOfJsonStr?.toString()
            dailyAdviceResultList = JSONArray.parseArray(json, DailyAdviceResult::class.java)

        }else{
            dailyAdviceResultList = ArrayList()
        }
        return dailyAdviceResultList
    }

    val dailyAdviceCounts: Int get() {
        val size=getDailyAdviceList()
        return size.size
    }



    /**
     * Walks the advices one per calendar day from the given date and groups them into numbered
     * weeks that break after each Sunday. Each day gets a weekday label, an MM.dd date, its target
     * value and a completion label. The dates come from stepping the calendar, not from each
     * advice's own date.
     */
    fun getDailyResultListForUserPlanId(date: Date,resultArray: List<DailyAdviceResult>,adviceArray:List<DailyAdviceOfJoin>): List<PlanWeekTrainingInfo> {
        //每天与日期属性对应,星期
        val calendar = Calendar.getInstance()
        calendar.time = date
        //获取星期几，返回的是星期天(1)到星期六(7)
        val dayOfWeekStr = calendar.get(Calendar.DAY_OF_WEEK)
        // Sunday (1) gives 6 and Monday (2) gives 0. This offset sets where the first week break
        // falls.
        val indexStarDay = if (dayOfWeekStr == Calendar.SUNDAY) 6 else dayOfWeekStr - 2
        // Day number counted from the Monday of the first week. Starting on a Monday, index 6
        // gives 7 and week 2, so indexes 0-6 form week 1; starting on a Sunday, index 0 already
        // gives week 2, so that day forms week 1 by itself.
        var realDay: Int
        val planWeekTrainingInfos = ArrayList<PlanWeekTrainingInfo>()
        val planDayTrainingInfos = ArrayList<PlanDayTrainingInfo>()
        var startDayOfWeek = 1


        for (index in adviceArray.indices) {
            // The first advice uses the given date itself; each later one moves the calendar
            // forward exactly one day.
            calendar.add(Calendar.DAY_OF_MONTH, if (index == 0) 0 else 1)
            val startDay = calendar.get(Calendar.DAY_OF_WEEK)

            //-------------计算周-------------------------
            //第几天除以7得到第几周，记得加1
            realDay = indexStarDay + index + 1
            val dayOffset = realDay / 7
            val weekOffset = dayOffset + 1
            //-------------计算周-------------------------


            //按目标类型取每天的目标值：0为时间，1为距离，其他为卡路里
            val targetData: String
            // The !! asserts that the field matching the target type is present; a null there
            // throws.
            when (adviceArray[index].targetType) {
                "0" -> targetData = adviceArray[index].targetMin!!
                "1" -> targetData = adviceArray[index].targetDistance!!
                else -> targetData = adviceArray[index].targetCalory!!
            }
            val compeleteState: String
            // A running plan judges days against today; any other state judges only from the
            // results.
            if(isPlaning()){
                compeleteState = getDailyCompleteStateToString(resultArray,adviceArray[index].date!!)
            }else{
                compeleteState = getHistoryCompleteStateToString(resultArray,adviceArray[index].date!!)
            }




            planDayTrainingInfos.add(
                PlanDayTrainingInfo(
                    weekDays.get(startDay - 1),//Calendar.DAY_OF_WEEK周日是第一天所以要减1
                    dateFormatForDailyAdvice.format(calendar.getTime()),
                    adviceArray[index].content ?: "",
                    adviceArray[index].content ?: "",
                    adviceArray[index].targetType,
                    targetData,
                    compeleteState
                )
            )

            // The day that changes the week number is added before the flush, so it closes the
            // current group. The last advice always flushes whatever is pending.
            if (weekOffset != startDayOfWeek || index == adviceArray.size - 1) {
                //如果是最后一天，或者周变了
                val planWeekTrainingInfo = PlanWeekTrainingInfo(
                    String.format(getString(R.string.pre_week), startDayOfWeek),
                    String.format(
                        "%s~%s",
                        planDayTrainingInfos.get(0).dayDate,
                        planDayTrainingInfos[planDayTrainingInfos.size - 1].dayDate
                    ),
                    ArrayList(planDayTrainingInfos)
                )
                planWeekTrainingInfos.add(planWeekTrainingInfo)
                planDayTrainingInfos.clear()
                startDayOfWeek = weekOffset
            }
        }
        return planWeekTrainingInfos
    }


    /**
     * Past days are complete only if the first result with a matching date has completeState 1,
     * otherwise uncompleted. Today starts as under way and becomes complete if any matching result
     * is complete. Future days are not begun.
     */
    private fun getDailyCompleteStateToString(serverDailyResultList: List<DailyAdviceResult>,date:String ): String {

        val toDay =DateUtils.getDate("yyyy-MM-dd",System.currentTimeMillis())
        val calenderTrainningDay =DateUtils.getDate("yyyy-MM-dd",date)
        // Both values come from the same yyyy-MM-dd pattern, so the comparison ignores time of
        // day.
        var isAfter = toDay.after(calenderTrainningDay)
        if (isAfter){

            var compeleteState = ""
            if (serverDailyResultList.size!=0){
                for(index in serverDailyResultList.indices){
                    if (date==serverDailyResultList[index].date){
                        val status = serverDailyResultList[index].completeState
                        if (status!=null&&status==1){
                            compeleteState = getString(R.string.complete)
                        }else{
                            compeleteState = getString(R.string.uncompleted)
                        }
                        break
                    }else{
                        compeleteState = getString(R.string.uncompleted)
                    }
                }
            }else{
                compeleteState = getString(R.string.uncompleted)
            }

            return compeleteState

        }else{
            //同一天
            if (DateUtils.isSameDay(toDay,calenderTrainningDay)){

                var compeleteState = getString(R.string.under_way)
                if (serverDailyResultList.size!=0){
                    for(index in serverDailyResultList.indices){
                        if (date==serverDailyResultList[index].date){
                            val status = serverDailyResultList[index].completeState
                            if (status!=null&&status==1){
                                compeleteState = getString(R.string.complete)
                                break
                            }
                        }
                    }
                }else{
                    compeleteState = getString(R.string.under_way)

                }
                return compeleteState

            }else{
                if (toDay.before(calenderTrainningDay)){
                    return getString(R.string.not_begun)

                }else{
                    return getString(R.string.uncompleted)
                }
            }

        }

    }

    /**
     * Ignores today's date: a day is complete only if the first result with a matching date has
     * completeState 1, and uncompleted in every other case, including when no result matches.
     */
    private fun getHistoryCompleteStateToString(serverDailyResultList: List<DailyAdviceResult>, date:String ):String{
        var compeleteState = ""
        if (serverDailyResultList.size==0){
            compeleteState = getString(R.string.uncompleted)
        }else{

            if (serverDailyResultList.size!=0){
                for(index in serverDailyResultList.indices){
                    if (date==serverDailyResultList[index].date){
                        val status = serverDailyResultList[index].completeState
                        if (status!=null&&status==1){
                            compeleteState = getString(R.string.complete)
                        }else{
                            compeleteState = getString(R.string.uncompleted)
                        }
                        break
                    }else{
                        compeleteState = getString(R.string.uncompleted)
                    }
                }
            }else{
                compeleteState = getString(R.string.uncompleted)
            }


        }
        return compeleteState
    }


    /**
     * Writes only one int, which createFromParcel reads back, so the two sides must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SportPlanDetailInfoOfUserPlanId> {
            // The object returned here is a new instance holding only its default field values.
            override fun createFromParcel(parcel: Parcel): SportPlanDetailInfoOfUserPlanId {
                parcel.readInt()
                return SportPlanDetailInfoOfUserPlanId()
            }

            override fun newArray(size: Int): Array<SportPlanDetailInfoOfUserPlanId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Formats the day dates shown in each week's range; the locale is fixed so the output does not
     * follow the device language.
     */
    var dateFormatForDailyAdvice = SimpleDateFormat("MM.dd", Locale.ENGLISH)
}
