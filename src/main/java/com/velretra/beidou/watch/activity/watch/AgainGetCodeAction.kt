/*
 * Makes a new pairing code and sends it to the bound watch. The refresh animation is posted
 * through launchMain first. The new number is then stored on the activity, and the send call is
 * picked by the device name. Any exception is only logged.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.databinding.DialogPincodeBinding
import kotlinx.coroutines.CoroutineScope
import java.security.SecureRandom

class AgainGetCodeAction(
    private val activity: ChoiceDeviceActivity,
    private val binding: DialogPincodeBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.launchMain(RefreshGetCodeAnimation(binding))
            //重新生成6位的随机数
            activity.randomNum = 100000 + SecureRandom().nextInt(900000)
            val nameDescription = activity.bondDevice.name
            // If the name matches neither group, nothing is sent, but randomNum has still been
            // replaced.
            if (nameDescription.contains("TA600") || nameDescription.contains("TA610")) {
                (activity.bondDevice as Watch900).pairingCode(activity.randomNum)
            } else if ((nameDescription.contains("TA2000") || nameDescription.contains("TA700") || nameDescription.contains("TA3000") ||
                        nameDescription.contains("TA3700"))
            ) {
                (activity.bondDevice as Watch2000).sendBoundCode(activity.randomNum)
            }
        } catch (e: Exception) {
            Log.e("ChoiceDeviceActivity", "BUTTON_AGAIN:$e")
        }
    }

}
