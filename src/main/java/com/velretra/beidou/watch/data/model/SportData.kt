/*
 * Holds one workout record from a watch and is serialized with fastjson as a RetrofitEntity. It
 * keeps summary numbers, per-sample series stored as comma-separated strings, and location,
 * weather and lap details. Most string series use WriteNullStringAsEmpty, so a null series is
 * written as "" rather than null. Fields marked serialize=false are kept locally but left out of
 * the output. The speed getters rescale raw values according to the watch name and header version,
 * and the companion builder turns a flat coordinate string into filtered map points.
 */
package com.velretra.beidou.watch.data.model

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.serializer.SerializerFeature
import com.baidu.mapapi.model.LatLng
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.widgets.Kalman
import com.velretra.beidou.watch.widgets.KalmanParam
import com.velretra.common.utils.CommonUtils
import java.io.UnsupportedEncodingException

/**
 * 运动类
 */
class SportData : RetrofitEntity {
    /**
     * Written and read under the JSON key "index" rather than the property name, so renaming the
     * property does not change the wire format.
     */
    @JSONField(name = "index") var activityIndex: Int = 0
    /**
     * serialize=false only keeps this field out of the output; it is still filled when JSON is
     * read.
     */
    @JSONField(serialize = false) var activityType: Int = 0
    var subIndex: Int = 0
    var sportType: String = ""
    var watchMac: String? = ""
    var watchName: String = ""
    var startSportTime: String = ""
    var endSportTime: String = ""
    var state: Int = 0
    var maxAltitude: Float? = 0f
    var minAltitude: Float? = 0f
    var avgAltitude: Float? = 0f
    var avgMoveSpeed: Int? = 0
    var avgPower: Float? = 0f
    var maxPower: Float? = 0f
    var fatConsume: Float? = 0f
    var carbConsume: Float? = 0f
    var sweatLoss: Float? = 0f
    var heartrateRangeData: String = ""
    var heartrateRangeZoneData: String? = null
    var poseRecognise: Int = 0
    @JSONField(name = "slopeData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var slopeData: String? = ""
    var maxSlope: Float = 0f
    var minSlope: Float = 0f
    var avgSlope: Float = 0f
    @JSONField(name = "verticalData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var verticalData: String? = ""
    var maxVertical: Float = 0f
    var minVertical: Float = 0f
    var avgVertical: Float = 0f
    var optimalSpeed: Int = 0
    var upHeight: Int = 0
    var downHeight: Int = 0
    var did3d: Int = 0
    var height: Int = 0
    var maxHeight: Int = 0
    var minHeight: Int = 0
    var avgHeight: Int = 0
    var lapsDistance: Int = 0
    var difficultyDegree: String? = ""
    var avgSpeed: Int = 0
    var fallCount: Int = 0
    var ropeDistance: Int = 0
    var stageNumber: Int = 0
    var stamina: Int = 0
    var floorCount: Int = 0
    var maxCadence: Int = 0
    var minCadence: Int = 0
    var avgCadence: Int = 0
    var avgStride: Int = 0
    var maxStride: Int = 0
    var minStride: Int = 0
    var swimTripNum: Int = 0
    var maxFrequency: Int = 0
    var minFrequency: Int = 0
    var avgFrequency: Int = 0
    var avgSwolf: Int = 0
    var maxSwolf: Int = 0
    var maxStrokeCount: Int = 0
    var avgStrokeFrequency: Int = 0
    var maxStrokeFrequency: Int = 0
    var totalNumber: Int = 0
    var actTime: Int = 0
    var avgPace: Int = 0
    var maxSpeedKm: Int = 0
    var avgHeartrate: Int = 0
    var minHeartrate: Int = 0
    var maxHeartrate: Int = 0
    var endVal: Int = 0
    var startVal: Int = 0
    var totalLine: Int = 0
    var dropVal: Int = 0
    var maxPressure: Int = 0
    var minPressure: Int = 0
    var hrValCnt: Int = 0
    var sampleTimeCommon: Int = 0
    var sampleTimeFallGrad: Int = 0
    var sampleTimeGps: Int = 0
    var sampleTimeSpeed: Int = 0
    var sampleTimeStep: Int = 0
    var id: Int = 0
    var powerGroupNum: Int = 0
    var powerCountNum: Int = 0
    var restTime: Int = 0
    var stepCount: Int = 0
    var calories: Int = 0
    var oxygenIntake: Int = 0
    var recoveryTime: Int = 0
    var heartrateRecovery: Int = 0
    @JSONField(serialize = false) var difficultyfactor: Int = 0
    var distance: Int = 0
    var speed: Int = 0
    var maxSpeed: Int = 0
    var lapsNum: Int = 0
    var strokeCount: Int = 0
    var pressure: Int = 0
    /**
     * Both linking keys are local only and are never written to JSON.
     */
    @JSONField(serialize = false) var belongOutdoorClimbingKey: Long = 0L
    @JSONField(serialize = false) var belongTriathlonKey: Long = 0L
    var aerobicEffect: Int = 0
    var anaerobicEffect: Int = 0
    var sportEffect: Int = 0
    var trainLoad: Int = 0
    @JSONField(serialize = false) var timeStamp: Long = 0L
    @JSONField(serialize = false) var difficultySystem: Int = 0
    @JSONField(name = "sportHeadVersion", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var sportHeadVersion: String? = null
    @JSONField(serialize = false) var filePath: String? = null
    var log: String? = null
    var transTime1: Int = 0
    var transTime2: Int = 0
    var scorePercent: Int = 0
    var resultLvl: Int = 0
    var outClimbLapState: Int = 0
    var temperature: Int = 0
    @JSONField(name = "stepData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var stepData: String? = ""
    var maxVo: Int? = 0
    var startStamina: Int? = 0
    var endStamina: Int? = 0
    var loadNumMax: Int? = 0
    @JSONField(name = "heartrateData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var heartrateData: String? = ""
    @JSONField(name = "pressureData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var pressureData: String? = ""
    @JSONField(name = "gpsData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var gpsData: String? = ""
    @JSONField(name = "distanceData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var distanceData: String? = ""
    @JSONField(name = "calorieData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var calorieData: String? = ""
    @JSONField(name = "speedData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var speedData: String? = ""
    @JSONField(name = "lapsGpsData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsGpsData: String? = ""
    @JSONField(name = "lapsData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsData: String? = ""
    @JSONField(name = "lapsDistanceData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsDistanceData: String? = ""
    @JSONField(name = "lapsCountNum", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsCountNum: String? = ""
    @JSONField(name = "lapsWeight", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsWeight: String? = ""
    @JSONField(name = "lapsFrequency", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsFrequency: String? = ""
    @JSONField(name = "lapsSwimStroke", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsSwimStroke: String? = ""
    @JSONField(name = "lapsPace", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsPace: String? = ""
    @JSONField(name = "lapsSwolf", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsSwolf: String? = ""
    @JSONField(name = "pauseTimeData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var pauseTimeData: String? = ""
    @JSONField(name = "synchronizeTime", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var synchronizeTime: String? = ""
    @JSONField(name = "province", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var province: String? = "" // 省级行政区
    @JSONField(name = "city", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var city: String? = "" // 市级行政区
    @JSONField(name = "district", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var district: String? = "" // 区县级行政区
    @JSONField(name = "address", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var address: String? = "" // 运动地点
    /**
     * Excluded from serialization; each inner list is meant to hold one coordinate pair.
     */
    @JSONField(serialize = false) var addressList: MutableList<List<Int>> = ArrayList<List<Int>>() // 经纬度数组
    var watchVersion: String? = "" // 手表固件版本号
    @JSONField(name = "respiratoryRate", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var respiratoryRate: String? = "" // 呼吸数组
    var respiratoryRateMax: Int = 0    // 最大呼吸率
    var respiratoryRateMin: Int = 0    // 最小呼吸率
    var respiratoryRateAvg: Int = 0    // 平均呼吸率
    @JSONField(name = "lapsClimb", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsClimb: String? = "" // 分段攀爬高度
    @JSONField(name = "lapsComplete", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsComplete: String? = "" // 分段完攀状态
    @JSONField(name = "lapsDifficulty", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsDifficulty: String? = "" // 分段攀爬难度
    @JSONField(name = "lapsFall", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsFall: String? = "" // 分段坠落次数
    @JSONField(name = "lapsHeight", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsHeight: String? = "" // 分段爬升高度
    @JSONField(name = "lapsRopeDistance", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsRopeDistance: String? = "" // 分段拉绳侧滑距离
    @JSONField(name = "lapsStage", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsStage: String? = "" // 分段的分段阶段数
    @JSONField(name = "lapsState", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsState: String? = "" // 分段状态
    @JSONField(name = "lapsId", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var lapsId: String? = "" // 分段Id
    @JSONField(name = "maxHard", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var maxHard: String? = "" // 最困难的那个分段的Id
    @JSONField(name = "tableName", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var tableName: String? = "" // 表名
    @JSONField(name = "temperatureData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var temperatureData: String? = "" // 温度数组
    @JSONField(name = "touchdownTime", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var touchdownTime: String? = "" // 触地时间数组
    @JSONField(name = "userId", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var userId: String? = "" // 用户id
    @JSONField(name = "verticalAmplitudeData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var verticalAmplitudeData: String? = "" // 垂直振幅数组
    var aiAnalysis: String? = ""
    var sportAdvise: Int = 3
    @JSONField(name = "hrVal", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var hrVal: String? = ""
    /**
     * The JSON key is "isIntervalTrain". The Kotlin name drops the "is" prefix, and the type is a
     * nullable Int rather than a Boolean.
     */
    @JSONField(name = "isIntervalTrain") var intervalTrain: Int? = 0

    /** 运动相关的气象信息 */
    @JSONField(name = "weather") var weatherStr: String? = ""
        set(value) {
            // The value is parsed before it is stored, so weather is refreshed on every
            // assignment. If parseObject throws on malformed text, the field keeps its old string.
            weather = JSON.parseObject(value, SportWeather::class.java)
            field = value
        }
    @JSONField(name = "gpsIndexData", serialzeFeatures = [SerializerFeature.WriteNullStringAsEmpty]) var gpsIndexData: String? = ""
    var swimPoolLen: Int? = 0

    /**
     * deserialize=false stops fastjson from filling this directly; reading "weather" goes through
     * the weatherStr setter instead, which sets this object.
     */
    @JSONField(deserialize = false)
    var weather: SportWeather? = SportWeather()


    /**
     * Overridden only to attach serialize=false; the map itself comes from the superclass, which
     * may throw UnsupportedEncodingException.
     */
    @Throws(UnsupportedEncodingException::class)
    @JSONField(serialize = false)
    override fun convertToMap(): Map<String, Any> = super.convertToMap()

    /**
     * Because the name starts with "is", fastjson would otherwise treat this method as a boolean
     * property; the annotation keeps it out of the JSON.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean = super.isRemoveNullValue()

    /**
     * True only when the name contains TA3000 or TA3700, maxSpeedKm is positive and distance is
     * strictly greater than 100000. For example, "TA3700" with maxSpeedKm 35 and distance 100001
     * gives true; the same record with distance 100000 gives false.
     */
    fun isShowMaxSpeedKm(): Boolean {
        return (watchName.contains("TA3000") || watchName.contains("TA3700")) && (maxSpeedKm > 0 && distance > 100000);
    }

    /**
     * The raw Int is converted to Double and then scaled by getSpeedDouble, so the result depends
     * on watchName and sportHeadVersion at the time of reading.
     */
    val maxSpeedDouble: Double
        get() {
            return getSpeedDouble(maxSpeed.toDouble())
        }

    val avgSpeedDouble: Double
        get() {
            return getSpeedDouble(avgSpeed.toDouble())
        }

    val avgMoveSpeedDouble: Double
        get() {
            // A null avgMoveSpeed is read as 0.0 before scaling.
            return getSpeedDouble(avgMoveSpeed?.toDouble() ?: 0.0)
        }
    val maxSpeedKmDouble: Double
        get() {
            // Unlike the other speed getters, this always divides by ten whatever the model. For
            // example, 125 becomes 12.5.
            return maxSpeedKm / 10.0
        }

    /**
     * TA3000固件版本高于V0.0.0.0时，以及TA3700手表，速度值需除以10。
     * */
    private fun getSpeedDouble(rawSpeed: Double): Double {
        if (watchName.contains("TA3000") && sportHeadVersion?.isNotEmpty() == true) {
            if (sportHeadVersion.isGreaterThan("V0.0.0.0")) {
                return rawSpeed / 10.0
            }
        }
        // Any name containing TA3700 is divided by ten with no version check. For example, a raw
        // 56 gives 5.6, while an unmatched name returns 56 unchanged.
        if (watchName.contains("TA3700")) {
            return rawSpeed / 10.0
        }
        return rawSpeed
    }

    val speedList: List<Float> get() {
        if (speedData != null) {
            // The !! is needed because speedData is a mutable property and cannot be smart-cast.
            // Splitting "" yields one empty token, so empty data gives a one-element list [0.0],
            // not an empty list. Tokens that are not numbers also become 0 instead of being
            // dropped.
            val split = speedData!!.split(",")
            val speedList = ArrayList<Float>()
            split.forEach {
                // Each sample goes through the same model-dependent scaling as the summary speeds,
                // so the chart values and the averages use one unit.
                speedList.add(getSpeedDouble(it.toDoubleOrNull() ?: 0.0).toFloat())
            }
            return speedList
        }
        return ArrayList<Float>()
    }

    override fun toString(): String {
        // Only a subset of the fields appears here; the long sample strings, except gpsIndexData,
        // are left out.
        return "SportData(activityIndex=$activityIndex, activityType=$activityType," +
                "subIndex=$subIndex," +
                "sportType='$sportType', watchMac='$watchMac', transTime1=$transTime1, transTime2=$transTime2," +
                "weather='$weather'," +
                "gpsIndexData=$gpsIndexData," +
                "dropVal=$dropVal,startVal=$startVal,endVal=$endVal,hrValCnt=$hrValCnt,resultLvl=$resultLvl,scorePercent=$scorePercent,sportAdvise=$sportAdvise," +
                ""
    }

    companion object {
        /**
         * Reads source as alternating longitude,latitude values: even positions are longitudes and
         * odd positions are latitudes. A trailing unpaired value is ignored because the loop runs
         * size / 2 times. For example, "116.3,39.9,116.4,39.95,5" gives two pairs, and the final
         * "5" is never read.
         */
        fun buildLatLonList(
            source: String,
            doKalman: Boolean
        ): MutableList<LatLng> {
            val latLonList = mutableListOf<LatLng>()
            // Returns a fresh empty list early, so neither the coordinate conversion nor the
            // filter is called for empty input.
            if (TextUtils.isEmpty(source)) {
                return latLonList
            }
            val split = source.split(",")
            for (i in 0 until split.size / 2) {
                val iLat = split[i * 2 + 1]
                val iLon = split[i * 2]
                if (CommonUtils.isDecimalNumber(iLat) && CommonUtils.isDecimalNumber(iLon)) {
                    val lat = iLat.toDouble()
                    val lon = iLon.toDouble()
                    // A coordinate of exactly zero is treated as a missing fix and skipped, as are
                    // longitudes outside -180..180 and latitudes outside -90..90.
                    if (lon != 0.0) {
                        if (lon < -180 || lon > 180) continue
                    } else {
                        continue
                    }
                    if (lat != 0.0) {
                        if (lat < -90 || lat > 90) continue
                    } else {
                        continue
                    }
                    // 经度比上一个点小10度以上或纬度小5度以上时，不添加这个点
                    if (latLonList.size <= 0 || !((latLonList.last().longitude - lon) > 10 || (latLonList.last().latitude - lat) > 5))
                        // The jump test compares only with the last accepted point, not the last
                        // point read, and rejects only drops, not rises. For example, with a last
                        // longitude of 116.4, a new 105.0 (a drop of 11.4) is skipped, while 128.0
                        // gives a negative difference and is kept.
                        latLonList.add(LatLng(lat, lon))
                }
            }
            // Only points that passed every filter are converted. When doKalman is false, the
            // converted list is returned as it is.
            val wgs2GCJ = MapUtils.WGS2GCJ(latLonList)
            if (!doKalman) return wgs2GCJ
            // A new Kalman is created on each call with KalmanParam.R and Q, so no filter state
            // carries over between tracks. The filtered result is copied into a new mutable list
            // before it is returned.
            var kalman = Kalman(KalmanParam.R, KalmanParam.Q)
            val kalmanFilterData = kalman.getKalmanFilterData(wgs2GCJ)
            return kalmanFilterData.toMutableList()
        }
    }


}
