/*
 * Each property wraps one getter of a BLE class and passes its value through unchanged, so the
 * watch pages can use property syntax. syncing can also be written, through isSyncing.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000
import com.velretra.beidou.watch.ble.model2000.WatchSkin2000
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo
import com.velretra.beidou.watch.ble.response.ResponseOfNormalWatchSkin

// Property forms of BLE readers, as the watch pages read them (the classes declare functions).

internal val BleWatchSkinInfo.addressValue: Int get() = getAddressValue()

internal val ResponseOfNormalWatchSkin.currentUsedWatchSkin: BleWatchSkinInfo? get() = getCurrentUsedWatchSkin()

internal val ResponseOfNormalWatchSkin.invalidWatchSkin: BleWatchSkinInfo? get() = getInvalidWatchSkin()

internal val WatchSkin2000.currentUsedWatchSkin2000: BleWatchSkinInfo2000? get() = getCurrentUsedWatchSkin2000()

internal val WatchSkin2000.invalidWatchSkin2000: BleWatchSkinInfo2000? get() = getInvalidWatchSkin2000()

/**
 * Unlike the others, this property is settable, and a write goes straight to the device object's
 * isSyncing flag.
 */
internal var BaseDeviceInfo.syncing: Boolean
    get() = isSyncing
    set(value) {
        isSyncing = value
    }
