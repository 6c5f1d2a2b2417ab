/*
 * Binds the home screen's cards in a multi-type RecyclerView adapter. convert sends each
 * StateDetail to one init method for its ItemType. That method fills the card's layout from the
 * homeDataNew snapshot and from shared sources such as HealthBodyData, GlobalObject and the bound
 * master device. Most cards switch between a value layout and a no-value layout, turn raw numbers
 * into display scales and colour bands, and set click listeners that either open the
 * privacy_policy route with a URL carrying token, theme and language, or post KMessageCenter
 * events. Cards read homeDataNew and newestHeight only when they bind, so new data appears only
 * after the items are bound again. Two VO2max cards read the user record from AppDatabase on
 * Dispatchers.IO and return to Dispatchers.Main before touching views; band bounds come from
 * getZoneRange or getZoneRange3000.
 */
package com.velretra.beidou.watch.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velretra.base.getString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.chart.ChartViewManager
import com.velretra.beidou.watch.data.model.EcgDataNum
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportAbility
import com.velretra.beidou.watch.data.model.TodayHrData
import com.velretra.beidou.watch.data.model.WaterDaily
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.model.water.WaterUploadInfo
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.beidou.watch.widgets.EcgLineView
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.progress.ColumnarProgressBar
import com.velretra.beidou.watch.widgets.progress.HalfRoundProgressBar
import com.velretra.beidou.watch.widgets.progress.HeartRateProgressBarWidthNumber
import com.velretra.beidou.watch.widgets.progress.LineProgressBar
import com.velretra.beidou.watch.widgets.progress.PressProgressBarWidthNumber
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.beidou.watch.widgets.progress.SegmentedProgressBar
import com.velretra.beidou.watch.widgets.progress.SemicircleMultistageProgressBar
import com.velretra.beidou.watch.widgets.progress.ThreeQuartersRoundProgressBar
import com.velretra.beidou.watch.widgets.text.ScrollingTextView
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.CalendarUtils
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The card list is a constructor argument. The default list holds one StateDetail for each of the
 * numbers 0 to 10, 14 and 15. These match ItemType values, with 11, 12 and 13 left out of the
 * default. The adapter is also its own item click listener, so onItemClick below receives taps on
 * any card whose itemView listener is not replaced during binding.
 */
class HomeStateAdapter(
    stateDetailList: MutableList<StateDetail> = mutableListOf(
        StateDetail(0),
        StateDetail(1),
        StateDetail(2),
        StateDetail(3),
        StateDetail(4),
        StateDetail(5),
        StateDetail(6),
        StateDetail(7),
        StateDetail(8),
        StateDetail(9),
        StateDetail(10),
        StateDetail(14),
        StateDetail(15))
) : BaseMultiItemQuickAdapter<StateDetail, BaseViewHolder>(stateDetailList),
    OnItemClickListener {


    private lateinit var calendarUtils: CalendarUtils

    /**
     * Each addItemType pairs an ItemType value with a layout. All of them must run before any item
     * binds, because the multi-item adapter inflates the layout registered for an item's type.
     */
    init {
        addItemType(ItemType.TYPE_CARD_ACTIVITY_DATA_WEEK.value, R.layout.view_card_activity_data_week)
        addItemType(ItemType.TYPE_TOADY_SPORT.value, R.layout.view_card_today_sport)
        addItemType(ItemType.TYPE_ROUTINE_INSPECTION_TITLE.value, R.layout.view_card_routine_inspection_title)
        addItemType(ItemType.TYPE_HR_SLEEP.value, R.layout.view_card_hr_sleep)
        addItemType(ItemType.TYPE_ECG_BO.value, R.layout.view_card_ecg_bo)
        addItemType(ItemType.TYPE_POWER_STRESS.value, R.layout.view_card_power_stress)
        addItemType(ItemType.TYPE_ATHLETIC_ABILITY_TITLE.value, R.layout.view_card_athletic_ability_title)
        addItemType(ItemType.TYPE_MAX_VO_BODY_AGE.value, R.layout.view_card_max_vo_body_age)
        addItemType(ItemType.TYPE_TRAINING_LOAD_BODY_LEVEL.value, R.layout.view_card_training_load_body_level)
        addItemType(ItemType.TYPE_CARD_LT_GRADE_FORECAST.value, R.layout.view_card_lt_grade_forecast)
        addItemType(ItemType.TYPE_TRAINING_STATUS.value, R.layout.view_card_training_status)
        addItemType(ItemType.TYPE_CARD_BASE_HEART_RATE.value, R.layout.view_card_heart_rate)
        addItemType(ItemType.TYPE_MAX_VO_LT.value, R.layout.view_card_max_vo_lt)
        addItemType(ItemType.TYPE_CARD_MAX_VO.value, R.layout.view_card_max_vo)
        addItemType(ItemType.TYPE_CARD_WATER_WEIGHT.value, R.layout.view_card_water_weight)
        addItemType(ItemType.TYPE_CARD_HEALTH.value, R.layout.view_card_health)
        setOnItemClickListener(this)
        // Registering here, at construction, is what lets KMessageCenter deliver EVENT_BLE_ON to
        // onBleEnableOn. Delivery continues for as long as the adapter stays registered.
        KMessageCenter.getDefault().register(this)
        calendarUtils = CalendarUtils(1)
    }


    private var TAG: String = this::class.java.simpleName


    /**
     * Stays null until StateFragment sets it. Readers must handle null.
     */
    var homeDataNew: HomeBasicDataNew? = null

    /**
     * This height is in centimetres and divided by 100 for BMI. It is 170 until a height is set.
     */
    var newestHeight: Int = 170

    /**
     * Holds the device info last stored by setDeviceInfo or by initRoutineInspectionEdit.
     * initRoutineInspectionEdit overwrites it from the master device's deviceInfo2000 whenever
     * that card binds for a device whose name matches the model it checks first. The field stays
     * null until one of those writes happens.
     */
    private var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null

    /**
     * Returns whatever was stored last, so the result can change after any bind of the routine
     * inspection card.
     */
    fun getDeviceInfo(): BleResponseOuterClass.BleResponse.DeviceInfo? {
        return deviceInfo
    }

    /**
     * A value set here can be replaced by a later bind of the routine inspection card.
     */
    fun setDeviceInfo(value: BleResponseOuterClass.BleResponse.DeviceInfo?) {
        deviceInfo = value
    }

    /**
     * Debounce flag for onItemClick. It is set on an accepted tap and cleared 300 ms later by a
     * coroutine, so taps inside that window are dropped.
     */
    private var isItemClicked = false


    // Binds each card through the initialiser matching its item type.
    override fun convert(holder: BaseViewHolder, item: StateDetail) {

        // The checks run in order, and each branch returns after its init method, so exactly one
        // method fills a holder. All sixteen ItemType values have a branch. A type number outside
        // the enum falls through and leaves the holder as inflated.
        if (item.itemType == ItemType.TYPE_CARD_ACTIVITY_DATA_WEEK.value) {
            initActivityDataWeekView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_TOADY_SPORT.value) {
            initTodaySportView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_ROUTINE_INSPECTION_TITLE.value) {
            initRoutineInspectionEdit(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_HR_SLEEP.value) {
            initHrAndSleepView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_ECG_BO.value) {
            initEcgAndBo(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_POWER_STRESS.value) {
            initPowerAndStressView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_ATHLETIC_ABILITY_TITLE.value) {
            initAthleticAbilityEdit(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_MAX_VO_BODY_AGE.value) {
            initMaxVoAndBodyAgeView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_TRAINING_LOAD_BODY_LEVEL.value) {
            initTrainingLoadAndBodyLevelView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_CARD_LT_GRADE_FORECAST.value) {
            initLtAndGradeForecastView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_TRAINING_STATUS.value) {
            initTrainingStatusView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_CARD_BASE_HEART_RATE.value) {
            initBaseHeartRateView(holder)
            return
        }
        // This type is bound by initMaxVoAndBoView, which fills a VO2max gauge and the lactate
        // threshold values in one card.
        if (item.itemType == ItemType.TYPE_MAX_VO_LT.value) {
            initMaxVoAndBoView(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_CARD_MAX_VO.value) {
            initMaxVo(holder)
            return
        }

        if (item.itemType == ItemType.TYPE_CARD_WATER_WEIGHT.value) {
            initWaterAndWeight(holder)
            return
        }
        if (item.itemType == ItemType.TYPE_CARD_HEALTH.value) {
            initHealth(holder)
            return
        }

    }


    /**
     * Fills the weekly activity card. It picks one of two progress layouts by device model, writes
     * the targets and today's totals into both layouts, and gives each of the seven day slots a
     * click handler that switches the shown totals to that day. The click on the whole card opens
     * the daily activity URL, which is built even when homeDataNew is null.
     */
    private fun initActivityDataWeekView(holder: BaseViewHolder) {
        var model = "TA3000"
        // With no homeDataNew, targets, totals and day labels keep whatever the holder last
        // showed. Only the card click URL is still wired.
        if (homeDataNew != null) {
            // Exactly one of the two layouts is shown, chosen by whether the master device name
            // contains the model string tested here. A null device or a null name counts as no
            // match and shows the normal layout.
            if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true) {
                holder.getView<ConstraintLayout>(R.id.constraint_progress_3000).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_progress_normal).visibility = View.GONE
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_progress_3000).visibility = View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_progress_normal).visibility = View.VISIBLE
            }
            // Calories are stored a thousand times larger than they are shown and are
            // integer-divided, so a target of 350500 shows as 350. A missing target becomes 0,
            // which also makes the progress max 0.
            val userTargetCalorie = (homeDataNew?.dataBasicNew?.userTargetCalorie ?: 0) / 1000
            val userTargetStep = homeDataNew?.dataBasicNew?.userTargetStep ?: 0
            // Sport strength is integer-divided by 60 to give the activity time shown. For
            // example, 1800 gives 30 and 1799 gives 29, because the remainder is dropped.
            val userTargetSportStrength = (homeDataNew?.dataBasicNew?.userTargetSportStrength ?: 0) / 60

            // Both layouts get the same target numbers whichever one is visible, so the hidden
            // layout holds the same values as the shown one.
            holder.getView<TextView>(R.id.tv_stepTargetValue).text = "/$userTargetStep"
            holder.getView<TextView>(R.id.tv_consumptionTargetValue).text = "/$userTargetCalorie"
            holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).max = userTargetStep
            holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).max = userTargetCalorie


            holder.getView<TextView>(R.id.tvStepTargetValue3000).text = "/$userTargetStep"
            holder.getView<TextView>(R.id.tvCalorieTargetValue3000).text = "/$userTargetCalorie"
            holder.getView<TextView>(R.id.tvActivityTimeTargetValue3000).text = "/$userTargetSportStrength"
            holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).max = userTargetStep
            holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).max = userTargetCalorie
            holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).max = userTargetSportStrength

            // c is the clock at bind time. The seven slot handlers capture it, so their "is this
            // today" checks use the weekday when the card was bound, not when it is tapped.
            val c = Calendar.getInstance()
            c.time = Date()
            // clearBg first resets every column to unselected, then changeBg(false) fills today's
            // column. After a bind, only today's slot is highlighted.
            clearBg(holder)
            changeBg(holder, false)
            // weekList is read at index today and at the fixed indices 0 to 6 below. It is
            // therefore expected to hold seven days, with index 0 for Monday, matching the today
            // calculation.
            val weekList = homeDataNew?.dataBasicNew?.dataBasicNew
            if (weekList != null) {
                // Each entry's yyyy-MM-dd date becomes a day-of-month label in the child at the
                // same index of the date row. The single d pattern prints the 9th as 9, with no
                // leading zero.
                for (i in 0 until weekList.size) {
                    (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).text =
                        SimpleDateFormat("d").format(CalendarUtil.getDate(weekList[i].date, "yyyy-MM-dd"))
                }

                // Converts Calendar's Sunday-first numbering to a Monday-first index: Sunday (1)
                // gives 6, Monday (2) gives 0 and Wednesday (4) gives 2. weekList[today] is
                // therefore the current day.
                val today =
                    if (c.get(Calendar.DAY_OF_WEEK) == 1) 6 else c.get(Calendar.DAY_OF_WEEK) - 2//日历类中星期从周日1开始。
                //默认显示今天
                holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[today].step
                // Progress and text take the same per-day values. Calories are divided by 1000
                // again so they match the scale of the target max set above.
                holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[today].calorie / 1000
                holder.getView<TextView>(R.id.tv_stepValue).text = weekList[today].step.toString()
                holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[today].calorie / 1000).toString()

                holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress = weekList[today].step
                holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                    weekList[today].calorie / 1000
                holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                    weekList[today].sportStrength / 60
                holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[today].step.toString()
                holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[today].calorie / 1000).toString()
                holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                    (weekList[today].sportStrength / 60).toString()

                // Each of the seven slot handlers repeats the same fills for its own index, then
                // highlights the tapped column with clearOrAddBg, which also resets today's
                // column. changeBg then redraws today's column: filled when the tapped slot is
                // today, otherwise with green text and no fill, so today stays marked next to the
                // selection.
                holder.getView<ImageView>(R.id.iv_card_week_day_bg1).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[0].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[0].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[0].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[0].calorie / 1000).toString()


                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[0].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[0].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[0].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[0].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[0].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[0].sportStrength / 60).toString()

                    clearOrAddBg(holder, 0)
                    // DAY_OF_WEEK minus 1 equals 1 only on Monday, so this test is true only when
                    // the tapped Monday slot is today. The later slots test 2 to 6 in turn.
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 1) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                // Same fill for index 1; its today test compares DAY_OF_WEEK minus 1 with 2, which
                // is Tuesday.
                holder.getView<ImageView>(R.id.iv_card_week_day_bg2).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[1].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[1].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[1].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[1].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[1].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[1].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[1].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[1].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[1].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[1].sportStrength / 60).toString()

                    clearOrAddBg(holder, 1)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 2) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg3).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[2].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[2].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[2].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[2].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[2].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[2].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[2].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[2].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[2].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[2].sportStrength / 60).toString()

                    clearOrAddBg(holder, 2)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 3) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg4).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[3].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[3].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[3].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[3].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[3].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[3].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[3].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[3].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[3].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[3].sportStrength / 60).toString()

                    clearOrAddBg(holder, 3)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 4) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg5).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[4].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[4].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[4].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[4].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[4].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[4].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[4].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[4].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[4].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[4].sportStrength / 60).toString()

                    clearOrAddBg(holder, 4)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 5) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }

                holder.getView<ImageView>(R.id.iv_card_week_day_bg6).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[5].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[5].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[5].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[5].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[5].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[5].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[5].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[5].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[5].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[5].sportStrength / 60).toString()

                    clearOrAddBg(holder, 5)
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 6) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
                holder.getView<ImageView>(R.id.iv_card_week_day_bg7).setOnClickListener {
                    holder.getView<HalfRoundProgressBar>(R.id.stateStepCountProgress).progress = weekList[6].step
                    holder.getView<HalfRoundProgressBar>(R.id.stateEnergyProgress).progress = weekList[6].calorie / 1000
                    holder.getView<TextView>(R.id.tv_stepValue).text = weekList[6].step.toString()
                    holder.getView<TextView>(R.id.tv_consumptionValue).text = (weekList[6].calorie / 1000).toString()

                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.stepCount3000Progress).progress =
                        weekList[6].step
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.energy3000Progress).progress =
                        weekList[6].calorie / 1000
                    holder.getView<ThreeQuartersRoundProgressBar>(R.id.activityTime3000Progress).progress =
                        weekList[6].sportStrength / 60
                    holder.getView<TextView>(R.id.tvStepValue3000).text = weekList[6].step.toString()
                    holder.getView<TextView>(R.id.tvCalorieValue3000).text = (weekList[6].calorie / 1000).toString()
                    holder.getView<TextView>(R.id.tvActivityTimeValue3000).text =
                        (weekList[6].sportStrength / 60).toString()

                    clearOrAddBg(holder, 6)
                    // Sunday has DAY_OF_WEEK 1, and 1 minus 1 is 0, which is why the seventh slot
                    // compares with 0 rather than 7.
                    if (c.get(Calendar.DAY_OF_WEEK) - 1 == 0) {
                        changeBg(holder, false)
                    } else {
                        changeBg(holder, true)
                    }
                }
            }
        }

        // The language code and night mode are read at bind time and built into the URL below.
        // Changing either after binding has no effect on this card until it binds again.
        val lang = Locale.getDefault().language
        val night = App.application.isNightModeActive(context)

        // model becomes one of the two model strings or an empty string and is sent as watchType.
        // If a name contained both strings, the first test would win.
        if (BoundDeviceManager.masterDevice?.name?.contains("TA700") == true) {
            model = "TA700"
        } else {
            model = if (BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true) {
                "TA3000"
            } else {
                ""
            }
        }


        // The token is taken from GlobalObject.userInfo and may be null when no user info is
        // loaded. The map passes it to buildUrlWithParams unchanged.
        val params = mapOf(
            "token" to GlobalObject.userInfo?.token,
            "theme" to night,
            "lang" to lang,
            "watchType" to model
        )
        // The URL is built once per bind, so a later tap sends the token, theme and language as
        // they were when the card was bound.
        val url = URLUtils.buildUrlWithParams(CommonConst.URL_DAILY_ACTIVITY, params)
        // Setting a listener on itemView replaces any listener the view had, so a tap on this card
        // runs this block instead of onItemClick.
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }

    }


    /**
     * Highlights column num and resets all other columns. It walks the background row by index and
     * styles the child at the same index in the weekday row and the date row. The three rows must
     * therefore keep matching child order, and each must have at least as many children as the
     * background row. A num outside the range leaves every column reset.
     */
    fun clearOrAddBg(holder: BaseViewHolder, num: Int) {
        val innerImageView = holder.getView<LinearLayout>(R.id.linear_card_week_day_bg)
        for (i in 0 until innerImageView.childCount) {
            if (i == num) {
                //设置背景
                (innerImageView.getChildAt(i) as ImageView).setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                (holder.getView<LinearLayout>(R.id.linear_card_week_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.item_background
                    )
                )
                (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.item_background
                    )
                )
            } else {
                //清除背景
                (innerImageView.getChildAt(i) as ImageView).setImageResource(R.color.transparent)
                (holder.getView<LinearLayout>(R.id.linear_card_week_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.text_color_50
                    )
                )
                (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).setTextColor(
                    context.getColor(
                        R.color.text_color
                    )
                )
            }
        }
    }

    /**
     * Works like clearOrAddBg with no selected column: every background becomes transparent,
     * weekday labels get text_color_50 and dates get text_color.
     */
    fun clearBg(holder: BaseViewHolder) {
        val innerImageView = holder.getView<LinearLayout>(R.id.linear_card_week_day_bg)
        for (i in 0 until innerImageView.childCount) {
            //清除背景
            (innerImageView.getChildAt(i) as ImageView).setImageResource(R.color.transparent)
            (holder.getView<LinearLayout>(R.id.linear_card_week_day).getChildAt(i) as TextView).setTextColor(
                context.getColor(
                    R.color.text_color_50
                )
            )
            (holder.getView<LinearLayout>(R.id.linear_card_date_day).getChildAt(i) as TextView).setTextColor(
                context.getColor(
                    R.color.text_color
                )
            )
        }
    }

    /**
     * 改变卡片的背景颜色
     */
    fun changeBg(holder: BaseViewHolder, isClick: Boolean) {
        // 1.创建日历对象(代表当前时间)
        val cal = Calendar.getInstance()
        // 2.设置当前时间
        cal.time = Date()
        // Today's column is chosen from DAY_OF_WEEK minus 1, which is 0 on Sunday and 1 to 6 from
        // Monday to Saturday, so 0 maps to slot 7 and n maps to slot n. isClick true means another
        // day is selected: today's labels turn green and its fill is removed. isClick false gives
        // today the filled background with item_background text.
        when (cal[Calendar.DAY_OF_WEEK] - 1) {
            0 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day7).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day7).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg7)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day7).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day7).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg7)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            1 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day1).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day1).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg1)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day1).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day1).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg1)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            2 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day2).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day2).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg2)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day2).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day2).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg2)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            3 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day3).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day3).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg3)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day3).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day3).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg3)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            4 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day4).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day4).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg4)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day4).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day4).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg4)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            5 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day5).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day5).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg5)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day5).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day5).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg5)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
            6 -> {
                if (isClick) {
                    holder.getView<TextView>(R.id.tv_card_week_day6).setTextColor(
                        context.getColor(
                            R.color.app_light_green
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day6).setTextColor(
                        context.getColor(R.color.app_light_green)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg6)
                        .setImageResource(R.color.transparent)
                } else {
                    holder.getView<TextView>(R.id.tv_card_week_day6).setTextColor(
                        context.getColor(
                            R.color.item_background
                        )
                    )
                    holder.getView<TextView>(R.id.tv_card_date_day6).setTextColor(
                        context.getColor(R.color.item_background)
                    )
                    holder.getView<ImageView>(R.id.iv_card_week_day_bg6)
                        .setImageResource(R.drawable.bg_item_horizontal_rectangle_14)
                }
            }
        }
    }


    /**
     * 初始化今日运动视图
     */
    private fun initTodaySportView(helper: BaseViewHolder) {
        // With no recent sport, only the placeholder layout is shown and the next arrow is hidden.
        // No listeners are set in this branch.
        if (homeDataNew?.recentlySport == null) {
            helper.getView<ConstraintLayout>(R.id.constraint_today_sport).visibility =
                View.GONE
            helper.getView<ImageView>(R.id.iv_sport_next).visibility =
                View.GONE
            helper.getView<ConstraintLayout>(R.id.constraint_no_sport).visibility =
                View.VISIBLE
        } else {
            // sport is the object captured at bind time, and the detail click uses it for type and
            // start time. The sport id in that click is read again from homeDataNew when the card
            // is tapped.
            val sport = homeDataNew?.recentlySport!!
            helper.getView<ConstraintLayout>(R.id.constraint_today_sport).visibility =
                View.VISIBLE
            helper.getView<ImageView>(R.id.iv_sport_next).visibility =
                View.VISIBLE
            helper.getView<ConstraintLayout>(R.id.constraint_no_sport).visibility =
                View.GONE

            // Tapping the title posts EVENT_REDIRECT_SPORT_FRAGMENT with data true through
            // KMessageCenter instead of navigating. The switch is left to whatever subscriber
            // handles that tag.
            helper.getView<ConstraintLayout>(R.id.constraint_card_today_sport_title).setOnClickListener {
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REDIRECT_SPORT_FRAGMENT).setData(true)
                    .post()
            }

            helper.getView<ConstraintLayout>(R.id.constraint_today_sport).setOnClickListener {
                // Only the triathlon server name opens the separate triathlon detail route. Every
                // other type, including unknown ones, uses the general detail route.
                val sportDetailRouteString =
                    if (sport.sportType == "铁人三项") {//铁人三项
                        "/app/activity/sport_triathlon_detail"
                    } else {
                        "/app/activity/sport_detail"
                    }
                //历史运动详情
                val postcard = ARouter.getInstance().build(sportDetailRouteString)
                // The route receives the id, the raw server type name and the raw start time
                // string, so the detail screen gets the same strings the server sent.
                postcard.withInt(
                    "PARAM_SPORT_ID",
                    homeDataNew?.recentlySport!!.id
                )
                    .withString("PARAM_SPORT_TYPE", sport.sportType)
                    .withString("PARAM_SPORT_START_TIME", sport.startSportTime)
                    .navigation()
            }

            // startSportTime is converted to a timestamp to test whether it falls today. If it
            // does, the today string is filled with the hour and minute; otherwise the raw server
            // string is shown unchanged.
            val startTime = TimeUtils.transToTimeStamp(sport.startSportTime)
            if (TimeUtils.isToday(startTime)) {
                helper.getView<TextView>(R.id.tv_today_sport_time).text =
                    context.resources.getString(
                        R.string.today,
                        TimeUtils.formatHoursMin(
                            startTime
                        )
                    )
            } else {
                helper.getView<TextView>(R.id.tv_today_sport_time).text = sport.startSportTime
            }
            // The name is resolved from server name to type to display name, and so is the icon
            // below.
            helper.getView<TextView>(R.id.tv_today_sport_name).text =
                Sport.getNameFromType(Sport.getTypeFromServerName(sport.sportType))
            // actTime is passed to seconds2FormatTime, widened to Float because that method takes
            // a Float.
            helper.getView<TextView>(R.id.tv_today_sport_duration).text =
                TimeUtils.seconds2FormatTime(sport.actTime.toFloat())

            // The interval icon appears only for interval training. Its drawable follows
            // isNightMode for BleDeviceManager.context, which is a different call from the
            // isNightModeActive used for the URLs in this adapter.
            if (sport.isIntervalTrain) {
                helper.getView<ImageView>(R.id.iv_today_sport_interval_icon).visibility =
                    View.VISIBLE
                if (App.application.isNightMode(BleDeviceManager.context)) {
                    helper.getView<ImageView>(R.id.iv_today_sport_interval_icon)
                        .setImageResource(R.drawable.ic_clock_night)
                } else {
                    helper.getView<ImageView>(R.id.iv_today_sport_interval_icon)
                        .setImageResource(R.drawable.ic_clock)
                }
            } else {
                helper.getView<ImageView>(R.id.iv_today_sport_interval_icon).visibility =
                    View.GONE
            }

            //运动图标
            helper.getView<ImageView>(R.id.iv_today_sport_icon).setImageResource(
                Sport.getIconFromType(Sport.getTypeFromServerName(sport.sportType))
            )

            //根据不同的运动类型，填充不同颜色的背景
            when (sport.sportType) {
                "BMX", "跳伞", "蹦极", "赛车", "跑酷", "室内攀岩", "户外攀岩" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_brownish_red)
                "体操", "击剑", "单杠", "双杠", "卷腹", "拳击", "摔跤", "深蹲", "瑜伽",
                "跳绳", "HIIT", "俯卧撑", "健身操", "划船机", "普拉提", "椭圆机", "漫步机",
                "爬楼机", "空手道", "跆拳道", "踏步机", "室内单车", "平板支撑", "有氧运动",
                "自由训练" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_purple)
                "冰球", "台球", "垒球", "壁球", "手球", "排球", "板球", "棒球", "水球",
                "篮球", "网球", "足球", "门球", "乒乓球", "保龄球", "匹克球", "曲棍球",
                "橄榄球", "羽毛球" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_light_green)
                "冰壶", "雪橇", "雪车", "单板滑雪", "双板滑雪", "室内滑冰", "户外滑冰",
                "滑雪登山", "越野滑雪", "雪地摩托", "雪鞋徒步" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_turquoise)
                "健走", "跑步", "室内跑", "操场跑", "马拉松", "室内步行", "铁人三项",
                "障碍赛跑" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_green)
                "冲浪", "帆板", "浮潜", "滑水", "漂流", "跳水", "赛艇", "龙舟", "摩托艇",
                "皮划艇", "室内游泳", "户外游泳", "风筝冲浪" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_blue)
                "射箭", "武术", "滑板", "爬楼", "舞蹈", "轮滑", "钓鱼", "飞盘", "骑马",
                "太极拳", "体感游戏" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_brown)
                "登山", "骑行", "越野跑", "徒步越野", "越野摩托", "越野骑行" ->
                    helper.getView<ImageView>(R.id.iv_today_sport_icon_bg)
                        .setImageResource(R.drawable.bg_oval_yellow)
            }
            //根据运动类型显示线路数、绳距、距离或卡路里
            when (sport.sportType) {
                "室内攀岩" -> {
                    // This when and the colour when above both match the raw server type name. A
                    // name in no colour group keeps the icon background the view already had. A
                    // name not listed here falls to the else branch and is shown in kilometres.
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_line)
                    // Indoor climbing shows totalLine as an integer followed by a space, with the
                    // line unit.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%d ",
                        sport.totalLine
                    )
                }
                "户外攀岩" -> {
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_rope_pitch)
                    // Outdoor climbing shows ropeDistance with the rope pitch unit, in the same
                    // format.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%d ",
                        sport.ropeDistance
                    )
                }
                "室内游泳", "户外游泳" -> {
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_meter)
                    // Swimming divides distance by 100 and rounds to whole metres: 150000 shows as
                    // 1500, and 150049 also shows as 1500.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%1\$.0f ",
                        sport.distance / 100f
                    )
                }
                "BMX", "体操", "冰壶", "击剑", "冲浪", "冰球", "单杠", "双杠", "卷腹",
                "台球", "垒球", "壁球", "射箭", "帆板", "拳击", "手球", "排球", "摔跤",
                "板球", "棒球", "武术", "水球", "浮潜", "滑板", "滑水", "漂流", "深蹲",
                "爬楼", "瑜伽", "篮球", "网球", "舞蹈", "跳伞", "跳水", "足球", "赛艇",
                "蹦极", "赛车", "跳绳", "跑酷", "轮滑", "钓鱼", "门球", "雪橇", "雪车",
                "飞盘", "骑马", "龙舟", "HIIT", "乒乓球", "俯卧撑", "健身操", "保龄球",
                "匹克球", "划船机", "太极拳", "摩托艇", "普拉提", "曲棍球", "椭圆机",
                "橄榄球", "漫步机", "爬楼机", "皮划艇", "空手道", "羽毛球", "跆拳道",
                "踏步机", "体感游戏", "单板滑雪", "双板滑雪", "室内单车", "室内滑冰",
                "平板支撑", "户外滑冰", "有氧运动", "自由训练", "越野滑雪", "雪地摩托",
                "风筝冲浪" -> {
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_kcal)
                    // Sports with no distance show calories integer-divided by 1000, so 356800
                    // shows as 356.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%d ",
                        sport.calories / 1000
                    )
                }
                else -> {
                    helper.getView<TextView>(R.id.tv_today_sport_unit)
                        .text = getString(R.string.unit_km)
                    // All other types show kilometres. distance / 100 gives metres and a further /
                    // 1000 gives kilometres, so 523400 becomes 5234 m and prints as 5.23.
                    helper.getView<TextView>(R.id.tv_today_sport_distance).text = String.format(
                        "%1\$.2f ",
                        (sport.distance / 100f) / 1000
                    )
                }
            }
        }
    }

    /**
     * Decides whether the caffeine tip is visible, then always wires the tip click and the card
     * click that opens the edit screen. The tip can appear for only two device models. One of them
     * also needs a version greater than the reference below. Both need a caffeine record in
     * GlobalObject whose threshold and effective length are not both zero.
     */
    private fun initRoutineInspectionEdit(holder: BaseViewHolder) {
        if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true){
            // This replaces the adapter's deviceInfo from the master device as a side effect, so
            // getDeviceInfo returns what the last bind of this card stored, including null.
            deviceInfo = BoundDeviceManager.getMasterDevice()?.deviceInfo2000
            if (deviceInfo != null) {
                //咖啡因提示卡片，需固件版本高于 V1.0.5B22
                if (DeviceVersionUtils.getVersionString4(deviceInfo!!.appVersion).isGreaterThan("V1.0.5B22")){
                    // The comparison uses the string returned by getVersionString4. A version that
                    // is not greater than the reference hides the tip.
                    if (GlobalObject.caffeineInfo != null){
                        // A threshold and effective length that are both zero count as no record.
                        // The shared GlobalObject.caffeineInfo is set to null, which every later
                        // reader of that global also sees, and the tip is hidden.
                        if (GlobalObject.caffeineInfo?.caffeineThreshold == 0 && GlobalObject.caffeineInfo?.effectiveLength == 0){
                            GlobalObject.caffeineInfo = null
                            holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
                        }else{
                            holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.VISIBLE
                            // intake_value2 is a format string filled with acceptableIntake, so
                            // the tip text is refreshed on every bind while the record exists.
                            holder.getView<ScrollingTextView>(R.id.tv_caffeine_content).text = String.format(getString(R.string.intake_value2), GlobalObject.caffeineInfo?.acceptableIntake)
                        }
                    }else{
                        GlobalObject.caffeineInfo = null
                        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
                    }
                }else{
                    holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
                }
            }else{
                holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
            }
        }else{
            //TA3000 的咖啡因提示卡片
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true) {
                if (GlobalObject.caffeineInfo != null) {
                    if (GlobalObject.caffeineInfo?.caffeineThreshold == 0 && GlobalObject.caffeineInfo?.effectiveLength == 0) {
                        GlobalObject.caffeineInfo = null
                        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility =
                            View.GONE
                    } else {
                        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility =
                            View.VISIBLE
                        holder.getView<ScrollingTextView>(R.id.tv_caffeine_content).text =
                            String.format(
                                getString(R.string.intake_value2),
                                GlobalObject.caffeineInfo?.acceptableIntake
                            )
                    }
                } else {
                    GlobalObject.caffeineInfo = null
                    holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility =
                        View.GONE
                }
            }else{
                holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).visibility = View.GONE
            }
        }
        // The tip navigates only when checkBleValid accepts the master device. The third argument,
        // true, is passed through as is. When the check is rejected, nothing happens here.
        holder.getView<ConstraintLayout>(R.id.constraint_caffeine_tip).setOnClickListener {
            if (BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    context,
                    true
                )
            ) {
                ARouter.getInstance().build("/app/activity/caffeine").navigation()
            }
        }
        // The whole card opens the edit route with PARAM_EDIT_TYPE 1. The athletic ability title
        // uses the same route with 2.
        holder.itemView.setOnClickListener {
            ARouter.getInstance()
                .build("/app/activity/edit")
                .withInt("PARAM_EDIT_TYPE",1)
                .navigation()
        }
    }
    /**
     * Fills the heart rate and sleep halves of one card from dailyReview. Each half has its own
     * value and no-value layouts and its own click target, which opens the heart or sleep URL.
     */
    private fun initHrAndSleepView(holder: BaseViewHolder) {
        val progressBar = holder.getView<SegmentedProgressBar>(R.id.progress_card_sleep)
        // The heart rate date label always shows today's device date, not a date taken from the
        // data.
        holder.getView<TextView>(R.id.tv_card_heart_rate_date).text = SimpleDateFormat("MM/dd").format(
            Date()
        )
        //没有心率数据或数据全为0时显示空状态，否则显示心率曲线
        if (homeDataNew?.dailyReview?.todayHrData?.hrData == null){
            holder.getView<ConstraintLayout>(R.id.constraint_card_hr_no_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_hr_value).visibility = View.GONE
        }else{
            // Removing commas and matching ^0*$ treats a curve of only zeros, such as 0,0,0, and
            // an empty string as no data. Any non-zero digit shows the chart.
            if (homeDataNew?.dailyReview?.todayHrData?.hrData?.replace(",","")?.matches(Regex("^0*$")) == true){
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_no_value).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_value).visibility = View.GONE
            }else{
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_value).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_hr_no_value).visibility = View.GONE
                // showDayCardView cuts the curve at the current ten-minute slot before charting.
                showDayCardView(holder,homeDataNew?.dailyReview?.todayHrData?.hrData?:"")
            }

            // The latest value shows -- when hrCurrent is null or 0. It is written whenever
            // todayHrData exists, whichever layout the curve test chose.
            if (homeDataNew?.dailyReview?.todayHrData != null) {
                val data: TodayHrData = homeDataNew?.dailyReview!!.todayHrData!!
                holder.getView<TextView>(R.id.tv_card_newest_hr).text =
                    if ((data.hrCurrent ?: 0) == 0) "--" else data.hrCurrent.toString()
            }
        }

        // Night mode and language are read at tap time here, unlike the weekly card, so the URL
        // reflects the settings when the card is tapped.
        holder.getView<ConstraintLayout>(R.id.constraint_card_hr).setOnClickListener {
            val local = Locale.getDefault().language
            var isNightModel = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModel,
                "lang" to local
            )
            val urlWithParams = URLUtils.buildUrlWithParams(CommonConst.URL_HEART, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", urlWithParams)
                .navigation()
        }

        holder.getView<TextView>(R.id.tv_card_sleep_date).text = SimpleDateFormat("MM/dd").format(
            Date()
        )
        // Visibility is first decided by whether sleepInfo exists. The block below can switch back
        // to no-value when either timestamp is empty.
        if (homeDataNew?.dailyReview?.sleepInfo != null){
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_no_value).visibility = View.GONE
        }else{
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_no_value).visibility = View.VISIBLE
        }
        if (homeDataNew?.dailyReview?.sleepInfo != null) {
            val sleepInfo = homeDataNew?.dailyReview!!.sleepInfo
            if (sleepInfo != null) {
                // Both the start and end strings must be non-empty. Each is parsed as yyyy-MM-dd
                // HH:mm:ss with the default locale and shown as HH:mm.
                if (sleepInfo.startTs.isNotEmpty() && sleepInfo.endTs.isNotEmpty()){
                    val dataTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sleepInfo.startTs)
                    val format = SimpleDateFormat("HH:mm")
                    val startTime = format.format(dataTime)
                    holder.getView<TextView>(R.id.tv_card_sleep_start_time).text = startTime

                    val endDateTime =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sleepInfo.endTs)
                    val endTime = SimpleDateFormat("HH:mm").format(endDateTime)
                    holder.getView<TextView>(R.id.tv_card_sleep_end_time).text = endTime

                    // sleepPeriod is split into hours and minutes: 455 gives floor(7.58) = 7 hours
                    // and 455 % 60 = 35 minutes. A period of 0 or less leaves both labels as they
                    // were.
                    if (sleepInfo.sleepPeriod > 0) {
                        val hourCount = floor((sleepInfo.sleepPeriod / 60f).toDouble()).toInt()
                        val minuteCount = sleepInfo.sleepPeriod.toInt() % 60
                        holder.getView<TextView>(R.id.tv_card_sleep_hour).text =
                            hourCount.toString()
                        holder.getView<TextView>(R.id.tv_card_sleep_minute).text =
                            minuteCount.toString()
                    }
                    // Segments are cleared before new ones are added, so a rebind does not stack
                    // them. Zero ratios are skipped. The rest are added in the order deep, light,
                    // REM, wake, and that order sets their order in the bar.
                    progressBar.clearSegment()
                    if (sleepInfo.deepRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_light_purple), sleepInfo.deepRatio)
                    }
                    if (sleepInfo.lightRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_dark_blue), sleepInfo.lightRatio)
                    }
                    if (sleepInfo.remRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_light_blue), sleepInfo.remRatio)
                    }
                    if (sleepInfo.wakeRatio != 0f) {
                        progressBar.addSegment(context.getColor(R.color.app_light_orange), sleepInfo.wakeRatio)
                    }
                }else{
                    holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_value).visibility = View.GONE
                    holder.getView<ConstraintLayout>(R.id.constraint_card_sleep_no_value).visibility = View.VISIBLE
                }
            }
        }
        // The sleep half has its own listener, so tapping it opens the sleep URL, not the heart
        // URL.
        holder.getView<ConstraintLayout>(R.id.constraint_card_sleep).setOnClickListener {
            val local = Locale.getDefault().language
            val isNightModel = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModel,
                "lang" to local
            )
            val urlWithParams = URLUtils.buildUrlWithParams(CommonConst.URL_SLEEP, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", urlWithParams)
                .navigation()
        }
    }

    /**
     * Binds the ECG and blood oxygen halves from dailyReview. The ECG half needs an ecgFragment;
     * the oxygen half needs a bosCurrent with a non-zero value.
     */
    private fun initEcgAndBo(holder: BaseViewHolder) {
        if (homeDataNew?.dailyReview?.ecgData?.ecgFragment != null) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_value).visibility =
                View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_no_value).visibility =
                View.GONE
            // ecgData is non-null here because its ecgFragment was just found non-null.
            // initEcgList draws the trace and sets the score.
            initEcgList(holder, homeDataNew?.dailyReview?.ecgData!!)
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_ecg_no_value).visibility =
                View.VISIBLE
        }
        // A reading of 0 counts as no measurement, the same as a missing record.
        if (homeDataNew?.dailyReview?.bosCurrent != null && homeDataNew?.dailyReview?.bosCurrent?.value != 0) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_no_value).visibility =
                View.GONE
            val boLp = holder.getView<LineProgressBar>(R.id.progress_card_bo)
            val bo = homeDataNew?.dailyReview?.bosCurrent
            bo?.let {
                holder.getView<TextView>(R.id.tv_card_bo_unit).visibility =
                    View.VISIBLE
                holder.getView<TextView>(R.id.tv_card_bo_date).visibility =
                    View.VISIBLE
                holder.getView<TextView>(R.id.tv_card_bo_date).text =
                    SimpleDateFormat("MM/dd").format(
                        CalendarUtil.getDate(
                            it.date,
                            "yyyy-MM-dd"
                        )
                    )
                holder.getView<TextView>(R.id.tv_card_bo_value).text = it.value.toString()
                // The bar minimum is set to 70; its maximum is whatever the view defines.
                boLp.min = 70
                boLp.progress = it.value
                // Level bands: 70 to 89 is serious, 90 to 94 mild, 95 to 100 normal, so 93 shows
                // mild. A reading outside 70 to 100 matches no band and keeps the level text from
                // the previous bind.
                when (it.value) {
                    in 70..89 -> {
                        holder.getView<TextView>(R.id.tv_card_bo_level).text =
                            context.getString(R.string.serious_vo)
                    }

                    in 90..94 -> {
                        holder.getView<TextView>(R.id.tv_card_bo_level).text =
                            context.getString(R.string.mild_vo)
                    }

                    in 95..100 -> {
                        holder.getView<TextView>(R.id.tv_card_bo_level).text =
                            context.getString(R.string.normal_vo)
                    }
                }
            }
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_bo_no_value).visibility =
                View.VISIBLE
        }
        // The blood oxygen URL is built at tap time with named arguments and opened through the
        // same privacy_policy route as the other cards.
        holder.getView<ConstraintLayout>(R.id.constraint_card_bo).setOnClickListener {
            val language = Locale.getDefault().language
            val isNightMode = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightMode,
                "lang" to language
            )
            val realURL = URLUtils.buildUrlWithParams(
                url = CommonConst.URL_BOS,
                params = params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", realURL).navigation()
        }
    }
    /**
     * Binds stamina from HealthBodyData and stress from dailyReview.pressureCurrent. Each has its
     * own value and no-value layouts and its own click target.
     */
    private fun initPowerAndStressView(holder: BaseViewHolder) {
        // The stress click is wired before any data check, so it works in both the value and
        // no-value states.
        holder.getView<ConstraintLayout>(R.id.constraint_card_stress).setOnClickListener {
            val language = Locale.getDefault().language
            val isNightMode = App.application.isNightModeActive(context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightMode,
                "lang" to language
            )
            val realURL = URLUtils.buildUrlWithParams(
                url = CommonConst.URL_PRESSURE,
                params = params
            )
               ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", realURL).navigation()
        }

        // The power bar runs from 0 to 1000 so that stamina, whose bands below go up to 100, is
        // shown in tenths: 45.5 gives progress 455.
        val powerPb = holder.getView<LineProgressBar>(R.id.progress_card_power)
        powerPb.min = 0
        powerPb.max = 1000
        // Stamina comes from the shared HealthBodyData object, not from homeDataNew. Null and 0
        // both count as no data.
        if (HealthBodyData.staminaStatus == null || HealthBodyData.staminaStatus == 0f) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_no_value).visibility =
                View.VISIBLE
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_value).visibility =
                View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_power_no_value).visibility =
                View.GONE
            val num = HealthBodyData.staminaStatus
            num?.let {
                powerPb.progress = (it * 10).toInt()
                // The float is printed with Kotlin's default formatting, so 45.5 prints as 45.5
                // and 60 prints as 60.0.
                holder.getView<TextView>(R.id.tv_card_power_value).text = "${it}"
                // The bands are closed float ranges with gaps between them. A value such as 15.95
                // or 40.95, or anything above 100, matches none of them and keeps the previous
                // level text.
                when (it) {
                    in 0.0f..15.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_low)
                    }

                    in 16.0f..40.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_lower)
                    }

                    in 41.0f..60.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_medium2)
                    }

                    in 61.0f..85.9f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_high)
                    }

                    in 86.0f..100.0f -> {
                        holder.getView<TextView>(R.id.tv_card_power_level).text =
                            getString(R.string.quality_abundant)
                    }
                }
            }

            // The power date is today's date, not a date taken from the data.
            holder.getView<TextView>(R.id.tv_card_power_date).text =
                SimpleDateFormat("MM/dd").format(Date())
        }
        // The power card opens the body status route directly, with no URL parameters.
        holder.getView<ConstraintLayout>(R.id.constraint_card_power).setOnClickListener {
            ARouter.getInstance().build("/app/activity/bodystatus").navigation()
        }
        // A null stress record or a stress value of 0 counts as no data.
        if (homeDataNew?.dailyReview?.pressureCurrent == null || (homeDataNew?.dailyReview?.pressureCurrent != null && homeDataNew?.dailyReview?.pressureCurrent?.value == 0)) {
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_value).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_no_value).visibility =
                View.VISIBLE
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_value).visibility =
                View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_stress_no_value).visibility =
                View.GONE
            val stress = homeDataNew?.dailyReview?.pressureCurrent
            stress?.let {
                // A missing date is replaced by a fixed fallback before formatting, so the label
                // shows that fallback's month and day.
                holder.getView<TextView>(R.id.tv_card_stress_date).text =
                    SimpleDateFormat("MM/dd").format(
                        CalendarUtil.getDate(
                            it.date ?: "2000-01-01",
                            "yyyy-MM-dd"
                        )
                    )
                // Progress takes the raw stress value; this method sets no min or max on the
                // stress bar.
                holder.getView<LineProgressBar>(R.id.progress_card_stress).progress = it.value
                holder.getView<TextView>(R.id.tv_card_stress_value).text = it.value.toString()
                // Bands: 1 to 29 relaxed, 30 to 59 normal, 60 to 79 medium, 80 to 99 high, so 65
                // shows medium. A value of 100 or more matches nothing and keeps the previous
                // level text.
                when (it.value) {
                    in 1..29 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.relaxed_press)
                    }

                    in 30..59 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.normal_press)
                    }

                    in 60..79 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.medium_press)
                    }

                    in 80..99 -> {
                        holder.getView<TextView>(R.id.tv_card_stress_level).text =
                            context.getString(R.string.high_press)
                    }
                }
            }
        }
    }


    /**
     * Binds the water and weight card. Water progress and the plus and minus buttons come from
     * waterDaily; the weight value and BMI bar come from weight and newestHeight. The buttons do
     * not change the view themselves. They post a WaterUploadInfo with the new total for a
     * subscriber to handle.
     */
    private fun initWaterAndWeight(holder: BaseViewHolder){
        val waterProgress = holder.getView<RoundProgressBarWidthNumber>(R.id.progress_water)
        // The range starts at 0 to 1000, and the max is replaced by waterTarget when data exists.
        waterProgress.min = 0
        waterProgress.max = 1000

        // water starts as a new WaterDaily and is replaced when data exists. The button handlers
        // capture this variable, so without data they post totals computed from the WaterDaily
        // defaults.
        var water = WaterDaily()
        // finalWaterCount is shared by both button handlers and recomputed on every tap. Only the
        // value posted with each tap matters.
        var finalWaterCount = 0

        // 设定水杯中已经喝了的水的毫升数
        val homeData = homeDataNew
        if(homeData != null){
            if(homeData.waterDaily!=null){
                water = homeData.waterDaily!!
                waterProgress.max = water.waterTarget
                // There are three states. A count of 0 or less dims minus and shows 0. A count
                // from 1 to 9899 shows both buttons at full alpha and displays the stored count. A
                // count of 9900 or more dims plus and holds the display at 9900.
                if(water.waterCount <= 0){
                    // 设定为不可减
                    holder.getView<ImageView>(R.id.iv_card_water_minus).alpha = 0.2f
                    holder.getView<ImageView>(R.id.iv_card_water_minus).isClickable = false
                    // 设定为可加
                    holder.getView<ImageView>(R.id.iv_card_water_add).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_add).isClickable = true
                    // 文字和进度条设为0
                    waterProgress.progress = 0
                    waterProgress.setProgressText("0")
                }else if(water.waterCount < 9900){
                    // 设定为可减
                    holder.getView<ImageView>(R.id.iv_card_water_minus).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_minus).isClickable = true
                    // 设定为可加
                    holder.getView<ImageView>(R.id.iv_card_water_add).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_add).isClickable = true
                    // 文字和进度条设为服务器中的原始值
                    waterProgress.progress = water.waterCount
                    waterProgress.setProgressText(water.waterCount.toString())
                }else{
                    // 设定为可减
                    holder.getView<ImageView>(R.id.iv_card_water_minus).alpha = 1.0f
                    holder.getView<ImageView>(R.id.iv_card_water_minus).isClickable = true
                    // 设定为不可加
                    holder.getView<ImageView>(R.id.iv_card_water_add).alpha = 0.2f
                    holder.getView<ImageView>(R.id.iv_card_water_add).isClickable = false
                    // 设定为最大值
                    waterProgress.progress = 9900
                    waterProgress.setProgressText("9900")
                }
            }
        }

        // The date string is taken once at bind time. A tap after midnight without a rebind still
        // posts the day on which the card was bound.
        val date1 = DateUtils.getTimeText("yyyy-MM-dd", Date())

        holder.getView<ImageView>(R.id.iv_card_water_minus).setOnClickListener {
            // Removing one serving stops at zero: 200 with a serving of 250 posts 0, and 1800
            // posts 1550.
            if(water.waterCount-water.onceWaterCount < 0){
                finalWaterCount = 0
            }else{
                finalWaterCount = water.waterCount-water.onceWaterCount
            }
            val waterBean = WaterUploadInfo()
            waterBean.waterCount = finalWaterCount
            waterBean.waterTarget = water.waterTarget
            waterBean.date = date1!!
            // The post carries the new total, the unchanged target and the bind date. This handler
            // does not touch the progress or the text.
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATER_INFO_CHANGE).setData(waterBean).post()
        }

        holder.getView<ImageView>(R.id.iv_card_water_add).setOnClickListener {
            // Adding one serving stops at 9900: 9800 plus 250 posts 9900, and 1800 plus 250 posts
            // 2050.
            if(water.waterCount+water.onceWaterCount > 9900){
                finalWaterCount = 9900
            }else{
                finalWaterCount = water.waterCount+water.onceWaterCount
            }
            val waterBean = WaterUploadInfo()
            waterBean.waterCount = finalWaterCount
            waterBean.waterTarget = water.waterTarget
            waterBean.date = date1!!
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATER_INFO_CHANGE).setData(waterBean).post()
        }

        holder.getView<TextView>(R.id.tv_card_water_date).text = SimpleDateFormat("MM/dd").format(Date())
        // Tapping the card outside the buttons opens the water URL. The buttons have their own
        // listeners, so their taps are handled there instead.
        holder.getView<ConstraintLayout>(R.id.constraint_card_water).setOnClickListener {
            val useLanguage = Locale.getDefault().language
            val isDarkMode = App.application.isNightModeActive(context)
            var url = CommonConst.URL_WATER
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkMode,
                "lang" to useLanguage
            )
            url = URLUtils.buildUrlWithParams(url, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        val weightProgress = holder.getView<LineProgressBar>(R.id.progress_card_weight)
        // A missing weight or a weight of exactly 0.0 shows the no-data layout.
        if(homeDataNew?.weight==null || homeDataNew?.weight?.weight==0.0f){
            // 显示暂无数据
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_no_value).visibility = View.VISIBLE
        }else{
            // 显示有数据
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_weight_no_value).visibility = View.GONE

            homeDataNew?.weight?.let {
                holder.getView<TextView>(R.id.tv_card_weight_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(it.date?:"2000-01-01", "yyyy-MM-dd"))
                holder.getView<TextView>(R.id.tv_card_weight_value).text = it.weight.toString()
                weightProgress.min = 0
                // The BMI bar spans 0 to 400 as four zones of 100, one per BMI level, filled
                // piecewise below.
                weightProgress.max = 400

                // BMI rounded to one decimal
                val heightInMeter = newestHeight/100.0f
                // Locale.ROOT keeps a dot as the decimal separator, so toFloatOrNull can parse the
                // rounded text whatever the device locale. With height 175 and weight 70: 1.75
                // squared is 3.0625, and 70 / 3.0625 = 22.857, which rounds to 22.9. Text that
                // cannot be parsed gives 0.
                val curOb = String.format(Locale.ROOT, "%.1f", it.weight/(heightInMeter*heightInMeter)).toFloatOrNull()?:0.0f

                // level is BMI times ten as an integer, so 22.9 becomes 229 and the bands below
                // can use integer bounds.
                val level = (curOb*10).toInt()

                // Levels 1 to 184 map linearly onto 0 to 99: 180 gives 180 * 100 / 185 = 97.
                if(level in 1..184){
                    weightProgress.progress = level * 100 / 185
                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level1))
                }else if(level in 185..239){
                    // Levels 185 to 239 map onto 100 to 198: 229 gives (229 - 185) * 100 / 55 +
                    // 100 = 80 + 100 = 180.
                    weightProgress.progress = (level - 185) * 100 / 55 + 100

                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level2))
                }else if(level in 240..299){
                    // Levels 240 to 299 map onto 200 to 298: 270 gives 30 * 100 / 60 + 200 = 250.
                    weightProgress.progress = (level - 240) * 100 / 60 + 200

                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level3))
                }else if(level in 300..400){
                    // Levels 300 to 400 map onto themselves, so 320 gives 320. A level of 0 or
                    // above 400 matches no band and leaves both the bar and the text as they were.
                    weightProgress.progress = (level - 300) * 100 / 100 + 300

                    holder.getView<TextView>(R.id.tv_card_weight_level).text = String.format(context.getString(R.string.bmi_tips), curOb.toString(), context.getString(R.string.bmi_level4))
                }
            }
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_weight).setOnClickListener {
            val useLanguage = Locale.getDefault().language
            val isDarkMode = App.application.isNightModeActive(context)
            var url = CommonConst.URL_WEIGHT
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkMode,
                "lang" to useLanguage
            )
            url = URLUtils.buildUrlWithParams(url, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
    }


    /**
     * Fills the mini check-up card from userCheckup. It counts how many measurements were taken
     * and how many were flagged, then shows the counts and the check-up date.
     */
    private fun initHealth(holder: BaseViewHolder){
        // Today's date is written first and is replaced by the check-up time when data exists, so
        // the no-data state shows today.
        holder.getView<TextView>(R.id.tv_card_health_date).text = SimpleDateFormat("MM/dd").format(Date())
        if(homeDataNew?.userCheckup==null){
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_no_value).visibility = View.VISIBLE
        }else{
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_value).visibility = View.VISIBLE
            holder.getView<ConstraintLayout>(R.id.constraint_card_health_no_value).visibility = View.GONE

            var totalTestCount = 0
            var abnormalCount = 0
            var normalCount = 0

            // A test counts as taken when its field is non-zero. Six fields are checked, so the
            // total is 0 to 6. For example, bos 97, ecgId 0, hr 72, pressure 35, respiratoryRate 0
            // and temperature 36.5 give a total of 4.
            if(homeDataNew?.userCheckup?.bos!=0) totalTestCount++
            if(homeDataNew?.userCheckup?.ecgId!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.hr!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.pressure!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.respiratoryRate!=0)  totalTestCount++
            if(homeDataNew?.userCheckup?.temperature!=0.0f)  totalTestCount++

            if(homeDataNew?.userCheckup?.isBosError()==1) abnormalCount++
            if(homeDataNew?.userCheckup?.isEcgError()==1) abnormalCount++
            if(homeDataNew?.userCheckup?.isTemperatureError()==1) abnormalCount++

            normalCount = totalTestCount - abnormalCount
            // Only bos, ECG and temperature have flag checks, each counted when its is...Error
            // method returns 1. So abnormalCount is 0 to 3, and normalCount is the total minus
            // that count.
            holder.getView<TextView>(R.id.tv_card_health_value).text = String.format(getString(R.string.mini_check_up_count), totalTestCount)

            holder.getView<TextView>(R.id.tv_card_health_normal).text = String.format(getString(R.string.normal_count), normalCount)
            holder.getView<TextView>(R.id.tv_card_health_abnormal).text = String.format(getString(R.string.abnormal_count), abnormalCount)

            // Each count row is hidden when its count is zero.
            if(normalCount==0){
                holder.getView<LinearLayout>(R.id.linear_card_health_normal).visibility = View.GONE
            }else{
                holder.getView<LinearLayout>(R.id.linear_card_health_normal).visibility = View.VISIBLE
            }
            if(abnormalCount==0){
                holder.getView<LinearLayout>(R.id.linear_card_health_abnormal).visibility = View.GONE
            }else{
                holder.getView<LinearLayout>(R.id.linear_card_health_abnormal).visibility = View.VISIBLE
            }

            // checkupTime is parsed with a seconds pattern and shown as MM/dd. A null time uses a
            // fixed fallback.
            holder.getView<TextView>(R.id.tv_card_health_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate((homeDataNew?.userCheckup?.checkupTime?:"2000-01-01 00:00:00"),"yyyy-MM-dd HH:mm:ss"))
        }

        // The check-up URL is built at tap time, like the other cards' URLs.
        holder.getView<ConstraintLayout>(R.id.constraint_card_health).setOnClickListener {
            val useLanguage = Locale.getDefault().language
            val isDarkMode = App.application.isNightModeActive(context)
            var url = CommonConst.URL_USER_CHECK_UP
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkMode,
                "lang" to useLanguage
            )
            url = URLUtils.buildUrlWithParams(url, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
    }


    /**
     * The athletic ability title only opens the edit route, with PARAM_EDIT_TYPE 2.
     */
    private fun initAthleticAbilityEdit(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/edit")
                .withInt("PARAM_EDIT_TYPE",2)
                .navigation()
        }
    }
    /**
     *  最大摄氧量 身体年龄初始化
     * @param holder BaseViewHolder
     */
    private fun initMaxVoAndBodyAgeView(holder: BaseViewHolder) {
        // A null vo2max, or a value of exactly 0, shows the no-value layout. Any other value
        // colours and labels the gauge by the user's band.
        if (homeDataNew?.sportAbility?.vo2max != null) {
            // 最大摄氧量结果有效，显示最大摄氧量
            if (homeDataNew?.sportAbility?.vo2max?.value != 0f) {
                holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).visibility =
                    View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo_no_value).visibility =
                    View.GONE
                // 用户性别和年龄，用于确定最大摄氧量的分级区间
                val gender = GlobalObject.userInfo?.userSex ?: 0
                // Age comes from the birthday in GlobalObject.userInfo, with a fixed fallback
                // birthday when there is none. Gender defaults to 0, which the zone tables treat
                // as female, because only 1 selects the male tables.
                val age = CalendarUtils().calculateAge(GlobalObject.userInfo?.userBirthday ?: "2000-10-10")

                // 根据设备名称判断使用哪种区间
                val zoneRanges = if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true)
                    // getZoneRange3000 is used when the master device name contains the model
                    // string tested here; otherwise getZoneRange is used. Both return five
                    // ascending bounds taken from different tables.
                    getZoneRange3000(gender, age)
                else getZoneRange(gender, age)

                val vo2DataValue = homeDataNew?.sportAbility?.vo2max?.value ?: 0f

                holder.getView<TextView>(R.id.tv_card_max_vo_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(homeDataNew?.sportAbility?.vo2max?.date, "yyyy-MM-dd"));
                // 找到匹配的等级
                holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).apply {
                    min = 0
                    max = 1000
                    // Each band runs from the previous zone bound up to just below the next bound,
                    // so a value lands in one band only; for example, with zoneRanges[0] = 30,
                    // 29.95 is level 1 and 30.0 is level 2. zoneRanges must hold at least five
                    // ascending bounds.
                    if (0.1f <= vo2DataValue && vo2DataValue < zoneRanges[0]) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_red)
                        deliveryLevelText = getString(R.string.maxvo_1)
                    } else if (zoneRanges[0] <= vo2DataValue && vo2DataValue < zoneRanges[1]) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_yellow)
                        deliveryLevelText = getString(R.string.maxvo_2)
                    } else if (zoneRanges[1] <= vo2DataValue && vo2DataValue < zoneRanges[2]) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_orange)
                        deliveryLevelText = getString(R.string.maxvo_3)
                    } else if (zoneRanges[2] <= vo2DataValue && vo2DataValue < zoneRanges[3]) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_green)
                        deliveryLevelText = getString(R.string.maxvo_4)
                    } else if (zoneRanges[3] <= vo2DataValue && vo2DataValue < zoneRanges[4]) {
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_dark_blue)
                        deliveryLevelText = getString(R.string.maxvo_5)
                    } else if (zoneRanges[4] <= vo2DataValue && vo2DataValue <= 100) {
                        // The top band is closed at 100. A value above 100, or below 0.1, matches
                        // no branch, so progress, colour and level text keep what the view held.
                        progress = (vo2DataValue * 10).toInt()
                        reachedBarColor = this@HomeStateAdapter.context.getColor(R.color.app_light_purple)
                        deliveryLevelText = getString(R.string.maxvo_6)
                    }
                }
            }
            // 最大摄氧量结果为0的时候显示无数据
            else {
                holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).visibility =
                    View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo_no_value).visibility =
                    View.VISIBLE
            }
        }
        // 没有最大摄氧量数据时显示无数据
        else {
            holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo_no_value).visibility =
                View.VISIBLE
        }
        // watchType is either the one model string or empty. Unlike on the weekly card, the other
        // model is not told apart here.
        val watchType = when {
            BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true -> {
                "TA3000"
            } else ->{
                ""
            }

        }
        // 点击卡片跳转时的参数设定
        holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo).setOnClickListener {
            // The VO2max URL on this card includes watchType. The VO2max URL in initMaxVoAndBoView
            // does not.
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to  App.getApplication().isNightModeActive(context),
                "lang" to  Locale.getDefault().language,
                "watchType" to watchType
            )
            val fullUrl = URLUtils.buildUrlWithParams(CommonConst.URL_VO2_MAX, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", fullUrl).navigation()
        }
        // 身体年龄初始化， 有身体年龄的展示body age，没有的话展示无数据
        if (homeDataNew?.sportAbility?.fitnessAge != null
            && homeDataNew?.sportAbility?.fitnessAge?.value != 0) {
            // Body age needs a fitnessAge record with a non-zero value.
            homeDataNew?.sportAbility?.fitnessAge?.let { bodyAgeData ->
                // 格式化日期
                holder.getView<TextView>(R.id.tv_card_body_age_date).text =
                    SimpleDateFormat("MM/dd").format(
                        CalendarUtil.getDate(
                            bodyAgeData.date,
                            "yyyy-MM-dd"
                        )
                    )
                // 显示身体年龄UI
                holder.getView<ConstraintLayout>(R.id.constraint_card_body_age_no_value).visibility =
                    View.GONE
                holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_age).visibility =
                    View.VISIBLE
                // 在IO协程中处理身体年龄进度条
                val bodyAgeBar = holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_age)
                // setBodyAgeProgress runs in a new CoroutineScope on Dispatchers.IO that is not
                // tied to the holder, and it receives the holder and the bar directly.
                CoroutineScope(Dispatchers.IO).launch {
                    setBodyAgeProgress(bodyAgeBar, bodyAgeData, holder)
                }
            }
        }
        // 身体年龄无数据时展示无数据
        else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_body_age_no_value).visibility =
                View.VISIBLE
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_age).visibility =
                View.GONE
            // The conclusion text is cleared only on the no-data path.
            holder.getView<TextView>(R.id.tv_card_body_age_conclusion).text = ""
        }
        // 点击卡片跳转时的参数设定
        holder.getView<ConstraintLayout>(R.id.constraint_card_body_age).setOnClickListener {
            // The body age URL carries token, theme and language, with no watchType.
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to  App.getApplication().isNightModeActive(context),
                "lang" to  Locale.getDefault().language,
            )
            val fullUrl = URLUtils.buildUrlWithParams(CommonConst.URL_FITNESS_AGE, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", fullUrl).navigation()
        }
    }



    //训练负荷、耐力等级
    private fun initTrainingLoadAndBodyLevelView(holder: BaseViewHolder){
        //训练负荷
        if (homeDataNew?.sportAbility?.trainingLoad!=null&& homeDataNew?.sportAbility?.trainingLoad?.value!=0f){
            // Training load follows the null-or-zero rule used elsewhere: a missing record or a
            // value of 0 shows the no-value layout.
            holder.getView<ConstraintLayout>(R.id.constraint_card_training_load_no_value).visibility = View.GONE
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).visibility = View.VISIBLE
            val trainingLoad = homeDataNew?.sportAbility?.trainingLoad
            trainingLoad?.let {
                val value = trainingLoad.value
                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000")==true){
                    holder.getView<TextView>(R.id.tv_card_training_load_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(trainingLoad.date,"yyyy-MM-dd"))
                    // Training load is multiplied by 100 for the bar, so 1.25 gives 125. Both
                    // model branches write the same date and progress.
                    holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).progress = (value*100).toInt()
                }else{
                    if (value==0f){
                        holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).progress = 0
                        return@let
                    }
                    holder.getView<TextView>(R.id.tv_card_training_load_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(trainingLoad.date,"yyyy-MM-dd"))
                    holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).progress = (value*100).toInt()
                }
            }
        }else{
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_training_load).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_training_load_no_value).visibility = View.VISIBLE
        }
        // The training load URL is built at tap time with token, theme and language.
        holder.getView<ConstraintLayout>(R.id.constraint_card_training_load).setOnClickListener {
            val language: String = Locale.getDefault().language
            val isDarkTheme = App.application.isNightModeActive(context)
            val params: Map<String, Any?> = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkTheme,
                "lang" to language
            )
            val finalUrl: String? = URLUtils.buildUrlWithParams(CommonConst.URL_TRAINING_LOAD, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", finalUrl)
                .navigation()
        }
        //体能等级
        if (homeDataNew?.sportAbility?.staminaLevel != null && homeDataNew?.sportAbility?.staminaLevel?.value !=0f) {
            // Stamina level follows the same null-or-zero rule as training load.
            holder.getView<ConstraintLayout>(R.id.constraint_card_body_level_no_value).visibility =
                View.GONE
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_level).visibility =
                View.VISIBLE
            val staminaLevel = homeDataNew?.sportAbility?.staminaLevel
            staminaLevel?.let {
                if (it.value != 0f) {
                    holder.getView<TextView>(R.id.tv_card_body_level_date).text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(it.date,"yyyy-MM-dd"))
                    // Stamina level is multiplied by 10 for the bar, so 4.2 gives 42.
                    holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_level).progress = (it.value*10).toInt()
                }
            }
        } else {
            holder.getView<PressProgressBarWidthNumber>(R.id.progress_card_body_level).visibility =
                View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_body_level_no_value).visibility =
                View.VISIBLE
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_body_level).setOnClickListener {
            val language: String = Locale.getDefault().language
            val isDarkTheme = App.application.isNightModeActive(context)
            val params: Map<String, Any?> = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkTheme,
                "lang" to language
            )
            val finalUrl: String? = URLUtils.buildUrlWithParams(CommonConst.URL_STAMINA_LEVEL, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", finalUrl)
                .navigation()
        }
    }

    /**
     * Writes only the date and the columnar progress, and only when a training status exists. This
     * card has no no-value layout, and its click always opens the training status URL.
     */
    private fun initTrainingStatusView(holder: BaseViewHolder){
        val view = holder.getView<TextView>(R.id.tv_card_training_status_date)
        // Copying the mutable property into a local val lets the compiler smart-cast it after the
        // null check, which it cannot do for a var property.
        val homeDataNew = homeDataNew
        if (homeDataNew!=null){
            val sportAbility = homeDataNew.sportAbility
            if (sportAbility!=null){
                val trainingStatus = sportAbility.trainingStatus
                if (trainingStatus!=null){
                    val statusValue=trainingStatus.value
                    val developerProgress = holder.getView<ColumnarProgressBar>(R.id.progress_training_status)
                    // The raw status value goes straight to the columnar bar, without scaling.
                    developerProgress.progress=statusValue
                    view.text = SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(trainingStatus.date?:"2000-01-01","yyyy-MM-dd"))
                }
            }
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_training_status).setOnClickListener {
            val language: String = Locale.getDefault().language
            val isDarkTheme = App.application.isNightModeActive(context)
            val params: Map<String, Any?> = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isDarkTheme,
                "lang" to language
            )
            val finalUrl: String? = URLUtils.buildUrlWithParams(CommonConst.URL_TRAINING_STATUS, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", finalUrl)
                .navigation()
        }
    }


    /**
     * 绑定乳酸阈和等级预测
     */
    private fun initLtAndGradeForecastView(helper: BaseViewHolder) {
        // Binds the lactate threshold half and the race forecast half from sportAbility. Each half
        // has its own value and no-value pair and its own click target.
        if (homeDataNew?.sportAbility?.lactatePace != null) {
            val pace = homeDataNew?.sportAbility?.lactatePace?.value
            val hr = homeDataNew?.sportAbility?.lactateHr
            // The no-value layout is used only when pace is 0 and a heart rate record exists with
            // value 0. A pace of 0 with no heart rate record still shows the value layout, with --
            // for heart rate.
            if (pace == 0f && hr != null && hr.value == 0) {
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_value).setVisibility(View.GONE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).setVisibility(View.VISIBLE)
            } else {
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_value).setVisibility(View.VISIBLE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).setVisibility(View.GONE)
                // run makes sportAbility the receiver, so lactatePace and lactateHr below are its
                // properties.
                homeDataNew?.sportAbility?.run {
                    //乳酸阈日期
                    helper.getView<TextView>(R.id.tv_card_lt_date)
                        .setText(SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(lactatePace?.date, "yyyy-MM-dd")))
                    //乳酸阈速度（配速）
                    helper.getView<TextView>(R.id.tv_card_lt_speed_pace_value).text =
                        if (lactatePace == null) "--" else Sport.formatPace((lactatePace?.value ?: 0F).toInt())
                    //乳酸阈心率
                    helper.getView<TextView>(R.id.tv_card_lt_hr_value).text =
                        if (lactateHr == null) "--" else String.format("%d", lactateHr?.value ?: 0)
                }
            }
        } else {
            helper.getView<ConstraintLayout>(R.id.constraint_card_lt_value).setVisibility(View.GONE)
            helper.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).setVisibility(View.VISIBLE)
        }
        helper.getView<ConstraintLayout>(R.id.constraint_card_lt).setOnClickListener {
            var language = Locale.getDefault().language
            val isNightMode = App.getApplication().isNightModeActive(context)
            val params = mapOf("token" to GlobalObject.getUserInfo()?.token,"theme" to isNightMode,"lang" to language)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_LACTATE, params)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // Both forecast records must exist. If both values are 0, the card shows no data; if only
        // one is 0, that race alone shows --:--:--.
        if (homeDataNew?.sportAbility?.forecastMarathon != null && homeDataNew?.sportAbility?.forecastHalfMarathon != null) {
            if (homeDataNew?.sportAbility?.forecastMarathon?.value == 0 && homeDataNew?.sportAbility?.forecastHalfMarathon?.value == 0) {
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_value).setVisibility(View.GONE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_no_value).setVisibility(View.VISIBLE)
            } else {
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_value).setVisibility(View.VISIBLE)
                helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_no_value).setVisibility(View.GONE)
                // The forecast date comes from forecast5, not from either marathon record. The
                // race values are seconds formatted by seconds2FormatTime.
                homeDataNew?.sportAbility?.run {
                    //等级预测日期
                    helper.getView<TextView>(R.id.tv_card_grade_forecast_date)
                        .setText(SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(forecast5?.date, "yyyy-MM-dd")))
                    //半马
                    helper.getView<TextView>(R.id.tv_card_half_marathon_value).text =
                        if ((forecastHalfMarathon?.value ?: 0) == 0) "--:--:--" else TimeUtils.seconds2FormatTime(
                            (forecastHalfMarathon?.value ?: 0).toFloat()
                        )
                    //全马
                    helper.getView<TextView>(R.id.tv_card_marathon_value).text =
                        if ((forecastMarathon?.value ?: 0) == 0) "--:--:--" else TimeUtils.seconds2FormatTime(
                            (forecastMarathon?.value ?: 0).toFloat()
                        )
                }
            }

        } else {
            helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_value).setVisibility(View.GONE)
            helper.getView<ConstraintLayout>(R.id.constraint_card_grade_forecast_no_value).setVisibility(View.VISIBLE)
        }

        // The forecast target is the whole itemView, which replaces the adapter's own item
        // listener. Taps on the lactate sub-card go to that sub-card's own listener.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var language = Locale.getDefault().language
                val isNightMode = App.getApplication().isNightModeActive(context)
                val params = mapOf("token" to GlobalObject.getUserInfo()?.token,"theme" to isNightMode,"lang" to language)
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_FORECAST, params)
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
        })
    }

    /**
     * 根据传过来的心率字符串，初始化心率分布图
     */
    private fun showDayCardView(helper: BaseViewHolder, hrCurve: String) {
        // Turns the comma-separated curve into integers up to the current ten-minute slot, so the
        // chart stops at the present time instead of drawing the rest of the day.
        val hrArr = hrCurve.split(",").toTypedArray()

        val hrList: MutableList<Int> = ArrayList()
        val calendar = Calendar.getInstance()
        // The slot index is minutes since midnight, integer-divided by 10 before floor is applied.
        // At 14:35 this gives 875 / 10 = 87, so entries 0 to 87 are used, 88 points in all.
        val result = floor(((calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 10).toDouble())
            .toInt()
        // If the curve has no entry for the current slot, hrList stays empty and an empty list is
        // charted. A whole day at ten-minute slots is 144 entries.
        if (result < hrArr.size) {
            if (result >= 0) {
                for (i in hrArr.indices) {
                    // Non-numeric entries, including a blank left by a trailing comma, become 0.
                    hrList.add(hrArr[i].toIntOrNull() ?: 0)
                    if (result == i) {
                        break
                    }
                }
            }
        }
        helper.getView<LineChart>(R.id.line_chart_hr_main).setVisibility(View.VISIBLE)
        ChartViewManager.showHRMainLineChart(
            helper.getView(R.id.line_chart_hr_main), hrList
        )
    }

    /**
     * 心电卡片
     */
    private fun initEcgList(helper: BaseViewHolder, ecgData: EcgDataNum) {
        //日期
        helper.getView<TextView>(R.id.tv_card_ecg_date)
            .setText(SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(ecgData.startTime, "yyyy-MM-dd HH:mm:ss")))
        // The score is truncated, so 89.9 becomes 89 and shows general. A null score becomes 0 and
        // shows poor. 100 shows excellent. A negative score or one above 100 leaves the level text
        // unchanged.
        val intScore = ecgData.score?.toInt() ?: 0
        helper.getView<TextView>(R.id.tv_card_ecg_score).setText(intScore.toString())
        if (intScore in 0..59) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_poor))
        } else if (60 <= intScore && intScore < 80) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_worse))
        } else if (80 <= intScore && intScore < 90) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_general))
        } else if (90 <= intScore && intScore < 100) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_fine))
        } else if (100 <= intScore && intScore < 101) {
            helper.getView<TextView>(R.id.tv_card_ecg_level).setText(getString(R.string.quality_excellent))
        }
        //画图
        val ecgFragment = ecgData.ecgFragment
        // split always returns at least one element, so the isNotEmpty check below passes even for
        // an empty fragment, which then yields a single 0 sample.
        val ecgVoltageStr = ecgFragment ?: ""
        val strVoltage = ecgVoltageStr.split(",").toTypedArray()
        if (strVoltage.isNotEmpty()) {
            val lstVoltage: MutableList<Double> = ArrayList()
            for (i in strVoltage.indices) {
                // For device names containing any of the five model strings listed, values are
                // used as stored. For other names, or no name, each value is multiplied by 50, so
                // 0.02 becomes 1.0.
                if (ecgData.deviceName != null && (ecgData.deviceName!!.contains("TA600") || ecgData.deviceName!!
                        .contains("TA2000") || ecgData.deviceName!!
                        .contains("TA610") || ecgData.deviceName!!.contains("TA700") || ecgData.deviceName!!
                        .contains("TA3000")
                    )
                ) {
                    lstVoltage.add(strVoltage[i].toDoubleOrNull() ?: 0.0)
                } else {
                    lstVoltage.add((strVoltage[i].toDoubleOrNull() ?: 0.0) * 50)
                }
            }
            // The sample rate uses the same device test: 125 for those names and 128 for all
            // others. It is passed to drawData together with the samples.
            var ecgHz = 128
            if (ecgData.deviceName != null && (ecgData.deviceName!!.contains("TA600") || ecgData.deviceName!!
                    .contains("TA2000") || ecgData.deviceName!!
                    .contains("TA610") || ecgData.deviceName!!.contains("TA700") || ecgData.deviceName!!
                    .contains("TA3000")
                )
            ) {
                ecgHz = 125
            }

            helper.getView<EcgLineView>(R.id.ecgLineView_card_ecg_curve).deviceName = ecgData.deviceName ?: ""
            helper.getView<EcgLineView>(R.id.ecgLineView_card_ecg_curve).drawData(lstVoltage, ecgHz)
        }
        // The ECG half opens the ecg_info route directly, with no parameters.
        helper.getView<ConstraintLayout>(R.id.constraint_card_ecg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/app/activity/ecg_info").navigation()
            }
        })
    }

    /**
     * Shows the VO2max value text at once. It then computes zone bounds from the stored user
     * record on Dispatchers.IO and passes them, with the value, to setMaxVoProgress on the main
     * thread.
     */
    private fun initMaxVo(holder: BaseViewHolder) {
        val maxvoTextView = holder.getView<TextView>(R.id.maxvoTextView)
        //maxvo上下限
        val maxvoDesTextView = holder.getView<TextView>(R.id.maxvoDesTextView)
        val maxvoProgress = holder.getView<LineProgressBar>(R.id.maxvoProgress)
        var v: Float? = null
        // A null vo2max value shows the placeholder. Otherwise one decimal is shown, formatted in
        // the default locale, so 42.26 prints as 42.3, or with a comma in some locales; the
        // description text then turns white.
        if (homeDataNew != null && homeDataNew!!.sportAbility != null) {
            val sportAbility: SportAbility = homeDataNew!!.sportAbility!!
            if (sportAbility.vo2max?.value == null) {
                maxvoTextView.text = "__ "
            } else {
                val s = String.format("%.01f", sportAbility.vo2max?.value)
                maxvoTextView.text = s
                maxvoDesTextView.setTextColor(context.getColor(R.color.white))
            }
        }
        if (homeDataNew != null && homeDataNew!!.sportAbility != null) {
            val sportAbility: SportAbility = homeDataNew!!.sportAbility!!
            if (sportAbility.vo2max?.value != null) {
                v = sportAbility.vo2max?.value!!
            }
        }
        // finalV is a val copy of v, so the coroutine captures a fixed value rather than a mutable
        // local. It is null when there is no value.
        val finalV: Float? = v
        // The user record is read from AppDatabase off the main thread. A missing record gives sex
        // 0 and a fixed fallback birthday.
        CoroutineScope(Dispatchers.IO).launch {
            val user=AppDatabase.userInfoDao.getCurrentUserInfo()
            val sex=user?.let {
                it.userSex
            }?:let{
                0
            }


            // This card always uses getZoneRange, whichever device model is bound.
            val zoneRange = getZoneRange(sex, CalendarUtils().calculateAge(user?.let {
                it.userBirthday
            }?:let{
                "2000-10-10"
            }) )

            // Views are touched only after switching back to Dispatchers.Main.
            withContext(Dispatchers.Main){
                setMaxVoProgress(finalV, zoneRange, maxvoProgress, 16.666666f,maxvoDesTextView,this@HomeStateAdapter)
            }
        }

        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/app/activity/maxvo").navigation()
        }
    }

    /**
     * Returns five VO2max band bounds for a sex and an age, built from five lookup tables, one per
     * bound. Ages outside 20 to 79 get the 20 to 29 value in every table, either from an else
     * branch or from the starting default. The list is ordered rae, rde, rfe, rbe, rce, which is
     * ascending in every row. For a man of 35 it is 30.2, 35.9, 42.4, 49.2, 59.8.
     */
    private fun getZoneRange(sex: Int, aget: Int): MutableList<Float> {
        // Both starting values come from 20 to 29 rows. 32.1 is the male rae value for 20 to 29,
        // and men outside 20 to 79 keep it because the male rae table has no else. 30.2 is always
        // overwritten.
        var rfe = 30.2f
        var rae = 32.1f
        // Only sex 1 picks the male tables. 0, 2 or any other value uses the female tables.
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rfe = 48.0f

                }
                //30-39
                in 30..39 -> {

                    rfe = 42.4f

                }
                //40-49
                in 40..49 -> {

                    rfe = 37.8f

                }
                //50-59
                in 50..59 -> {

                    rfe = 32.6f

                }
                //60-69
                in 60..69 -> {

                    rfe = 28.2f

                }
                //70-79
                in 70..79 -> {

                    rfe = 24.4f

                }
                else -> {

                    rfe = 48.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rfe = 37.6f

                }
                //30-39
                in 30..39 -> {

                    rfe = 30.2f

                }
                //40-49
                in 40..49 -> {

                    rfe = 26.7f

                }
                //50-59
                in 50..59 -> {

                    rfe = 23.4f

                }
                //60-69
                in 60..69 -> {

                    rfe = 20.0f

                }
                //70-79
                in 70..79 -> {

                    rfe = 18.3f

                }
                else -> {

                    rfe = 37.6f

                }

            }
        }

        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rae = 32.1f

                }
                //30-39
                in 30..39 -> {

                    rae = 30.2f

                }
                //40-49
                in 40..49 -> {

                    rae = 26.8f

                }
                //50-59
                in 50..59 -> {

                    rae = 22.8f

                }
                //60-69
                in 60..69 -> {

                    rae = 19.8f

                }
                //70-79
                in 70..79 -> {

                    rae = 17.1f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rae = 23.9f

                }
                //30-39
                in 30..39 -> {

                    rae = 20.9f

                }
                //40-49
                in 40..49 -> {

                    rae = 18.8f

                }
                //50-59
                in 50..59 -> {

                    rae = 17.3f

                }
                //60-69
                in 60..69 -> {

                    rae = 14.6f

                }
                //70-79
                in 70..79 -> {

                    rae = 13.6f

                }
                else -> {

                    rae = 23.9f

                }

            }
        }

        // 40.1 is the male 20 to 29 value for rde. Men outside 20 to 79 keep it, since the male
        // rde table has no else.
        var rde = 40.1f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rde = 40.1f

                }
                //30-39
                in 30..39 -> {

                    rde = 35.9f

                }
                //40-49
                in 40..49 -> {

                    rde = 31.9f

                }
                //50-59
                in 50..59 -> {

                    rde = 27.1f

                }
                //60-69
                in 60..69 -> {

                    rde = 23.7f

                }
                //70-79
                in 70..79 -> {

                    rde = 20.4f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rde = 30.5f

                }
                //30-39
                in 30..39 -> {

                    rde = 25.3f

                }
                //40-49
                in 40..49 -> {

                    rde = 22.1f

                }
                //50-59
                in 50..59 -> {

                    rde = 19.9f

                }
                //60-69
                in 60..69 -> {

                    rde = 17.2f

                }
                //70-79
                in 70..79 -> {

                    rde = 15.6f

                }
                else -> {

                    rde = 30.5f

                }

            }
        }

        // 55.2 is the male 20 to 29 value for rbe, kept the same way for men outside 20 to 79.
        var rbe = 55.2f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 55.2f

                }
                //30-39
                in 30..39 -> {

                    rbe = 49.2f

                }
                //40-49
                in 40..49 -> {

                    rbe = 45.0f

                }
                //50-59
                in 50..59 -> {

                    rbe = 39.7f

                }
                //60-69
                in 60..69 -> {

                    rbe = 34.5f

                }
                //70-79
                in 70..79 -> {

                    rbe = 30.4f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 44.7f

                }
                //30-39
                in 30..39 -> {

                    rbe = 36.1f

                }
                //40-49
                in 40..49 -> {

                    rbe = 32.4f

                }
                //50-59
                in 50..59 -> {

                    rbe = 27.6f

                }
                //60-69
                in 60..69 -> {

                    rbe = 23.8f

                }
                //70-79
                in 70..79 -> {

                    rbe = 20.8f

                }
                else -> {

                    rbe = 44.7f

                }

            }
        }

        // 35.9 is always overwritten, because both rce tables have an else.
        var rce = 35.9f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rce = 66.3f

                }
                //30-39
                in 30..39 -> {

                    rce = 59.8f

                }
                //40-49
                in 40..49 -> {

                    rce = 55.6f

                }
                //50-59
                in 50..59 -> {

                    rce = 50.7f

                }
                //60-69
                in 60..69 -> {

                    rce = 43.0f

                }
                //70-79
                in 70..79 -> {

                    rce = 39.7f

                }
                else -> {

                    rce = 66.3f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rce = 56.0f

                }
                //30-39
                in 30..39 -> {

                    rce = 45.8f

                }
                //40-49
                in 40..49 -> {

                    rce = 41.7f

                }
                //50-59
                in 50..59 -> {

                    rce = 35.9f

                }
                //60-69
                in 60..69 -> {

                    rce = 29.4f

                }
                //70-79
                in 70..79 -> {

                    rce = 24.1f

                }
                else -> {

                    rce = 56.0f

                }

            }
        }
        // The order matters: callers compare the value with indices 0 to 4 as successive band
        // edges, so the list must stay ascending.
        return mutableListOf(
            rae,
            rde,
            rfe,
            rbe,
            rce
        )
    }

    /**
     * Same contract as getZoneRange, with a second set of tables. initMaxVoAndBodyAgeView uses it
     * for one device model. Ages outside 20 to 79 again get the 20 to 29 values. For a man of 25
     * the list is 36, 41, 50, 57, 65.
     */
    private fun getZoneRange3000(sex: Int, aget: Int): MutableList<Float> {
        // 29.0 is the female 20 to 29 value for rfe. Women outside 20 to 79 keep it, because the
        // female rfe table has no else. 33.0 is always overwritten.
        var rfe = 29.0f
        var rae = 33.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in  20..29 -> {

                    rfe = 36.0f

                }
                //30-39
               in  30..39 -> {

                    rfe = 33.0f

                }
                //40-49
               in  40..49 -> {

                    rfe = 30.0f

                }
                //50-59
               in  50..59 -> {

                    rfe = 26.0f

                }
                //60-69
               in  60..69 -> {

                    rfe = 22.0f

                }
                //70-79
                in 70..79 -> {

                    rfe = 21.0f

                }
                else -> {

                    rfe = 36.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rfe = 29.0f

                }
                //30-39
               in  30..39 -> {

                    rfe = 28.0f

                }
                //40-49
               in  40..49 -> {

                    rfe = 26.0f

                }
                //50-59
               in  50..59 -> {

                    rfe = 23.0f

                }
                //60-69
               in  60..69 -> {

                    rfe = 21.0f

                }
                //70-79
                in 70..79 -> {

                    rfe = 20.0f

                }

            }
        }

        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in  20..29 -> {

                    rae = 41.0f

                }
                //30-39
               in  30..39 -> {

                    rae = 38.0f

                }
                //40-49
                in 40..49 -> {

                    rae = 36.0f

                }
                //50-59
                in 50..59 -> {

                    rae = 31.0f

                }
                //60-69
               in  60..69 -> {

                    rae = 28.0f

                }
                //70-79
                in 70..79 -> {

                    rae = 26.0f

                }
                else -> {

                    rae = 41.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
               in  20..29 -> {

                    rae = 35.0f

                }
                //30-39
               in  30..39 -> {

                   rae = 33.0f

                }
                //40-49
               in  40..49 -> {

                    rae = 31.0f

                }
                //50-59
                in 50..59 -> {

                    rae = 28.0f

                }
                //60-69
              in  60..69 -> {

                    rae = 26.0f

                }
                //70-79
               in  70..79 -> {

                    rae = 25.0f

                }
                else -> {

                    rae = 35.0f

                }

            }
        }


        // 41.0 is always overwritten, as are the starting values of rbe and rde below, because all
        // of those tables have an else.
        var rce = 41.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in 20..29 -> {

                    rce = 50.0f

                }
                //30-39
               in  30..39 -> {

                    rce = 47.0f

                }
                //40-49
               in  40..49 -> {

                    rce = 44.0f

                }
                //50-59
               in  50..59 -> {

                    rce = 39.0f

                }
                //60-69
               in  60..69 -> {

                    rce = 34.0f

                }
                //70-79
                in 70..79 -> {

                    rce = 31.0f

                }
                else -> {

                    rce = 50.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rce = 43.0f

                }
                //30-39
                in 30..39 -> {

                    rce = 41.0f

                }
                //40-49
                in 40..49 -> {

                    rce = 39.0f

                }
                //50-59
                in 50..59 -> {

                    rce = 35.0f

                }
                //60-69
               in  60..69 -> {

                    rce = 31.0f

                }
                //70-79
               in  70..79 -> {

                    rce = 30.0f

                }
                else -> {

                    rce = 43.0f

                }

            }
        }
        var rbe = 38.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 57.0f

                }
                //30-39
                in 30..39 -> {

                    rbe = 54.0f

                }
                //40-49
                in 40..49 -> {

                    rbe = 51.0f

                }
                //50-59
                in 50..59 -> {

                    rbe = 46.0f

                }
                //60-69
                in 60..69 -> {

                    rbe = 40.0f

                }
                //70-79
                in 70..79 -> {

                    rbe = 38.0f

                }
                else -> {

                    rbe = 57.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rbe = 50.0f

                }
                //30-39
                in 30..39 -> {

                    rbe = 48.0f

                }
                //40-49
                in 40..49 -> {

                    rbe = 46.0f

                }
                //50-59
                in 50..59 -> {

                    rbe = 42.0f

                }
                //60-69
                in 60..69 -> {

                    rbe = 38.0f

                }
                //70-79
                in 70..79 -> {

                    rbe = 37.0f

                }
                else -> {

                    rbe = 50.0f

                }

            }
        }
        var rde = 44.0f
        if (sex == 1) {
            //男

            when (aget) {
                //20-29
               in  20..29 -> {

                    rde = 65.0f

                }
                //30-39
               in  30..39 -> {

                    rde = 62.0f

                }
                //40-49
               in  40..49 -> {

                    rde = 59.0f

                }
                //50-59
               in  50..59 -> {

                    rde = 53.0f

                }
                //60-69
               in  60..69 -> {

                    rde = 46.0f

                }
                //70-79
                in 70..79 -> {

                    rde = 44.0f

                }
                else -> {

                    rde = 65.0f

                }

            }
        } else {
            //女
            when (aget) {
                //20-29
                in 20..29 -> {

                    rde = 57.0f

                }
                //30-39
                in 30..39 -> {

                    rde = 55.0f

                }
                //40-49
                in 40..49 -> {

                    rde = 53.0f

                }
                //50-59
                in 50..59 -> {

                    rde = 49.0f

                }
                //60-69
                in 60..69 -> {

                    rde = 44.0f

                }
                //70-79
                in 70..79 -> {

                    rde = 43.0f

                }
                else -> {

                    rde = 57.0f

                }

            }
        }
        // Returned as rfe, rae, rce, rbe, rde, a different variable order from getZoneRange. The
        // names hold different table values here, and the result is ascending for every row.
        return mutableListOf<Float>(
            rfe,
            rae,
            rce,
            rbe,
            rde
        )
    }

    /**
     * Shows today's current heart rate on the progress ring and draws a line chart of
     * heartRateList, labelled by day of month. An empty or all-zero list clears the chart so it
     * shows its no-data text.
     */
    private fun initBaseHeartRateView(holder: BaseViewHolder) {


        val mRateBar = holder.getView<HeartRateProgressBarWidthNumber>(R.id.heartRateValueBar)

        if (homeDataNew != null) {

            // The let and elvis chain gives hrCurrent, or 0 when dailyReview, todayHrData or
            // hrCurrent is null.
            mRateBar.setProgress(homeDataNew!!.dailyReview?.let {

                it.todayHrData?.hrCurrent

            }?:let{
                0
            }?:0)

            // The text uses the same fallback, so when there is no reading it shows 0.
            mRateBar.setProgressText((homeDataNew!!.dailyReview?.todayHrData?.hrCurrent ?: 0).toString())

        }

        val mChart: LineChart = holder.getView<LineChart>(R.id.hearRateLineChart)


        // The no-data text falls back to a fixed English string if the chart's context or
        // resources are null.
        mChart.setNoDataText(mChart.context?.resources?.getString(R.string.chart_no_data)?:let{"No data"})
        mChart.setDrawBorders(false);
        mChart.description.isEnabled = false
        mChart.legend.isEnabled = false;
        // 设置图表的背景颜色
        mChart.setBackgroundColor(Color.TRANSPARENT);

        mChart.setDrawGridBackground(false);
        //绑定点击监听事件，设置成自定义的
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
            }
        });
        //setScaleEnabled(boolean enabled) 设置是否可以缩放
        mChart.setScaleEnabled(false)
        //setPinchZoom(boolean enabled) 设置轴缩放是否锁定为一个单一的值，如果为false的话，X轴与Y轴可以分别自由缩放；如果为true，那么会同时缩放
        mChart.setPinchZoom(true)
        //设置是否可以交互，图表与用户的所有交互包括缩放和拖拽等，都会在这里设置
        mChart.setTouchEnabled(false)

        // Only the left axis is drawn; the right axis is turned off.
        mChart.axisRight.isEnabled = false

        //获取此图表的Xaxis（就是下面的X轴，文字啊，网格啊）
        val xAxis: XAxis = mChart.xAxis
        //设置XAxis中标签标签的个数
        xAxis.setLabelCount(7, true)
        //X轴显示标签在坐标下方还是上方
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //启用或禁用此轴的所有网格线。
        xAxis.setDrawGridLines(false)
        //x轴文字颜色
        xAxis.setTextColor(mChart.context?.getColor(R.color.text_color_30)?:0)
        // The axis line is transparent while its labels use text_color_30. Together with
        // setLabelCount(7, true) above, which forces exactly seven evenly spaced labels, the x
        // axis shows only labels.
        xAxis.axisLineColor = Color.TRANSPARENT

        //获取y轴左面的显示规则对象
        //设置Y轴上的标签显示数量
        val yAxis: YAxis = mChart.axisLeft
        // The y axis is forced to four labels, with dashed grid lines of 10 on and 7 off.
        yAxis.setLabelCount(4, true)
        yAxis.enableGridDashedLine(10f, 7f, 0f);
        yAxis.setTextColor(mChart.context?.getColor(R.color.text_color_30)?:0)
        // The y axis always starts at 0, whatever the data minimum is.
        yAxis.axisMinimum = 0f
        yAxis.axisLineColor = Color.TRANSPARENT
        //   计算 要用的数据
        val dateShowList = ArrayList<String>()
        val dataList = ArrayList<Entry>()

        // Each list element becomes an Entry at x equal to its index, with y equal to heartRate.
        // Its yyyy-MM-dd date becomes the two-digit day label for that index.
        homeDataNew?.let{
            it.heartRateList?.let {
                for (index in it.indices) {

                    val date = DateUtils.getTime("yyyy-MM-dd", it[index].date)
                    val showDate = DateUtils.getTimeText("dd",date)
                    dataList.add(Entry(index.toFloat(), it[index].heartRate.toFloat()))
                    dateShowList.add(showDate)
                }

                // The index formatter is set only when heartRateList exists. Otherwise the axis
                // keeps whatever formatter a previous bind left.
                xAxis.valueFormatter = IndexAxisValueFormatter(dateShowList)
            }
        }

        //形成数据集
        if(dataList.any{ it.y!=0.0f}){
            // Reached only when at least one value is non-zero. The data set label is not shown,
            // because the legend is disabled.
            val dataSet = LineDataSet(dataList, "心率数据");
            dataSet.disableDashedLine();//设置折线图样式:不使用虚线
            dataSet.setColor(context.getColor(R.color.app_light_red));
            dataSet.setCircleColor(context.getColor(R.color.app_light_red));
            dataSet.setLineWidth(1f);
            dataSet.setCircleRadius(1f);
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(true);
            // The area under the line is filled with the chart_fill_red drawable.
            dataSet.setFillDrawable(ResourcesCompat.getDrawable(this.context.resources,R.drawable.chart_fill_red,null));
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//水平平滑

            //构建数据
            val lineData = LineData(dataSet)
            // Assigning the data and then calling invalidate redraws the chart with the new set.
            mChart.data = lineData
            mChart.invalidate()
        }else{
            // clear removes the old data, so the chart shows its no-data text.
            mChart.clear()
        }
    }


    /**
     * Binds a combined card. The VO2max date and gauge take their colour and level from
     * setMaxVoAndBoViewProgress once zones have loaded on Dispatchers.IO. The lactate threshold
     * date, pace and heart rate come from sportAbility.
     */
    fun initMaxVoAndBoView(holder: BaseViewHolder) {
        // The date is written only when vo2max.date is neither null nor empty.
        if (homeDataNew?.sportAbility?.vo2max?.date != null&&homeDataNew?.sportAbility?.vo2max?.date!="") {
            if (homeDataNew?.sportAbility != null) {
                val sportAbility = homeDataNew?.sportAbility
                holder.getView<TextView>(R.id.tv_card_max_vo_date).setText(
                    SimpleDateFormat("MM/dd").format(CalendarUtil.getDate(sportAbility?.vo2max?.date, "yyyy-MM-dd")))
            }
        }
        if (homeDataNew != null && homeDataNew?.sportAbility != null) {
            val sportAbility = homeDataNew?.sportAbility
            val progressCardVo2max: SemicircleMultistageProgressBar =
            holder.getView<SemicircleMultistageProgressBar>(R.id.progress_card_vo2max)
            // The gauge uses the same 0 to 1000 range as the other VO2max gauge.
            progressCardVo2max.setMin(0)
            progressCardVo2max.setMax(1000)
            val yValue: Float? = sportAbility?.vo2max?.value
            // 在后台协程中查询数据库
            CoroutineScope(Dispatchers.IO).launch {
                // The user record is read off the main thread. Sex defaults to 0 and birthday to a
                // fixed fallback. This card always uses getZoneRange.
                val currentUserInfo = AppDatabase.userInfoDao.getCurrentUserInfo()
                val zones = getZoneRange(
                    currentUserInfo?.userSex ?: 0, CalendarUtils().calculateAge(
                        currentUserInfo?.userBirthday ?: "2000-10-10"))

                // 完成数据库查询后，在主线程中更新 UI
                withContext(Dispatchers.Main) {
                    // setMaxVoAndBoViewProgress runs on the main thread with the value captured
                    // before the coroutine started, which may be null.
                    setMaxVoAndBoViewProgress(yValue, zones, progressCardVo2max)
                }
            }
        }

        holder.getView<ConstraintLayout>(R.id.constraint_card_max_vo).setOnClickListener {
            val language = Locale.getDefault().language
            val nightModeActive = App.application.isNightModeActive(context)
            val userInfo = GlobalObject.getUserInfo()
            // Unlike initMaxVoAndBodyAgeView, this card sends no watchType with the VO2max URL.
            val params = mapOf<String, Any?>(
                "token" to userInfo?.token,
                "theme" to nightModeActive,
                "lang" to language)
            val systemNotificationUrl = URLUtils.buildUrlWithParams(CommonConst.URL_VO2_MAX, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL",systemNotificationUrl)
                .navigation()
        }

        // A lactatePace date that is empty or null shows the no-value layout. A null homeDataNew
        // or sportAbility also gives null here, so it too shows no value.
        if (homeDataNew?.sportAbility?.lactatePace?.date != "") {
            if (homeDataNew?.sportAbility?.lactatePace?.date != null) {
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_value).visibility = View.VISIBLE
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).visibility = View.GONE
                if (homeDataNew != null && homeDataNew?.sportAbility != null) {
                    val sportAbility = homeDataNew?.sportAbility
                    val tvCardLtDate = holder.getView<TextView>(R.id.tv_card_lt_date)
                    tvCardLtDate.text =
                        SimpleDateFormat("MM/dd").format(
                            CalendarUtil.getDate(
                                sportAbility?.lactatePace?.date,
                                "yyyy-MM-dd"
                            )
                        )


                    val tvCardLtSpeedPaceValue =
                        holder.getView<TextView>(R.id.tv_card_lt_speed_pace_value)
                    // Pace is truncated to an Int before formatPace. A null record shows --.
                    tvCardLtSpeedPaceValue.text =
                        if (sportAbility?.lactatePace == null) "--" else Sport.formatPace(
                            sportAbility?.lactatePace?.value?.toInt()?:0
                        )

                    val tvCardLtHrValue = holder.getView<TextView>(R.id.tv_card_lt_hr_value)
                    tvCardLtHrValue.text =
                        if (sportAbility?.lactateHr == null) "--" else String.format(
                            "%d",
                            sportAbility?.lactateHr?.value?:0
                        )
                }
            } else {
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_value).visibility = View.GONE
                holder.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).visibility = View.VISIBLE
            }
        } else {
            holder.getView<ConstraintLayout>(R.id.constraint_card_lt_value).visibility = View.GONE
            holder.getView<ConstraintLayout>(R.id.constraint_card_lt_no_value).visibility = View.VISIBLE
        }
        holder.getView<ConstraintLayout>(R.id.constraint_card_lt).setOnClickListener {
            val language = Locale.getDefault().language
            val nightModeActive = App.application.isNightModeActive(context)
            val userInfo = GlobalObject.getUserInfo()
            val params = mapOf<String, Any?>(
                "token" to userInfo?.token,
                "theme" to nightModeActive,
                "lang" to language)
            val systemNotificationUrl = URLUtils.buildUrlWithParams(CommonConst.URL_LACTATE, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL",systemNotificationUrl)
                .navigation()
        }
    }

    /**
     * Handles taps the adapter receives, guarded by isItemClicked. Only the base heart rate card
     * acts on them, by opening the basic heart rate URL. Every tap that passes the guard starts
     * the 300 ms reset, even when no card matched.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
       if (isItemClicked) return // 如果已经点击过，直接返回

        isItemClicked = true
        val item = adapter.getItem(position)
        if (item is StateDetail){
            // Only this type navigates. For other types the tap only starts the debounce window.
            if (item.itemType==ItemType.TYPE_CARD_BASE_HEART_RATE.value){
                val language = Locale.getDefault().language
                // 获取夜间模式状态
                val nightModeActive = App.application.isNightModeActive(context)
                val userInfo = GlobalObject.getUserInfo()
                val params = mapOf<String, Any?>(
                    "token" to userInfo?.token,
                    "theme" to nightModeActive,
                    "lang" to language)
                val systemNotificationUrl = URLUtils.buildUrlWithParams(CommonConst.URL_BASIC_HEART_806, params)
                ARouter.getInstance()
                    .build("/app/activity/privacy_policy")
                    .withString("PARAM_URL",systemNotificationUrl)
                    .navigation()
            }
        }

        // Each accepted tap launches a coroutine on a new MainScope. Two taps 100 ms apart give
        // one navigation, while a tap 400 ms after the first is accepted again.
        MainScope().launch {
            delay(300) // 延时 300ms
            isItemClicked = false // 重置为 false，表示可以再次点击
        }
    }

    /**
     * KMessageCenter calls this for EVENT_BLE_ON because the adapter registered itself in init.
     * The data argument is ignored.
     */
    @KSubscriber(tag = EventMessage.EVENT_BLE_ON)
    fun onBleEnableOn(data: Any? = null) {
        // reconnectOnBleEnable runs on Dispatchers.IO in a new scope that is not tied to any view.
        CoroutineScope(Dispatchers.IO).launch {
            reconnectOnBleEnable()
        }
    }

    // item 类型
    enum class  ItemType(var value: Int) {
        //最近7天数据
        TYPE_CARD_ACTIVITY_DATA_WEEK(0),
        //今日运动数据
        TYPE_TOADY_SPORT(1),
        //监测参数
        TYPE_ROUTINE_INSPECTION_TITLE(2),
        //睡眠心率卡片
        TYPE_HR_SLEEP(3),
        //心电血氧卡片
        TYPE_ECG_BO(4),
        //心率压力卡片
        TYPE_POWER_STRESS(5),
        //体能能力
        TYPE_ATHLETIC_ABILITY_TITLE(6),
        //最大摄氧量和身体年龄
        TYPE_MAX_VO_BODY_AGE(7),
        //训练负荷和身体水平
        TYPE_TRAINING_LOAD_BODY_LEVEL(8),
        //cardiohrScor  LT 预测
        TYPE_CARD_LT_GRADE_FORECAST(9),
        //训练状态
        TYPE_TRAINING_STATUS(10),
        //基础心率
        TYPE_CARD_BASE_HEART_RATE(11),
        //最大摄氧量和乳酸
        TYPE_MAX_VO_LT(12),
        //最大摄氧量
        TYPE_CARD_MAX_VO(13),
        //水分和体重
        TYPE_CARD_WATER_WEIGHT(14),
        //健康预警
        TYPE_CARD_HEALTH(15),
    }
}
