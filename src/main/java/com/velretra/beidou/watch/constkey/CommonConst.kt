/*
 * Holds app-wide constants: picker option lists generated from integer ranges, nested
 * training-target tables, SMS type keys, platform codes, and page addresses built by appending
 * paths to private base addresses. The non-const values are computed once, when the object is
 * first touched, including the lists that read string resources; const values are inlined at use
 * sites and do not trigger that step. The three training tables are indexed together by sport type
 * and then target type, so their shapes must stay in step.
 */
package com.velretra.beidou.watch.constkey

import android.text.format.DateUtils
import com.velretra.base.getString
import com.velretra.beidou.watch.R

object CommonConst {

    const val SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY = "SERVICE_ACTION_ENABLE_SMS_PHONE_NOTIFY"

    /**
     * Sixty thousand milliseconds split into thousand-millisecond steps gives 60 ticks.
     */
    const val COUNT_DOWN_TIME = DateUtils.MINUTE_IN_MILLIS
    const val COUNT_DOWN_INTERVAL = DateUtils.SECOND_IN_MILLIS

    const val PLATFORM_WECHAT = 0
    const val PLATFORM_QQ = 1
    const val PLATFORM_WEIBO = 2
    /**
     * Sits at -1, outside the 0-based run of the other three codes.
     */
    const val PLATFORM_BD = -1

    const val SMS_TYPE_BIND_PHONE = "bind_phone"
    const val SMS_TYPE_FORGET_PWD = "forget_pwd"
    const val SMS_TYPE_LOGIN = "login"

    private const val WEB_BASE_URL_DEBUG_NEW =
            "https://service.vendor.example/app_web_vue_debug/#/"

    private const val WEB_BASE_URL_RELEASE_NEW = "https://service.vendor.example/app_web_vue/#/"

    private const val WEB_BASE_URL_DEBUG =
            "https://service.vendor.example/app_web_debug/view/"

    private const val WEB_BASE_URL_RELEASE = "https://service.vendor.example/app_web/view/"

    /**
     * Resource strings are read once, at object initialization, and are not refreshed afterwards.
     */
    val OPTION_ITEM_GENDER = mutableListOf(getString(R.string.gender_female), getString(R.string.gender_male))

    /**
     * 901 entries from "1.00" to "10.00" in 0.01 steps: index 0 maps to 100/100f, index 900 to
     * 1000/100f; String.format uses the default locale, so the decimal mark follows it.
     */
    val OPTION_ITEM_SPEED = (0..900).map { String.format("%.2f", (it + 100) / 100f) }

    /**
     * 91 entries, 1000 to 10000 in steps of 100; the next list uses the same formula over 41
     * entries, ending at 5000.
     */
    val OPTION_ITEM_DISTANCE = (0..90).map { (it * 100 + 1000).toString() }

    val OPTION_ITEM_CYCLE = (0..40).map { (it * 100 + 1000).toString() }

    /**
     * 181 multiples of 60, from (0+30)*60 = 1800 up to (180+30)*60 = 12600.
     */
    val OPTION_ITEM_TIME = (0..180).map { ((it + 30) * 60).toString() }

    val OPTION_ITEM_HEIGHT = (0..69).map { (it + 150).toString() }

    /**
     * 8749 entries, from 100 up to 8748+100 = 8848.
     */
    val OPTION_ITEM_ALTITUDE = (0..8748).map { (it + 100).toString() }

    val OPTION_ITEM_WEIGHT = (0..170).map { (it + 30).toString() }

    /**
     * Single digits 0 to 9, a separate column next to the whole-number weight list (30 to 200).
     */
    val OPTION_ITEM_WEIGHT2 = (0..9).map { it.toString() }

    val OPTION_ITEM_STEP_WIDTH = (0..80).map { (it + 20).toString() }

    /**
     * 500 entries from 100 to 50000; the energy-cost target below uses the same formula over 50
     * entries, ending at 5000.
     */
    val OPTION_ITEM_TARGET_STEP = (0 until 500).map { (it + 1).times(100).toString() }

    val OPTION_ITEM_TARGET_ENERGY_COST = (0 until 50).map { (it + 1).times(100).toString() }

    /**
     * 180 multiples of 5, from 5 to 900; the next line gives 51 entries from 500 to 5500.
     */
    val OPTION_ITEM_MODERATE_HIGH_ACTIVITY_TIME = (0 until 180).map { (it + 1).times(5).toString() }
    val OPTION_ITEM_ENERGY_COST = (0..50).map { ((it + 5) * 100).toString() }

    /**
     * 51 entries from "20.0" to "25.0" in 0.1 steps.
     */
    val OPTION_ITEM_WHEEL = (0..50).map { String.format("%.1f", (it + 200) / 10f) }

    /**
     * 197 entries: index 0 gives 1*50+50 = 100, index 196 gives 197*50+50 = 9900.
     */
    val OPTION_ITEM_TARGET_WATER = (0 until 197).map { (it + 1).times(50).plus(50).toString() }

    /**
     * 119 multiples of 25, from 25 to 2975; the stride list below runs from 100 to 240.
     */
    val OPTION_ITEM_CUP_CAPACITY = (0 until 119).map { (it + 1).times(25).toString() }

    val OPTION_ITEM_STRIDE_FREQUENCY = (0..140).map { (it + 100).toString() }

    val OPTION_ITEM_REMINDER_FREQUENCY = mutableListOf(getString(R.string.every_30_mins),getString(R.string.every_1_hour),getString(R.string.every_2_hours))

    val OPTION_ITEM_ECG = mutableListOf(getString(R.string.all_data), getString(R.string.rhythm_noun_arrhythmia), getString(R.string.ecg_noun_af), getString(R.string.ecg_noun_vpb), getString(R.string.ecg_noun_svpb),getString(R.string.ecg_noun_long_RR), getString(R.string.normal))

    /**
     * Values 1 to 60; the time list runs from 1 to 240 and the calorie list from 5 to 60 in steps
     * of 5.
     */
    private val OPTION_ITEM_TRAINING_DISTANCE = (0 until 60).map { (it + 1).toString() }

    private val OPTION_ITEM_TRAINING_TIME = (0 until 240).map { (it + 1).toString() }

    private val OPTION_ITEM_CALORIE_CONSUMPTION = mutableListOf("5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60")

    /**
     * The index into this list selects the row in the target-type, target-value and unit tables
     * below.
     */
    val OPTION_ITEM_SPORT_TYPE = mutableListOf("跑步", "力量训练", "休息日")

    /**
     * Row 0 offers three targets, row 1 two, and row 2 a single empty placeholder, so every row
     * has at least one pickable entry.
     */
    val OPTION_ITEM_TARGET_TYPE = mutableListOf(mutableListOf("距离", "时长", "卡路里"),mutableListOf("时长", "卡路里"),mutableListOf(""))

    /**
     * Each inner list lines up with the same position in the target-type table, for example row 1
     * entry 0 pairs the time label with the 1-to-240 list.
     */
    val OPTION_ITEM_TARGET_VALUE = mutableListOf(
            mutableListOf(OPTION_ITEM_TRAINING_DISTANCE, OPTION_ITEM_TRAINING_TIME, OPTION_ITEM_CALORIE_CONSUMPTION),
            mutableListOf(OPTION_ITEM_TRAINING_TIME, OPTION_ITEM_CALORIE_CONSUMPTION),
            mutableListOf(mutableListOf(""))
    )

    /**
     * Indexed as [sport][target], each entry holding one unit list per target of that sport; row 0
     * repeats its three units three times and row 1 its two units twice, matching the lengths in
     * the target-type table.
     */
    val OPTION_ITEM_UNIT = mutableListOf(
            mutableListOf(
                    mutableListOf(mutableListOf("公里"), mutableListOf("分钟"), mutableListOf("千卡")),
                    mutableListOf(mutableListOf("公里"), mutableListOf("分钟"), mutableListOf("千卡")),
                    mutableListOf(mutableListOf("公里"), mutableListOf("分钟"), mutableListOf("千卡"))
            ),
            mutableListOf(
                    mutableListOf(mutableListOf("分钟"), mutableListOf("千卡")),
                    mutableListOf(mutableListOf("分钟"), mutableListOf("千卡"))
            ),
            mutableListOf(
                   mutableListOf(mutableListOf(""))
            )
    )


    /**
     * Compile-time concatenation is allowed here because both operands are const.
     */
    const val BLE_QA = WEB_BASE_URL_RELEASE + "article.html?id=4"

    const val BLE_KEEP_ALIVE = "https://service.vendor.example/watchDownload/keepAlive.html"

    /**
     * Matches the name of the Android secure setting that lists enabled notification listener
     * components.
     */
    const val ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners"

    /**
     * Route pages are appended after the base's hash-fragment marker, so each path is resolved
     * client-side by the web page rather than the server.
     */
    val URL_DAILY_ACTIVITY = WEB_BASE_URL_RELEASE_NEW + "status/dailyActive"

    val URL_ACTIVITY_TARGET = WEB_BASE_URL_RELEASE_NEW + "status/activeTarget"

    val URL_HEART = WEB_BASE_URL_RELEASE_NEW + "status/hr"

    val URL_BASIC_HEART_806 = WEB_BASE_URL_RELEASE_NEW + "status/basicHr"

    val URL_ARRHYTHMIA = WEB_BASE_URL_RELEASE_NEW + "status/hrDesc"

    val URL_HEART_HEALTHY_SCORE = WEB_BASE_URL_RELEASE_NEW + "status/ecgDesc"

    val URL_HRV = WEB_BASE_URL_RELEASE_NEW + "status/hrvDesc"

    val URL_USER_CHECK_UP = WEB_BASE_URL_RELEASE_NEW + "status/userCheckup"

    val URL_SLEEP = WEB_BASE_URL_RELEASE_NEW + "status/sleep"

    val URL_BOS = WEB_BASE_URL_RELEASE_NEW + "status/bos"

    val URL_PRESSURE = WEB_BASE_URL_RELEASE_NEW + "status/pressure"

    val URL_WATER = WEB_BASE_URL_RELEASE_NEW + "status/water"

    val URL_WEIGHT = WEB_BASE_URL_RELEASE_NEW + "status/weight"

    val URL_FITNESS_AGE = WEB_BASE_URL_RELEASE_NEW + "status/fitnessAge"

    val URL_STAMINA_LEVEL = WEB_BASE_URL_RELEASE_NEW + "status/staminaLevel"

    val URL_TRAINING_LOAD = WEB_BASE_URL_RELEASE_NEW + "status/trainingLoad"

    val URL_TRAINING_STATUS = WEB_BASE_URL_RELEASE_NEW + "status/trainingStatus"

    val URL_VO2_MAX = WEB_BASE_URL_RELEASE_NEW + "status/vo2max"

    val URL_LACTATE = WEB_BASE_URL_RELEASE_NEW + "status/lactate"

    /**
     * Ends with a query separator, so text appended to it forms the query string.
     */
    val URL_FORECAST = WEB_BASE_URL_RELEASE_NEW + "status/forecast?"

    val URL_MY_FEEDBACK = WEB_BASE_URL_RELEASE_NEW + "my/feedback"

    val URL_SPORT_AI = WEB_BASE_URL_RELEASE_NEW + "status/checkupDeepseek"

    val URL_REPORT_NEW_SPORT_LIST = WEB_BASE_URL_RELEASE_NEW + "report/newSportList"

    val URL_REPORT_SPORT_MONTH = WEB_BASE_URL_RELEASE_NEW + "report/newMonth"

    val URL_REPORT_SPORT_YEAR = WEB_BASE_URL_RELEASE_NEW + "report/openYear"

    val URL_SHARE_SPACE = WEB_BASE_URL_RELEASE_NEW + "shareLight"

    val URL_SPORT_RECORD = WEB_BASE_URL_RELEASE_NEW + "sport/sportRecord"

    val URL_SPORT_STATISTICS = WEB_BASE_URL_RELEASE_NEW + "sport/sportCount"

    val URL_MY_MEDAL = WEB_BASE_URL_RELEASE_NEW + "my/medal"

    val URL_MY_SCORE = WEB_BASE_URL_RELEASE_NEW + "my/points"

    val URL_USER_MANUAL = WEB_BASE_URL_RELEASE_NEW + "desc/prodInstructions"

    val URL_USER_MANUAL_902 = WEB_BASE_URL_RELEASE_NEW + "desc/TH900Instructions"

    val URL_SELECT_CITY = WEB_BASE_URL_RELEASE_NEW + "my/selectCity"

    val URL_PROBLEM = WEB_BASE_URL_RELEASE_NEW + "common/problemType"

    val URL_NFC_PROBLEM = WEB_BASE_URL_RELEASE_NEW + "common/nfc"

    val URL_PRIVACY_AGREEMENT = WEB_BASE_URL_RELEASE_NEW + "my/privacyAgreement"

    /**
     * Stands on its own address instead of one of the shared bases.
     */
    val URL_OH_APP_STORE = "https://www.openwearplay.com/watch/app"

    val URL_KEEP_ALIVE = WEB_BASE_URL_RELEASE_NEW + "desc/keepAlive"

    val URL_PLAN_DESC = WEB_BASE_URL_RELEASE_NEW + "trainPlan/planDesc"

    val URL_PLAN_LIBRARY = WEB_BASE_URL_RELEASE_NEW + "trainPlan/planLibrary"

    // Language codes of the watch's user info (zh, en, ja); the first is the default.
    val SET_LANGUAGE_LIST = listOf(1, 2, 3)

    val URL_PLAN_EDIT = WEB_BASE_URL_RELEASE_NEW + "trainPlan/planEdit"

    val URL_TRAIN_CALENDAR = WEB_BASE_URL_RELEASE_NEW + "trainPlan/trainCalendar"

    val URL_START_TRAIN = WEB_BASE_URL_RELEASE_NEW + "trainPlan/startTrain"

    val URL_SPORT_TRAIN_DESC = WEB_BASE_URL_RELEASE_NEW + "trainPlan/sportTrainDesc"

    val URL_CHALLENGE_LIST = WEB_BASE_URL_RELEASE_NEW + "sport/challengeList"

    val URL_CHALLENGE_DESC = WEB_BASE_URL_RELEASE_NEW + "sport/challengeDesc"

    val URL_SPORT_TYPE_DESC = WEB_BASE_URL_RELEASE_NEW + "sport/sportIndex"

    val URL_IMPORT_MP3 = WEB_BASE_URL_RELEASE_NEW + "article/importMp3"

    val URL_AFTER_SALE = "https://service.vendor.example/daymr"

    val APP_BRAND_URL = "https://mp.weixin.qq.com/s/0cosqR2a4vpgxteHd489Ig"

    /**
     * Built on the older base, which serves .html files instead of hash routes.
     */
    val SCIENCE_ARTICLE_URL = WEB_BASE_URL_RELEASE + "scienceArticle.html"

    val URL_USER_MANUAL_906 = WEB_BASE_URL_RELEASE + "TA900JZInstructions.html"

    /**
     * Uses the route base even though it sits beside older-base pages.
     */
    val MAP_INSTALL_URl = WEB_BASE_URL_RELEASE_NEW + "map/instructions"

    val MESSAGE_URL = WEB_BASE_URL_RELEASE_NEW + "article/androidMessageSet"

    val CALL_URL = WEB_BASE_URL_RELEASE_NEW + "article/androidCallSet"
}
