/*
 * Holds the chart data and styling lookups for a sport-detail screen. Each metric is identified by
 * a fixed Chinese key such as "心率", and every lookup is a `when` on that key. Callers first store
 * entry lists, average/max text pairs and axis minimums in the public vars. Drawing code then
 * reads them back by key, together with unit text, a format string, drawables and a line colour.
 * `getTitle` and `getType` convert between a key and its localized display title, and
 * `getSubDataTypeArray` builds the titles of the other metrics a sport offers. Everything lives in
 * one singleton, so stored data persists until a caller overwrites it.
 */
package com.velretra.beidou.watch.data.chart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.core.graphics.drawable.DrawableCompat

import com.github.mikephil.charting.data.Entry
import com.velretra.base.KApplication
import com.velretra.beidou.watch.R

/**
 * 运动详细图例数据模型
 */
object SportChartDetailDataManager {
    /**
     * 单位
     * */
    fun getUnitTextByType(type: String?, sportType: String?): String {
        // Returns a localized, unit-only label for the key. `sportType` does not affect the
        // result, and a null or unrecognised key gives "".
        return when (type) {
            "心率" -> KApplication.getApplicationContext().getString(R.string.unit_times_per_min_brackets)
            "步频" -> KApplication.getApplicationContext().getString(R.string.unit_step_per_min_brackets)
            "速度" -> KApplication.getApplicationContext().getString(R.string.unit_km_per_hour)
            "配速" -> KApplication.getApplicationContext().getString(R.string.unit_symbol_km_brackets)
            "步幅" -> KApplication.getApplicationContext().getString(R.string.unit_meter_brackets)
            "坡度" -> KApplication.getApplicationContext().getString(R.string.symbol_percent_brackets)
            "呼吸频率" -> KApplication.getApplicationContext().getString(R.string.unit_times_per_min_brackets)
            "垂直速度" -> KApplication.getApplicationContext().getString(R.string.unit_meter_per_hour_brackets)
            "海拔高度" -> KApplication.getApplicationContext().getString(R.string.unit_meter_brackets)
            "百米泳速" -> KApplication.getApplicationContext().getString(R.string.unit_hectometer_brackets)
            "频率" -> KApplication.getApplicationContext().getString(R.string.unit_times_per_min_brackets)
            else -> ""
        }
    }

    /**
     * 格式化浮点数
     * */
    fun getValueFormatByType(type: String?, sportType: String?): String {
        // Returns a `String.format` pattern for one value of the key. Most patterns take one float
        // and append a unit string. "配速" and "百米泳速" take two positional args, so values 5 and 7
        // format as "05'07''". "坡度" escapes its percent sign, so 3.24 gives "3.2%". Unknown keys
        // fall back to "%f", which prints six decimals (1.5 gives "1.500000").
        return when (type) {
            "心率" -> "%.0f" + KApplication.getApplicationContext().getString(R.string.unit_bpm)
            "步频" -> "%.0f" + KApplication.getApplicationContext().getString(R.string.unit_step_per_min)
            "速度" -> "%.1f" + KApplication.getApplicationContext().getString(R.string.unit_km_per_hour)
            "配速" -> "%1\$02.0f'%2\$02.0f''"
            "步幅" -> "%.2f" + KApplication.getApplicationContext().getString(R.string.unit_meter)
            "坡度" -> "%.1f%%"
            "呼吸频率" -> "%.0f" + KApplication.getApplicationContext().getString(R.string.unit_bpm)
            "垂直速度" -> "%.0f" + KApplication.getApplicationContext().getString(R.string.unit_meter_per_hour)
            "海拔高度" -> "%.2f" + KApplication.getApplicationContext().getString(R.string.unit_meter)
            "百米泳速" -> "%1\$02.0f'%2\$02.0f''"
            "频率" -> "%.0f" + KApplication.getApplicationContext().getString(R.string.unit_times_per_min)
            else -> "%f"
        }
    }

    /**
     * These seven caches are filled lazily by `getTextStartDrawableByType` and reused on every
     * later call. Nothing in this object clears them, so the drawable loaded through the first
     * caller's Context is the one returned afterwards.
     */
    private var textTintDrawableOfVertical: Drawable? = null
    private var textTintDrawableOfRespiratoryRate: Drawable? = null
    private var textTintDrawableOfAltitude: Drawable? = null
    private var textTintDrawableOfStride: Drawable? = null
    /**
     * This one cache serves both "步频" and "频率".
     */
    private var textTintDrawableOfStepFrecquency: Drawable? = null
    /**
     * This one cache serves "速度", "配速" and "百米泳速".
     */
    private var textTintDrawableOfSpeed: Drawable? = null
    private var textTintDrawableOfSlope: Drawable? = null
    //lineData
    var xAxisMax = 0f
    /**
     * This field, `xAxisMax` and `paceMaxValue` are not read anywhere in this object; only outside
     * callers set and read them.
     */
    var heartYAisAxisMinimum = 0f
    var paceMaxValue = 0.0

    var heartRateEntryList: List<Entry>? = null
    /**
     * Index 0 holds the average text and index 1 the maximum text. `getDataAverageValueByType` and
     * `getDataBestValueByType` index into it directly.
     */
    var heartRateAvgMaxValue: List<String>? = null

    var verticalEntryList: List<Entry>? = null
    var verticalYAisAxisMinimum = 0f
    var verticalAvgMaxValue: List<String>? = null

    var stepFrecquenceEntryList: List<Entry>? = null
    var stepFrequenceYAisAxisMinimum = 0f
    var stepFrecquenceAvgMaxValue: List<String>? = null

    var strideEntryList: List<Entry>? = null
    var strideAvgMaxValue: List<String>? = null

    var respiratoryRateEntryList: List<Entry>? = null
    var respiratoryRateAvgMaxValue: List<String>? = null
    var respiratoryRateYAisAxisMinimum = 0f

    /**
     * "速度", "配速", "频率" and "百米泳速" all read this list. So do average/max lookups for "速度", "配速" and
     * "百米泳速".
     */
    var speedEntryList: List<Entry>? = null
    /**
     * Used by the speed, pace and swim-pace keys alike.
     */
    var speedAvgMaxValue: List<String>? = null

    var slopeEntryList: List<Entry>? = null
    var slopeAvgMaxValue: List<String>? = null
    var slopeYAisAxisMinimum = 0f

    var altitudeEntryList: List<Entry>? = null
    var altitudeAvgMaxValue: List<String>? = null
    var altitudeYAisAxisMinimum = 0f
    /**
     *
     *   fillDrawable:填充图像集合
     *   borderDrawable:标识边框图像集合
     *
     * */
    var borderDrawableOfHeartRate = R.drawable.chart_marker_of_red_border
    /**
     * These are drawable resource ids, not drawables; `getBorderDrawableByType` resolves them.
     * Altitude has no border field of its own and borrows the stride border.
     */
    var borderDrawableOfSlope = R.drawable.chart_marker_of_yellow_border
    var borderDrawableOfStepFrequence = R.drawable.chart_marker_of_orange_border
    var borderDrawableOfSpeed = R.drawable.chart_marker_of_purple_border
    var borderDrawableOfStride = R.drawable.chart_marker_of_green_border
    var borderDrawableOfVertical = R.drawable.chart_marker_of_purple_border

    /**
     * These fill resource ids are resolved by `getFillDrawableByType`. "频率" and "呼吸频率" use the
     * step-frequency fill.
     */
    var fillDrawableOfHeartRate = R.drawable.chart_fill_red
    var fillDrawableOfSlope = R.drawable.chart_fill_yellow
    var fillDrawableOfStepFrequency = R.drawable.chart_fill_orange
    var fillDrawableOfSpeed = R.drawable.chart_fill_purple
    var fillDrawableOfStride = R.drawable.chart_fill_green
    var fillDrawableOfAltitude = R.drawable.chart_fill_green
    var fillDrawableOfVertical = R.drawable.chart_fill_purple

    /**
     * These are icon resource ids. Stride and step frequency share one icon, as do vertical speed
     * and altitude.
     */
    var textDrawableOfHeartRate = R.drawable.ic_heart_rate
    var textDrawableOfVertical = R.drawable.ic_sport_height
    var textDrawableOfStepFrecquence = R.drawable.ic_sport_step
    var textDrawableOfStride = R.drawable.ic_sport_step
    var textDrawableOfSpeed = R.drawable.ic_sport_speed
    var textDrawableOfSlope = R.drawable.ic_sport_slope
    var textDrawableOfAltitude = R.drawable.ic_sport_height
    var textDrawableOfRespiratoryRate = R.drawable.ic_respiratory_rate

    /**
     * These are colour resource ids that `getLineColorByType` resolves to ARGB ints. There is no
     * respiratory-rate colour; that key uses the step-frequency colour.
     */
    var lineColorOfHeartRate = R.color.app_light_red
    var lineColorOfSpeed = R.color.app_light_purple
    var lineColorOfSlope = R.color.app_light_yellow
    var lineColorOfStride = R.color.app_light_green
    var lineColorOfVertical = R.color.app_light_purple
    var lineColorOfAltitude = R.color.app_light_green
    var lineColorOfStepFrequency = R.color.app_light_orange

    /**
     * Returns element 0 of the key's avg/max list. A null list, or a key with no list, gives "". A
     * non-null list must hold at least one element, or `get(0)` throws. "频率" has no branch here
     * and gives "".
     */
    fun getDataAverageValueByType(context: Context, type: String?): String {
        return when (type) {
            "心率" -> heartRateAvgMaxValue?.get(0) ?: ""
            "垂直速度" -> verticalAvgMaxValue?.get(0) ?: ""
            "步频" -> stepFrecquenceAvgMaxValue?.get(0) ?: ""
            "步幅" -> strideAvgMaxValue?.get(0) ?: ""
            "坡度" -> slopeAvgMaxValue?.get(0) ?: ""
            "速度" -> speedAvgMaxValue?.get(0) ?: ""
            "配速" -> speedAvgMaxValue?.get(0) ?: ""
            "呼吸频率" -> respiratoryRateAvgMaxValue?.get(0) ?: ""
            "海拔高度" -> altitudeAvgMaxValue?.get(0) ?: ""
            "百米泳速" -> speedAvgMaxValue?.get(0) ?: ""
            else -> ""
        }
    }

    /**
     * avgMaxValue为0表示平均值，1表示最大值
     * */
    fun getDataBestValueByType(context: Context, type: String?): String {
        // Like `getDataAverageValueByType` but reads element 1. A non-null list therefore needs at
        // least two elements. For example, speed list ["12.3", "25.0"] gives "25.0" for "速度", "配速"
        // and "百米泳速".
        return when (type) {
            "心率" -> heartRateAvgMaxValue?.get(1) ?: ""
            "垂直速度" -> verticalAvgMaxValue?.get(1) ?: ""
            "步频" -> stepFrecquenceAvgMaxValue?.get(1) ?: ""
            "步幅" -> strideAvgMaxValue?.get(1) ?: ""
            "坡度" -> slopeAvgMaxValue?.get(1) ?: ""
            "速度" -> speedAvgMaxValue?.get(1) ?: ""
            "配速" -> speedAvgMaxValue?.get(1) ?: ""
            "呼吸频率" -> respiratoryRateAvgMaxValue?.get(1) ?: ""
            "海拔高度" -> altitudeAvgMaxValue?.get(1) ?: ""
            "百米泳速" -> speedAvgMaxValue?.get(1) ?: ""
            else -> ""
        }
    }

    /**
     * Returns the stored list reference itself, or null when the key is unknown or nothing has
     * been stored yet. Callers must handle null.
     */
    fun getLineEntryListByType(type: String?): List<Entry>? {
        return when (type) {
            "心率" -> heartRateEntryList
            "垂直速度" -> verticalEntryList
            "步频" -> stepFrecquenceEntryList
            "步幅" -> strideEntryList
            "坡度" -> slopeEntryList
            "速度" -> speedEntryList
            "配速" -> speedEntryList
            "频率" -> speedEntryList
            "呼吸频率" -> respiratoryRateEntryList
            "海拔高度" -> altitudeEntryList
            "百米泳速" -> speedEntryList
            else -> null
        }
    }

    /**
     * 获取chart填充颜色图像
     * */
    fun getFillDrawableByType(context: Context, type: String?): Drawable {
        // Loads the fill drawable from resources on every call, with no caching. An unknown or
        // null key falls back to the heart-rate fill rather than failing.
        return when (type) {
            "心率" -> context.resources.getDrawable(fillDrawableOfHeartRate)
            "垂直速度" -> context.resources.getDrawable(fillDrawableOfVertical)
            "步频" -> context.resources.getDrawable(fillDrawableOfStepFrequency)
            "步幅" -> context.resources.getDrawable(fillDrawableOfStride)
            "坡度" -> context.resources.getDrawable(fillDrawableOfSlope)
            "速度" -> context.resources.getDrawable(fillDrawableOfSpeed)
            "配速" -> context.resources.getDrawable(fillDrawableOfSpeed)
            "频率" -> context.resources.getDrawable(fillDrawableOfStepFrequency)
            "呼吸频率" -> context.resources.getDrawable(fillDrawableOfStepFrequency)
            "海拔高度" -> context.resources.getDrawable(fillDrawableOfAltitude)
            "百米泳速" -> context.resources.getDrawable(fillDrawableOfSpeed)
            else -> context.resources.getDrawable(fillDrawableOfHeartRate)
        }
    }

    /**
     * Returns the icon shown before a metric's text. All keys except "心率" and the fallback go
     * through a null-check-then-store cache, so repeated calls return the same Drawable instance.
     * Keys that share a cache field get the same object. "心率" and unknown keys load a new copy
     * each time.
     */
    fun getTextStartDrawableByType(context: Context, type: String?): Drawable {
        return when (type) {
            "坡度" -> {
                if (textTintDrawableOfSlope == null)
                    textTintDrawableOfSlope = context.resources.getDrawable(textDrawableOfSlope)
                // The `!!` cannot fail here, because the field was assigned just above whenever it
                // was null.
                textTintDrawableOfSlope!!
            }
            "心率" -> context.resources.getDrawable(textDrawableOfHeartRate)
            "垂直速度" -> {
                if (textTintDrawableOfVertical == null)
                    textTintDrawableOfVertical = context.resources.getDrawable(textDrawableOfVertical)
                textTintDrawableOfVertical!!
            }
            "步幅" -> {
                if (textTintDrawableOfStride == null)
                    textTintDrawableOfStride = context.resources.getDrawable(textDrawableOfStride)
                textTintDrawableOfStride!!
            }
            "步频" -> {
                if (textTintDrawableOfStepFrecquency == null)
                    textTintDrawableOfStepFrecquency = context.resources.getDrawable(textDrawableOfStepFrecquence)
                textTintDrawableOfStepFrecquency!!
            }
            "频率" -> {
                if (textTintDrawableOfStepFrecquency == null)
                    textTintDrawableOfStepFrecquency = context.resources.getDrawable(textDrawableOfStepFrecquence)
                textTintDrawableOfStepFrecquency!!
            }
            "速度" -> {
                if (textTintDrawableOfSpeed == null)
                    textTintDrawableOfSpeed = context.resources.getDrawable(textDrawableOfSpeed)
                textTintDrawableOfSpeed!!
            }
            "配速" -> {
                if (textTintDrawableOfSpeed == null)
                    textTintDrawableOfSpeed = context.resources.getDrawable(textDrawableOfSpeed)
                textTintDrawableOfSpeed!!
            }
            "呼吸频率" -> {
                if (textTintDrawableOfRespiratoryRate == null)
                    textTintDrawableOfRespiratoryRate = context.resources.getDrawable(textDrawableOfRespiratoryRate)
                textTintDrawableOfRespiratoryRate!!
            }
            "海拔高度" -> {
                if (textTintDrawableOfAltitude == null)
                    textTintDrawableOfAltitude = context.resources.getDrawable(textDrawableOfAltitude)
                textTintDrawableOfAltitude!!
            }
            "百米泳速" -> {
                if (textTintDrawableOfSpeed == null)
                    textTintDrawableOfSpeed = context.resources.getDrawable(textDrawableOfSpeed)
                textTintDrawableOfSpeed!!
            }
            else -> context.resources.getDrawable(textDrawableOfHeartRate)
        }
    }


    private fun tintDrawable(src: Drawable, colors: ColorStateList): Drawable {
        val wrappedDrawable: Drawable = DrawableCompat.wrap(src)
        wrappedDrawable.setTintList(colors)
        return wrappedDrawable
    }

    /**
     * Loads the marker border from resources on each call; unknown keys fall back to the
     * heart-rate border.
     */
    fun getBorderDrawableByType(context: Context, type: String?): Drawable {
        return when (type) {
            "心率" -> context.resources.getDrawable(borderDrawableOfHeartRate)
            "垂直速度" -> context.resources.getDrawable(borderDrawableOfVertical)
            "步频" -> context.resources.getDrawable(borderDrawableOfStepFrequence)
            "步幅" -> context.resources.getDrawable(borderDrawableOfStride)
            "坡度" -> context.resources.getDrawable(borderDrawableOfSlope)
            "速度" -> context.resources.getDrawable(borderDrawableOfSpeed)
            "配速" -> context.resources.getDrawable(borderDrawableOfSpeed)
            "频率" -> context.resources.getDrawable(borderDrawableOfStepFrequence)
            "呼吸频率" -> context.resources.getDrawable(borderDrawableOfStepFrequence)
            "海拔高度" -> context.resources.getDrawable(borderDrawableOfStride)
            "百米泳速" -> context.resources.getDrawable(borderDrawableOfSpeed)
            else -> context.resources.getDrawable(borderDrawableOfHeartRate)
        }
    }

    /**
     * Returns a resolved ARGB colour int, not a resource id. Unknown keys give 0, which is a fully
     * transparent colour rather than an error.
     */
    fun getLineColorByType(context: Context, type: String?): Int {
        return when (type) {
            "心率" -> context.resources.getColor(lineColorOfHeartRate)
            "垂直速度" -> context.resources.getColor(lineColorOfVertical)
            "步频" -> context.resources.getColor(lineColorOfStepFrequency)
            "步幅" -> context.resources.getColor(lineColorOfStride)
            "坡度" -> context.resources.getColor(lineColorOfSlope)
            "速度" -> context.resources.getColor(lineColorOfSpeed)
            "配速" -> context.resources.getColor(lineColorOfSpeed)
            "频率" -> context.resources.getColor(lineColorOfStepFrequency)
            "呼吸频率" -> context.resources.getColor(lineColorOfStepFrequency)
            "海拔高度" -> context.resources.getColor(lineColorOfAltitude)
            "百米泳速" -> context.resources.getColor(lineColorOfSpeed)
            else -> 0
        }
    }

    /**
     * Builds the localized titles of the metrics a sport offers, then drops the title of
     * `mainType`. The result is the set of other metrics the user can switch to. The heart-rate
     * title is always added first. A null or unlisted `sportType` reaches the `else` branch. For
     * example, sport "登山" with mainType "速度" yields titles for heart rate, step frequency,
     * altitude, slope and vertical speed.
     */
    fun getSubDataTypeArray(context: Context, mainType: String?, sportType: String?, watchName: String): List<String> {
        val arrayList = arrayListOf<String>()
        arrayList.add(KApplication.getApplicationContext().getString(R.string.heart_rate))
        // Branches are checked by exact string match. A sport missing from every list gets pace,
        // step frequency and altitude.
        when (sportType) {//先判断运动模式，游泳类再判断手表型号
            "跳伞", "蹦极", "雪橇", "雪车", "骑行", "单板滑雪", "双板滑雪", "滑雪登山", "越野摩托", "越野滑雪", "雪地摩托" -> {
                arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_speed))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.altitude))
            }
            "射箭" -> arrayList.add(KApplication.getApplicationContext().getString(R.string.respiratory_rate))
            "游泳", "跳绳" -> arrayList.add(KApplication.getApplicationContext().getString(R.string.pace))
            "登山" -> {
                arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_speed))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_step_frequence))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.altitude))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.slope))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_vertical))
            }
            "室内攀岩", "户外攀岩" -> arrayList.add(KApplication.getApplicationContext().getString(R.string.altitude))
            "室内游泳", "户外游泳" -> {
                // Matching is by substring, so any `watchName` containing one of these model codes
                // gets the swim-pace title. Every other watch name gets the pace title.
                if (watchName.contains("TA900") || watchName.contains("TA600") || watchName.contains("TA2000") || watchName.contains("TA610") || watchName.contains("TA700") || watchName.contains("TA3000"))
                    arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_swim_pace))
                else
                    arrayList.add(KApplication.getApplicationContext().getString(R.string.pace))
            }
            "冲浪", "帆板", "摩托艇", "轮滑", "骑马", "户外滑冰" -> arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_speed))
            "BMX", "体操", "冰壶", "击剑", "冰球", "单杠", "双杠", "卷腹", "台球", "垒球","壁球", "拳击", "手球", "排球", "摔跤", "板球", "棒球", "武术", "水球",
                "浮潜", "滑板","滑水","漂流", "深蹲", "爬楼", "瑜伽", "篮球", "网球", "舞蹈", "跳水", "足球","赛艇", "赛车", "跑酷", "钓鱼", "门球", "飞盘",
                "龙舟", "HIIT", "乒乓球", "俯卧撑", "健身操","保龄球", "匹克球", "划船机", "太极拳", "普拉提", "曲棍球", "椭圆机", "橄榄球", "漫步机", "爬楼机", "皮划艇",
              "空手道","羽毛球","跆拳道", "踏步机", "体感游戏", "室内单车","室内滑冰", "平板支撑", "有氧运动", "自由训练", "风筝冲浪" -> {
                //仅心率
            }
            else -> {
                // These are the defaults for the running-style case.
                arrayList.add(KApplication.getApplicationContext().getString(R.string.pace))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.sport_type_step_frequence))
                arrayList.add(KApplication.getApplicationContext().getString(R.string.altitude))
            }
        }
        // Removes only the first element equal to the title. Entries are added here through the
        // application Context, while the title comes from the Context passed in. Removal therefore
        // works only when both resolve to the same text. If `mainType` is unknown, `getTitle`
        // gives "", which matches nothing, so no entry is removed.
        arrayList.remove(getTitle(mainType, context))
        return arrayList
    }

    /**
     * Maps a key to its localized display title, resolved through the given Context. This is the
     * inverse of `getType`. Unknown or null keys give "".
     */
    fun getTitle(type: String?, context: Context): String {
        return when (type) {
            "坡度" -> context.resources.getString(R.string.slope)
            "心率" -> context.resources.getString(R.string.heart_rate)
            "步幅" -> context.resources.getString(R.string.step_width)
            "步频" -> context.resources.getString(R.string.sport_type_step_frequence)
            "速度" -> context.resources.getString(R.string.sport_type_speed)
            "配速" -> context.resources.getString(R.string.pace)
            "频率" -> context.resources.getString(R.string.title_group_fre)
            "呼吸频率" -> context.resources.getString(R.string.respiratory_rate)
            "垂直速度" -> context.resources.getString(R.string.sport_type_vertical)
            "海拔高度" -> context.resources.getString(R.string.altitude)
            "百米泳速" -> context.resources.getString(R.string.sport_type_swim_pace)
            else -> ""
        }
    }

    /**
     * Maps a localized display title back to its key by comparing it, in order, against each
     * resource string. The first match wins, so if two resources resolve to the same text, the
     * earlier check decides. A title matching none of the checks returns "". For each of the 11
     * keys, `getType(getTitle(k))` returns `k` as long as the 11 titles resolve to distinct text.
     */
    fun getType(type: String, context: Context): String {
        if (TextUtils.equals(type, context.getString(R.string.heart_rate))) {
            return "心率"
        }
        if (TextUtils.equals(type, context.resources.getString(R.string.sport_type_vertical))) {
            return "垂直速度"
        }
        if (TextUtils.equals(type, context.getString(R.string.sport_type_step_frequence))) {
            return "步频"
        }
        if (TextUtils.equals(type, context.getString(R.string.pace))) {
            return "配速"
        }
        if (TextUtils.equals(type, context.getString(R.string.sport_type_speed))) {
            return "速度"
        }
        if (TextUtils.equals(type, context.getString(R.string.step_width))) {
            return "步幅"
        }
        if (TextUtils.equals(type, context.resources.getString(R.string.slope))) {
            return "坡度"
        }
        if (TextUtils.equals(type, context.getString(R.string.altitude))) {
            return "海拔高度"
        }
        if (TextUtils.equals(type, context.getString(R.string.sport_type_swim_pace))) {
            return "百米泳速"
        }
        if (TextUtils.equals(type, context.getString(R.string.title_group_fre))) {
            return "频率"
        }
        if (TextUtils.equals(type, context.getString(R.string.respiratory_rate ))) {
            return "呼吸频率"
        }
        // "" signals no match; every lookup above also treats "" as an unknown key.
        return ""
    }
}
