/*
 * Updates the Wi‑Fi countdown dialog from a step counter and shuts the Wi‑Fi session down when the
 * countdown reaches zero. Each call writes the remaining amount to the progress bar and the tip
 * text. At zero it cancels the update job, closes the dialog, sends SetWifi2000(2) over the
 * socket, and then closes the socket and the Wi‑Fi link.
 */
package com.velretra.beidou.watch.activity.debug

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model2000.SetWifi2000
import com.velretra.beidou.watch.wifi.utils.SocketClient
import com.velretra.beidou.watch.wifi.utils.WifiUtils

internal fun DfuTest3000Activity.updateWifiTipProgress(
    progressbarValue: Int,
    progressBar: ProgressBar,
    connectTip: TextView,
    activity: DfuTest3000Activity,
    context: Context
) {
    // The value counts down from the step number: step 0 shows 100, step 37 shows 63 and step 100
    // shows 0.
    val progress = 100 - progressbarValue
    progressBar.progress = progress
    val tip = String.format(getString(R.string.wifi_tip3), progress)
    connectTip.text = tip
    if (progressBar.progress == 0) {

        activity.updateJob?.cancel()
        activity.closeDialog()
        // TA2000 devices use a smaller packet size
        val packetSize: Int =
            if (BoundDeviceManager.masterDevice?.name?.contains("TA2000") == true) {
                512
            } else {
                970
            }
        // The command goes out before the socket is closed and Wi‑Fi is dropped. The !! throws if
        // there is no master device at this point.
        SocketClient.sendData(BoundDeviceManager.masterDevice!!, SetWifi2000(2), packetSize)
        SocketClient.closeConnect()
        WifiUtils.disconnectWifi(context)
    }
}
