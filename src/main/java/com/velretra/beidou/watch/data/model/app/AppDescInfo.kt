/*
 * Holds a JSON-mapped app or script description that can be passed around as a Parcelable. Its
 * jsSupportWatch text is parsed once into a map from model key to version. isSupportCurrentWatch
 * matches a device's model against that map, hands the matched version to DeviceVersionUtils, and
 * reports both results to a callback on the main dispatcher.
 */
package com.velretra.beidou.watch.data.model.app

import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppDescInfo(

    @JSONField(name = "appIcon")
    var appIcon: String? = "",

    @JSONField(name = "appId")
    var appId: Int? = 0,

    @JSONField(name = "jsCreateTime")
    var jsCreateTime: String? = "",

    @JSONField(name = "jsDescription")
    var jsDescription: String? = "",

    @JSONField(name = "jsDescriptionEn")
    var jsDescriptionEn: String? = "",
    @JSONField(name = "jsFile")
    var jsFile: String? = "",

    @JSONField(name = "jsId")
    var jsId: Int? = 0,

    @JSONField(name = "jsIf")
    var jsIf: Int? = 0,

    @JSONField(name = "jsLogo")
    var jsLogo: String? = "",

    @JSONField(name = "jsName")
    var jsName: String? = "",
    @JSONField(name = "jsNameEn")
    var jsNameEn: String? = "",

    @JSONField(name = "jsSize")
    var jsSize: Int? = 0,

    @JSONField(name = "jsState")
    var jsState: Int? = 0,

    @JSONField(name = "jsSupportWatch")
    var jsSupportWatch: String? = "",

    @JSONField(name = "jsUpdateTime")
    var jsUpdateTime: String? = "",

    @JSONField(name = "jsVersion")
    var jsVersion: String? = ""
) : Parcelable{
    /**
     * Lazy cache behind supportDeviceMap. It is declared outside the primary constructor, so it is
     * left out of parceling, equals and hashCode.
     */
    private var supportMap:MutableMap<String,String>? = null

    val supportDeviceMap: Map<String,String> get() {
        if (supportMap != null){
            return supportMap!!
        }
        val map = mutableMapOf<String,String>()
        // The cache is stored before it is filled, so later reads return this same map even when
        // parsing adds no entries.
        supportMap = map
        // Example: "W1:(2.0),W2:(1.5)" gives {W1=2.0, W2=1.5}. Entries without exactly one colon
        // are skipped, and a null string leaves the map empty.
        jsSupportWatch?.split(",").let {
            it?.let { support->
                if(support.isNotEmpty()){
                    support.forEach { devices->
                        val splitList = devices.split(":")
                        if (splitList.size == 2){
                            // For a repeated key, the version of the last entry is kept.
                            map[splitList[0]] = splitList[1].replace("(","").replace(")","")
                        }
                    }
                }
            }
        }
        return map
    }

    val formatSize: String get() {
        return getString(R.string.size_kb).format(jsSize)//kb
    }

    /**
     * Only target's map is consulted, not this instance's. The callback receives (model supported,
     * version supported), and the second value can be true only when the first is.
     */
    suspend fun isSupportCurrentWatch(device:BaseDeviceInfo?, target:AppDescInfo, exec:(Boolean,Boolean)->Unit){
        Log.e("isSupportCurrentWatch", "device:$device,target:$target")
        var isDeviceSupport = false
        var isSupport = false
        // With no device, both flags stay false, but the callback still runs on Main.
        if (device == null){
            withContext(Dispatchers.Main){
                exec(isDeviceSupport,isSupport)
            }
            return
        }
        //是否支持设备
        val deviceTargetModel = device.model //设备型号
        var supportedDeviceModel = deviceTargetModel
        val supportModelMap = target.supportDeviceMap //支持的设备map
        // The first key contained in the device model wins, such as model "W1 Pro" matching key
        // "W1". mutableMapOf keeps insertion order, so earlier jsSupportWatch entries take
        // precedence.
        for ((key, _) in supportModelMap) {
            if (deviceTargetModel != null && deviceTargetModel.contains(key)){
                isDeviceSupport = true
                supportedDeviceModel = key
                break
            }
        }
        // An empty version for the matched key leaves isSupport false without calling
        // DeviceVersionUtils.
        if (isDeviceSupport && !TextUtils.isEmpty(supportModelMap[supportedDeviceModel])){
            val supportVersion = supportModelMap[supportedDeviceModel]!!
            isSupport =  DeviceVersionUtils.isSupportSkinVersion(supportVersion, device)
        }
        withContext(Dispatchers.Main){
            exec(isDeviceSupport,isSupport)
        }
    }
}
