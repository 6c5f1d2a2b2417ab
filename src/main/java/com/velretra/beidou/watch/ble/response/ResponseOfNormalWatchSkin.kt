/*
 * Parses the watch's reply listing the faces stored on it, and answers questions about that list.
 * The request is one fixed byte. parseBleObject splits the reply into fixed-size records, and the
 * layout depends on which substring the device name contains; the records fill watchFaceList. The
 * lookup methods read only that list, so they return empty or null until a non-empty reply has
 * been parsed. isSupportCurrentWatch instead checks a face's supported models and version against
 * the device and reports the result through a callback on the main dispatcher.
 */
package com.velretra.beidou.watch.ble.response

import android.text.TextUtils
import android.util.Log

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class ResponseOfNormalWatchSkin(
    val device: BaseDeviceInfo?
) : IBleData() {
    val TAG = "ResponseOfNormalWatchSkin"
    /**
     * Starts as 0xAC and is replaced by the first byte of each non-empty reply; the face records
     * are read from byte 1 onward.
     */
    var response: Byte = 0xAC.toByte()
    override var requestCode: Int? = 0xAB
    override var responseCode: Int? = null

    /**
     * Starts true, so a response that was never parsed, or that got an empty byte array, still
     * reads as an error.
     */
    override var isError: Boolean = true

    /**
     * Cleared at the start of each non-empty parse. If reading a record throws, the items added
     * before the failure stay in the list.
     */
    private var watchFaceList = mutableListOf<BleWatchSkinInfo>()

    //TA806 设备才会有该数据
    private var currentUsedSkinInfo = BleWatchSkinInfo()

    override val type: BleChannelType get() = BleChannelType.FLASH

    /**
     * Ignores deviceName and always sends the same one-byte request.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf( 0x2b)
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            response = bytes[0]
            watchFaceList.clear()
            try {
                // Offset of the next record; byte 0 is the status kept in response.
                var start = 1
                when {
                    // Branches are tried in order, so a name containing several of these
                    // substrings takes the first match. TA806 reply: five 34-byte records (index
                    // 2, address 4, version 4, valid 4, name 20), so a full reply is 1 + 5 × 34 =
                    // 171 bytes.
                    device?.name?.contains("TA806") == true -> {
                        for (i in 1..5) {
                            val item = BleWatchSkinInfo()
                            System.arraycopy(bytes, start, item.index, 0, 2)
                            // Reads the 2-byte index little-endian and masks it to unsigned: bytes
                            // 0x34 0x12 give 0x1234 = 4660, and 0xFF 0xFF give 65535 rather than
                            // -1.
                            item.showIndex = ByteBuffer.wrap(item.index).order(ByteOrder.LITTLE_ENDIAN).short.toInt().and(0xFFFF)

                            System.arraycopy(bytes, start + 2, item.address, 0, 4)
                            System.arraycopy(bytes, start + 6, item.version, 0, 4)
                            System.arraycopy(bytes, start + 10, item.valid, 0, 4)
                            System.arraycopy(bytes, start + 14, item.name, 0, 20)

                            start += 34

                            // The first record is kept separately as the face in use and is also
                            // added to the list, which is why the TA806 lookups skip index 0.
                            if (i == 1) {
                                currentUsedSkinInfo = item
                            }

                            watchFaceList.add(item)
                        }
                    }

                    // TA900 reply: nine 27-byte records, so a full reply needs 1 + 9 × 27 = 244
                    // bytes.
                    device?.name?.contains("TA900") == true -> {
                        for (i in 0..8) {
                            val item = BleWatchSkinInfo()
                            System.arraycopy(bytes, start, item.index, 0, 2)
                            item.showIndex = ByteBuffer.wrap(item.index).order(ByteOrder.LITTLE_ENDIAN).short.toInt().and(0xFFFF)
                            // Indexes of 2000 and above are shifted down by 500, so 2000 becomes
                            // 1500; smaller values stay as read.
                            if (item.showIndex >= 2000){
                                item.showIndex -= 500
                            }
                            System.arraycopy(bytes, start + 2, item.address, 0, 4)
                            System.arraycopy(bytes, start + 6, item.name, 0, 20)
                            // Unlike TA806, the valid flag is a single byte placed after the name.
                            item.isValid = bytes[start + 26]

                            start += 27

                            watchFaceList.add(item)
                        }
                    }
                    // Same record layout as TA900 but without the index shift, so an index of 2000
                    // stays 2000.
                    device?.name?.contains("TA600") == true ||
                            device?.name?.contains("TA610") == true-> {
                        // 每项 27 字节：索引(2)、地址(4)、名称(20)、有效标志(1)
                        for (i in 0..8) {
                            val item = BleWatchSkinInfo()
                            System.arraycopy(bytes, start, item.index, 0, 2)
                            item.showIndex = ByteBuffer.wrap(item.index).order(ByteOrder.LITTLE_ENDIAN).short.toInt().and(0xFFFF)
                            System.arraycopy(bytes, start + 2, item.address, 0, 4)
                            System.arraycopy(bytes, start + 6, item.name, 0, 20)
                            item.isValid = bytes[start + 26]

                            start += 27

                            watchFaceList.add(item)
                        }
                    }

                    else -> {

                    }
                }
            } catch (e: Exception) {
                // A reply shorter than its layout makes arraycopy or the byte read throw, and this
                // path returns with isError true.
                e.printStackTrace()
                isError = true
                return this
            }
            // This is set even for an unknown device name.
            isError = false
        }
        // An empty reply leaves the list, response and isError exactly as they were.
        return this
    }

    /**
     * 获取当前手表在使用的表盘
     */
    fun getCurrentUsedWatchSkin(): BleWatchSkinInfo? {
        // TA900 never reports a current face. For TA600/TA610, the first item whose flag byte
        // equals 0x02 is returned. If none has that flag, control falls through to the skinIndex
        // match below, as it does for every other name.
        when {
            device?.name?.contains("TA900") == true -> {
                return null
            }
            device?.name?.contains("TA600") == true ||
                    device?.name?.contains("TA610") == true-> {
                if (watchFaceList.isNotEmpty()) {
                    for (skinInfo in watchFaceList) {
                        val valid = toUnsignedInt(skinInfo.isValid)
                        if (valid == 0x02) {
                            return skinInfo
                        }
                    }
                }
            }
        }
        // 之后与第一项 skinIndex 相同的表盘即为当前表盘
        if (watchFaceList.isNotEmpty()) {
            // The return inside the inline lambda leaves the whole function, while
            // return@forEachIndexed only skips index 0, which is the reference item itself.
            val skinIndex = watchFaceList[0].skinIndex
            watchFaceList.forEachIndexed { index, bleWatchSkinInfo ->
                if (index == 0) {
                    return@forEachIndexed
                }
                if (skinIndex == bleWatchSkinInfo.skinIndex) {
                    //当前表盘信息
                    return bleWatchSkinInfo
                }
            }
        }
        return null
    }

    /**
     * Linear scan comparing the given dialId with each skinIndex. The first match wins, and an
     * empty list gives null.
     */
    fun getSameSkinFromWatch(info: WatchSkinItemInfo): BleWatchSkinInfo? {
        if (watchFaceList.isNotEmpty()) {
            for (skinInfo in watchFaceList) {
                val skinIndex = skinInfo.skinIndex
                if (info.dialId == skinIndex) {
                    return skinInfo
                }
            }
        }
        return null
    }


    /**
     * 手表中是否存在该表盘
     */
    fun isAlreadyInWatch(target: WatchSkinItemInfo): BleWatchSkinInfo? {
        // Same first-match scan by dialId as getSameSkinFromWatch; an empty list also ends in null
        // here.
        watchFaceList.forEach {
            if (target.dialId == it.skinIndex) {
                //当前表盘信息
                return it
            }
        }
        return null
    }


    /**
     * 目标 skin 是否支持当前设备
     */
    suspend fun isSupportCurrentWatch(target: WatchSkinItemInfo, exec: (Boolean, Boolean) -> Unit) {
        // The callback runs exactly once, on Dispatchers.Main, on every path. It gets (false,
        // false) when there is no device or no matching model, and (true, false) when the matched
        // model's version is empty. Otherwise it gets true plus the result of the version check.
        var isDeviceSupport = false
        var isDeviceVersionSupport = false
        val device = device
        if (device == null) {
            withContext(Dispatchers.Main) {
                exec.invoke(isDeviceSupport, isDeviceVersionSupport)
            }
            return
        }
        val model = device.model
        val supportDeviceMap = target.supportDeviceMap
        var supportModel = ""
        // 判断设备型号
        for ((deviceModel, _) in supportDeviceMap) {
            // A null model matches no key, so the loop runs to the end and the face is reported as
            // unsupported.
            if (model == null) {
                continue
            }
            // Matching is by substring: a model of "TA610-X" matches the key "TA610". The first
            // matching key in the map's iteration order is used.
            if (model.contains(deviceModel)) {
                isDeviceSupport = true
                supportModel = deviceModel
                break
            }
        }
        if (!isDeviceSupport) {
            withContext(Dispatchers.Main) {
                exec.invoke(isDeviceSupport, isDeviceVersionSupport)
            }
            return
        }
        val supportVersion = supportDeviceMap[supportModel]
        if (TextUtils.isEmpty(supportVersion)) {
            withContext(Dispatchers.Main) {
                exec.invoke(isDeviceSupport, isDeviceVersionSupport)
            }
            return
        }
        // Non-null here because TextUtils.isEmpty returned false above.
        isDeviceVersionSupport = DeviceVersionUtils.isSupportSkinVersion(supportVersion!!, device)
        withContext(Dispatchers.Main) {
            exec.invoke(isDeviceSupport, isDeviceVersionSupport)
        }
    }

    /**
     * Collects valid faces other than the one in use. How the face in use is found depends on the
     * device name.
     */
    fun findReplaceValidSkinList(): List<BleWatchSkinInfo> {
        val list = mutableListOf<BleWatchSkinInfo>()

        when {
             device?.name?.contains("TA806") == true -> {
                watchFaceList.forEachIndexed { index, bleWatchSkinInfo ->
                    if (index == 0) {
                        return@forEachIndexed
                    }
                    // Index 0 is the in-use record. skinIndex is also compared with it, so a later
                    // entry for the same face is left out too.
                    if (bleWatchSkinInfo.isValid(device) && bleWatchSkinInfo.skinIndex != currentUsedSkinInfo.skinIndex) {
                        list.add(bleWatchSkinInfo)
                    }
                }
            }
            device?.name?.contains("TA600") == true ||
            device?.name?.contains("TA610") == true -> {
                watchFaceList.forEach {
                    if (it.isValid(device)) {
                        // The current face is looked up again for each valid item. When none is
                        // found, every valid item is kept.
                        val currentUsedWatchSkin = getCurrentUsedWatchSkin()
                        if (currentUsedWatchSkin == null || it.skinIndex != currentUsedWatchSkin.skinIndex) {
                            list.add(it)
                        }
                    }
                }
            }
            else -> {
                // TA900 and unknown names land here and keep every valid item, including any face
                // in use.
                watchFaceList.forEach {
                    if (it.isValid(device)) {
                        list.add(it)
                    }
                }
            }
        }

        return list
    }


    /**
     * 获取的第一个无效表盘
     */
    fun getInvalidWatchSkin(): BleWatchSkinInfo? {
        // Returns the first item that is not valid for the device, or null when every item is
        // valid or the list is empty.
        when {
            device?.name?.contains("TA806") == true -> {
                // For TA806, the in-use record at index 0 is skipped even if it reports invalid.
                watchFaceList.forEachIndexed { index, bleWatchSkinInfo ->
                    if (index != 0 && !bleWatchSkinInfo.isValid(device)) {
                        return bleWatchSkinInfo
                    }
                }
            }

            else -> {
                watchFaceList.forEach {
                    // Logs each item it visits, up to and including the invalid one that is
                    // returned.
                    Log.d(TAG, "表盘信息: $it")
                    if (!it.isValid(device)) {
                        return it
                    }
                }
            }
        }
        return null
    }
}
