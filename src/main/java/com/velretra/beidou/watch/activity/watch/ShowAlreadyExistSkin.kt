/*
 * Sets up the install button when the chosen skin is already on the watch. It shows a toast,
 * records the skin as replaceSkinInfo, and then styles the button by device. A TA806 master device
 * gets a disabled, faded current-skin button. Other devices get an enabled set-as-current button,
 * which is hidden for model TA906. Only TA600 or TA610 devices go on to compare against the skin
 * in use.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo

internal class ShowAlreadyExistSkin(
    private val activity: WatchSkinDetailActivity,
    private val alreadyWatchFaceInfo: BleWatchSkinInfo
) {
    fun invoke() {
        val tip = activity.resources.getString(R.string.watch_skin_already_exist)
        activity.showToast(tip)
        activity.replaceSkinInfo = alreadyWatchFaceInfo
        val deviceName = BoundDeviceManager.masterDevice?.name
        if (deviceName?.contains("TA806") == true) {
            activity.binding.btnWatchSkinInstall.isEnabled = false
            activity.binding.btnWatchSkinInstall.alpha = 0.4f
            activity.binding.btnWatchSkinInstall.text = activity.getString(R.string.current_watch_skin)
        } else {
            activity.binding.btnWatchSkinInstall.isEnabled = true
            activity.binding.btnWatchSkinInstall.text =  activity.getString(R.string.set_current_watch_skin)
            if (activity.bondDevice?.model == "TA906") {
                activity.binding.btnWatchSkinInstall.visibility = View.GONE
            } else {
                activity.binding.btnWatchSkinInstall.visibility = View.VISIBLE
            }
            val masterDevice = BoundDeviceManager.masterDevice
            // The TA600 check reads the master device's name, while the TA610 check reads the
            // bound device's name.
            if (masterDevice?.name?.contains("TA600") != true &&
                activity.bondDevice?.name?.contains("TA610") != true
            ){
                return
            }
            val al = activity.skinInfoListInWatch
            // The button is disabled only when the watch's in-use skin has the same skinIndex;
            // otherwise the enabled button set above stays.
            if (al != null && al.currentUsedWatchSkin != null && al.currentUsedWatchSkin?.skinIndex == alreadyWatchFaceInfo.skinIndex){
                activity.binding.btnWatchSkinInstall.isEnabled = false
                activity.binding.btnWatchSkinInstall.alpha = 0.4f
                activity.binding.btnWatchSkinInstall.text =
                    activity.getString(R.string.current_watch_skin)
            }
        }
    }
}
