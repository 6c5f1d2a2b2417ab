/*
 * Stores the given on-watch skin as the replacement target and sets the install button: dimmed and
 * disabled as the current skin, or enabled to set it as current.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo

suspend fun WatchSkinDetailActivity.onWatchSkinChangedInstallState(alreadyWatchFaceInfo: BleWatchSkinInfo) {
    this.replaceSkinInfo = alreadyWatchFaceInfo
    //安装状态
    if (BoundDeviceManager.getMasterDevice()?.getName()?.contains("TA806")==true){
        binding.btnWatchSkinInstall.isEnabled = false
        binding.btnWatchSkinInstall.alpha = 0.4f
        binding.btnWatchSkinInstall.text = getString(R.string.current_watch_skin)
    } else {
        binding.btnWatchSkinInstall.isEnabled = true
        binding.btnWatchSkinInstall.alpha = 1.0f
        binding.btnWatchSkinInstall.text = getString(R.string.set_current_watch_skin)
        // TA600/TA610 fall back to the current-skin state if this skin's index matches the one in
        // use.
        if (BoundDeviceManager.getMasterDevice()?.getName()?.contains("TA600")==true ||
            bondDevice?.getName()?.contains("TA610")==true){
            val skin = skinInfoListInWatch
            // No skin list read leaves the button enabled.
            if (skin != null && skin.currentUsedWatchSkin?.skinIndex == alreadyWatchFaceInfo.skinIndex) {
                binding.btnWatchSkinInstall.isEnabled = false
                binding.btnWatchSkinInstall.alpha = 0.4f
                binding.btnWatchSkinInstall.text = getString(R.string.current_watch_skin)
            }
        }
    }
}
