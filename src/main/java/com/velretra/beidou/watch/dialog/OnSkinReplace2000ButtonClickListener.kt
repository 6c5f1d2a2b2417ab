/*
 * Callback for a replace-skin click, passing the BleWatchSkinInfo2000 entry, which may be null.
 */
package com.velretra.beidou.watch.dialog

import com.velretra.beidou.watch.ble.model2000.BleWatchSkinInfo2000

interface OnSkinReplace2000ButtonClickListener {
    fun onReplaceSkinClick(info: BleWatchSkinInfo2000?)
}
