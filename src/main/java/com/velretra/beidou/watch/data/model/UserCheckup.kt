/*
 * Holds one health checkup reading from a watch, including blood oxygen (bos), heart rate,
 * pressure, respiratory rate, skin and body temperature, and an ECG id, along with device, user
 * and AI analysis text. It extends RetrofitEntity. The per-measurement error flags are private Int
 * fields reached only through hand-written is/set pairs, so callers get Int codes, not Booleans.
 * The two RetrofitEntity overrides only delegate to super; their @JSONField(serialize = false)
 * keeps fastjson from writing them out as properties.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.data.RetrofitEntity

class UserCheckup : RetrofitEntity {
    var checkupTime: String? = ""
    var bos = 0
    var hr = 0
    var ecgId = 0
    var updateTime: String? = ""
    var watchName: String? = ""
    var watchMac: String? = ""
    var pressure = 0
    var respiratoryRate = 0
    var skinTemperature = 0.0f
    var temperature = 0.0f
    /**
     * These flags are read and written only through the isXxx/setXxx methods below, and they keep
     * whatever Int the caller supplies.
     */
    private var isBosError = 0
    private var isEcgError = 0
    private var isError = 0
    private var isHrError = 0
    private var isPressureError = 0
    private var isRespiratoryRateError = 0
    private var isTemperatureError = 0
    var userId: String? = ""
    var id = 0
    var createTime: String? = ""
    var aiAnalysis: String? = ""

    /**
     * Behaviour is inherited unchanged; the annotation keeps this method out of the serialized
     * JSON.
     */
    @JSONField(serialize = false)
    override fun convertToMap(): Map<String, Any> {
        return super.convertToMap()
    }

    /**
     * Same as convertToMap: it delegates to super and is excluded from JSON output.
     */
    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean {
        return super.isRemoveNullValue()
    }

    fun isBosError(): Int {
        return isBosError
    }

    fun setBosError(bosError: Int) {
        isBosError = bosError
    }

    fun isEcgError(): Int {
        return isEcgError
    }

    fun setEcgError(ecgError: Int) {
        isEcgError = ecgError
    }

    fun isError(): Int {
        return isError
    }

    fun setError(error: Int) {
        isError = error
    }

    fun isHrError(): Int {
        return isHrError
    }

    fun setHrError(hrError: Int) {
        isHrError = hrError
    }

    fun isPressureError(): Int {
        return isPressureError
    }

    fun setPressureError(pressureError: Int) {
        isPressureError = pressureError
    }

    fun isRespiratoryRateError(): Int {
        return isRespiratoryRateError
    }

    fun setRespiratoryRateError(respiratoryRateError: Int) {
        isRespiratoryRateError = respiratoryRateError
    }

    fun isTemperatureError(): Int {
        return isTemperatureError
    }

    fun setTemperatureError(temperatureError: Int) {
        isTemperatureError = temperatureError
    }

    /**
     * Leaves out userId, id, createTime and aiAnalysis, and the output ends with a trailing comma.
     */
    override fun toString(): String {
        return "checkupTime=$checkupTime,bos=$bos,hr=$hr,ecgId=$ecgId,updateTime=$updateTime,watchName=$watchName,watchMac=$watchMac,pressure=$pressure,respiratoryRate=$respiratoryRate,skinTemperature=$skinTemperature,temperature=$temperature,isBosError=$isBosError,isEcgError=$isEcgError,isError=$isError,isHrError=$isHrError,isPressureError=$isPressureError,isRespiratoryRateError=$isRespiratoryRateError,isTemperatureError=$isTemperatureError," +
                ""
    }
}
