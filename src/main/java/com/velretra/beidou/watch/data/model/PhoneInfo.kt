/*
 * Collects device details for requests. setDeviceInfo fills the fields from DeviceTools, Build and
 * GlobalObject. It reuses a cached IMEI or IP when GlobalObject holds a non-empty one and writes
 * the chosen values back.
 */
package com.velretra.beidou.watch.data.model

import android.os.Build

import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.data.RetrofitEntity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.DeviceTools
import java.io.UnsupportedEncodingException

open class PhoneInfo : RetrofitEntity {
    var deviceId = ""
    var extInfo: String? = ""
    var ip = ""
    var netMode: String? = ""
    var termModel: String? = ""
    var termType: String? = ""
    var termVersion: String? = ""
    var version: String? = ""

    /**
     * serialize = false keeps fastjson from writing these overrides out as properties.
     */
    @JSONField(serialize = false)
    @Throws(UnsupportedEncodingException::class)
    override fun convertToMap(): Map<String, Any> = super.convertToMap()

    @JSONField(serialize = false)
    override fun isRemoveNullValue(): Boolean = super.isRemoveNullValue()

    fun setDeviceInfo() {
        // The !! throws if DeviceTools returns null while no IMEI is cached.
        this.deviceId = if (GlobalObject.IMEI == "") DeviceTools.getIMEIDeviceId(App.application)!! else GlobalObject.IMEI
        GlobalObject.IMEI = this.deviceId

        this.termType = "安卓"
        this.termVersion = String.format("Android %s-%d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
        this.termModel = Build.MANUFACTURER + " " + Build.MODEL
        // A null IP becomes "" and is cached as "", so the next call looks it up again.
        this.ip = if (GlobalObject.IPAddress == "") (DeviceTools.getIPAddress(App.application) ?: "") else GlobalObject.IPAddress
        GlobalObject.IPAddress = this.ip
        this.netMode = DeviceTools.getNetType(App.application)
        this.version = DeviceTools.getVersionName(App.application)
    }
}
