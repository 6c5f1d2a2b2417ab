/*
 * Parses a watch's UART reply listing its installed watch faces as 24-byte records, then answers
 * lookups over that list. parseBleObject fills watchFaceList2000 by device name: 9 records for
 * TA2000, 12 for TA700, TA3000 or TA3700. Every query method reads that same list, so it reflects
 * only the last parse. isSupportCurrentWatch2000 stands apart: it matches a catalogue face's
 * supported-device map against the device model and reports the result on the main dispatcher.
 */
package com.velretra.beidou.watch.ble.model2000

import android.text.TextUtils
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchSkin2000(val device: BaseDeviceInfo?): IBleData() {


    /**
     * Fixed at 8. getBleBytes returns an empty array, so this object carries the request code and
     * parses the reply.
     */
    override var requestCode: Int? = 8

    override var responseCode: Int? = null
    /**
     * Starts true, so a fresh object reads as failed until parseBleObject gets through a non-empty
     * payload. An empty payload leaves it unchanged.
     */
    override var isError: Boolean = true
    override val type: BleChannelType
        get() = BleChannelType.UART

    private var watchFaceList2000 = mutableListOf<BleWatchSkinInfo2000>()

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (bytes.isNotEmpty()) {
            // Clearing happens only for a non-empty payload, so an empty reply keeps the previous
            // records.
            watchFaceList2000.clear()
            // Each 24-byte record: 1 byte num, 2 bytes index, 20 bytes name, 1 byte main flag
            var p = 0
            try {
                // TA2000 is tested first and needs 9 records, or 216 bytes. Record i starts at 24
                // × i: record 2 starts at 48, its index is bytes 49–50, its name is 51–70 and its
                // flag is byte 71. A name matching none of the listed models adds nothing, yet
                // still ends with isError false.
                if (device?.name?.contains("TA2000") == true) {
                    for (i in 0 until 9) {
                        val skin = BleWatchSkinInfo2000()
                        skin.num = bytes[p]
                        System.arraycopy(
                            bytes,
                            p + 1,
                            skin.index,
                            0,
                            2
                        )
                        System.arraycopy(bytes, p + 3, skin.name, 0, 20)
                        skin.isMain = bytes[p + 23]
                        p += 24
                        watchFaceList2000.add(skin)
                    }
                } else if (device?.name?.contains("TA700") == true ||
                    device?.name?.contains("TA3000") == true ||
                    device?.name?.contains("TA3700") == true) {
                    // These models send 12 records, so they need at least 288 bytes. A shorter
                    // payload throws partway through; the catch keeps the records read so far and
                    // sets isError.
                    for (i in 0 until 12) {
                        val skin = BleWatchSkinInfo2000()
                        skin.num = bytes[p]
                        System.arraycopy(
                            bytes,
                            p + 1,
                            skin.index,
                            0,
                            2
                        )
                        System.arraycopy(bytes, p + 3, skin.name, 0, 20)
                        skin.isMain = bytes[p + 23]
                        p += 24
                        watchFaceList2000.add(skin)
                    }
                }
            } catch (e: Exception) {
                // A TA2000 payload under 216 bytes ends here the same way, with the records read
                // so far kept.
                e.printStackTrace()
                isError = true
                return this
            }
            isError = false
        }
        return this
    }

    /**
     * Only TA700, TA3000 and TA3700 names are searched, so TA2000 or any other name returns null.
     * The first record whose skinIsUsing is 1 wins.
     */
    fun getCurrentUsedWatchSkin2000(): BleWatchSkinInfo2000? {
        if (device?.name?.contains("TA700") == true ||
            device?.name?.contains("TA3000") == true ||
            device?.name?.contains("TA3700") == true) {
            for (watchSkin in watchFaceList2000) {
                if (watchSkin.skinIsUsing == 1) {
                    return watchSkin
                }
            }
        }
        return null
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        return ByteArray(0)
    }

    /**
     * Returns the first record whose skinIndex equals the entry's dialId, or null on an empty list
     * or no match. isAlreadyInWatch does the same with a bare id.
     */
    fun getSameSkinFromWatch2000(info: WatchSkinItemInfo): BleWatchSkinInfo2000? {
        if (watchFaceList2000.isNotEmpty()) {
            for (skinInfo in watchFaceList2000) {
                if (info.dialId == skinInfo.skinIndex) {
                    return skinInfo
                }
            }
        }
        return null
    }

    /**
     * Returns the first record for which isValid2000 reports true, or null when none does.
     */
    fun getInvalidWatchSkin2000(): BleWatchSkinInfo2000? {
        for (item in watchFaceList2000) {
            if (item.isValid2000(device)) {
                return item
            }
        }
        return null
    }

    /**
     * The rule depends on the model. For TA2000 it collects records that fail isValid2000. For
     * TA700, TA3000 and TA3700 it collects records that pass isValid700. For any other name it
     * returns an empty list.
     */
    fun findReplaceValidSkinList2000(): List<BleWatchSkinInfo2000> {
        val replaceList = mutableListOf<BleWatchSkinInfo2000>()

        if (device?.name?.contains("TA2000") == true) {
            for (item in watchFaceList2000) {
                if (!item.isValid2000(device)) {
                    replaceList.add(item)
                }
            }
        } else if (device?.name?.contains("TA700") == true ||
            device?.name?.contains("TA3000") == true ||
            device?.name?.contains("TA3700") == true) {
            for (item in watchFaceList2000) {
                if (item.isValid700(device)) {
                    replaceList.add(item)
                }
            }
        }
        return replaceList
    }

    fun isAlreadyInWatch(dialId: Int): BleWatchSkinInfo2000? {
        if (watchFaceList2000.isNotEmpty()) {
            for (skinInfo in watchFaceList2000) {
                if (dialId == skinInfo.skinIndex) {
                    return skinInfo
                }
            }
        }
        return null
    }


    /**
     * Works like isAlreadyInWatch but also requires skinIsUsing to be 0, so a matching face
     * currently in use yields null.
     */
    fun isAlreadyInWatchAndNoUse(dialId: Int): BleWatchSkinInfo2000? {
        if (watchFaceList2000.isNotEmpty()) {
            for (skinInfo in watchFaceList2000) {
                if (dialId == skinInfo.skinIndex && skinInfo.skinIsUsing == 0) {
                    return skinInfo
                }
            }
        }
        return null
    }

    /**
     * The callback's flags are (device supported, version check passed). A null device reports
     * (false, false).
     */
    suspend fun isSupportCurrentWatch2000(
        target: WatchSkinItemInfo,
        exec: (Boolean, Boolean) -> Unit
    ) {
        var isSupportDevice = false
        var isSupportDeviceVersionUpdate = false
        if (device == null) {
            return withContext(Dispatchers.Main) {
                exec(isSupportDevice,isSupportDeviceVersionUpdate)
            }
        }
        // Matching here uses device.model, while the other methods look at device.name.
        val name = device.model
        // The first key, in the map's iteration order, that the model contains decides both flags
        // and stops the loop. With no match, both flags stay false. A blank version string for
        // that key leaves the version flag false.
        for (key in target.supportDeviceMap.keys) {
            if (name?.contains(key) == true) {
                isSupportDevice = true
                if (!TextUtils.isEmpty(target.supportDeviceMap[key])) {
                    isSupportDeviceVersionUpdate = DeviceVersionUtils.isSupportSkinVersion(
                        target.supportDeviceMap[key]!!, device
                    )
                }
                break
            }

        }
        // exec runs on Dispatchers.Main in both branches, and the calling coroutine suspends until
        // it returns.
        withContext(Dispatchers.Main) {
            exec(isSupportDevice,isSupportDeviceVersionUpdate)
        }
    }

    companion object {
        val TAG: String = WatchSkin2000::class.java.simpleName
    }
}
