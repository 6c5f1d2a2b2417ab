/*
 * Callback for a replace-skin click, passing the BleWatchSkinInfo entry, which may be null.
 */
package com.velretra.beidou.watch.dialog

import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo

interface OnSkinReplaceButtonClickListener {
    fun onReplaceSkinClick(info: BleWatchSkinInfo?)
}
