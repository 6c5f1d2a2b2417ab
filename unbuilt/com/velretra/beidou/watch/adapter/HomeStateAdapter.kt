package com.velretra.beidou.watch.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.CalendarUtils

/**
 * Backs the home screen with a fixed list of cards. The default list holds 13 entries with type
 * values 0–10, 14 and 15. Every item's type must be registered with addItemType in init, or
 * BaseMultiItemQuickAdapter has no layout to inflate for it.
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

    /**
     * Assigned in init, so it is always set once construction finishes.
     */
    private lateinit var calendarUtils: CalendarUtils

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
        // The adapter handles its own item clicks, so no outside listener is needed.
        setOnItemClickListener(this)
        // Registered during construction, so messages can arrive before any card has been bound.
        KMessageCenter.getDefault().register(this)
        calendarUtils = CalendarUtils(1)
    }


    /**
     * Kotlin runs initialisers in declaration order, so this and the fields below are set only
     * after the init block. Code in init must not read them.
     */
    private var TAG: String = this::class.java.simpleName


    /**
     * Stays null until setHomeDataNew is called. Readers must handle null.
     */
    private var homeDataNew: HomeBasicDataNew? = null

    fun getHomeDataNew(): HomeBasicDataNew? {
        return homeDataNew
    }

    fun setHomeDataNew(value: HomeBasicDataNew?) {
        homeDataNew = value
    }

    /**
     * Starts at 0 until a height is set.
     */
    private var newestHeight: Int = 0

    fun getNewestHeight(): Int {
        return newestHeight
    }

    fun setNewestHeight(value: Int) {
        newestHeight = value
    }

    /**
     * Null until device info is supplied through setDeviceInfo.
     */
    private var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null

    fun getDeviceInfo(): BleResponseOuterClass.BleResponse.DeviceInfo? {
        return deviceInfo
    }

    fun setDeviceInfo(value: BleResponseOuterClass.BleResponse.DeviceInfo?) {
        deviceInfo = value
    }

    private var isItemClicked = false


    // Binds each card through the initialiser matching its item type.
    override fun convert(holder: BaseViewHolder, item: StateDetail) {

        // Each branch returns after its match. An item type with no branch binds nothing and keeps
        // whatever the layout shows by default.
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

}
