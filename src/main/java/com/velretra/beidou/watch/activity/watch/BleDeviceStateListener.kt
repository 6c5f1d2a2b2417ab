/*
 * Listens for BLE device state and, once the watch reaches READYSEND, stops scanning, cancels the
 * bind timeout, reads device info and looks up the watch serial by address and model. A successful
 * lookup moves on to sendPinCode, while a failed one disconnects and shows a network error dialog
 * through launchMain. All of this work runs inside the activity's launchIO block.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.DeviceStateListen
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.repository.SnCodeRepository
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BleDeviceStateListener(
    private val activity: ChoiceDeviceActivity
) : DeviceStateListen {

    /**
     * Only READYSEND acts here; any other state, and null, is ignored.
     */
    override fun onDeviceStateListener(state: DeviceState?) {
        activity.launchIO {
            if (state == DeviceState.READYSEND) {
                // Launched on a new main scope and not awaited, so the steps below do not wait for
                // scanning to stop.
                CoroutineScope(Dispatchers.Main).launch {
                    BleDeviceManager.stopBleScan()
                }
                activity.boundTimeOutJob?.cancel()
                // Throws if bondDevice is not a Watch900.
                val bleDevice = activity.bondDevice as Watch900
                var deviceInfo = bleDevice.readDeviceInfo()
                val snInfo = SnCodeRepository.getInstance().getWatchSn(
                    activity.bondDevice.address, deviceInfo.model
                )
                if (snInfo.isSuccess()) {
                    activity.sendPinCode()
                } else {
                    Log.e("ChoiceDeviceActivity", "600Sn查询失败")
                    activity.disconnectDevice()
                    activity.launchMain {
                        KDialogHelper.showNoteDialog(
                            activity, message =
                            ErrorCodeUtils.showNetErrorMessage(
                                activity,
                                snInfo.result!!
                            )
                        )
                    }
                }
            }
        }
    }

}
