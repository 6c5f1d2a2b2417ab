package com.velretra.beidou.watch.activity.watch

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.databinding.DialogPincodeBinding
import com.velretra.beidou.watch.helper.AnimationUtils
import java.security.SecureRandom

suspend fun SearchDeviceActivity.pairBoundDevice(binding: DialogPincodeBinding) {
    try {
        launchMain { AnimationUtils.refreshStartAnimation(1, binding.ivAgainGetCode) }
        // Six-digit pairing code in the range 100000..999999
        randomNum = SecureRandom().nextInt(900000) + 100000

        // Without a bonded device or name, the code is still replaced but nothing is sent.
        val name = bondDevice?.name ?: return
        // TA600/TA610 speak the Watch900 protocol, the other models the Watch2000 one
        when {
            name.contains("TA600") || name.contains("TA610") ->
                (bondDevice as Watch900).pairingCode(randomNum)

            // Names matching neither list send nothing.
            name.contains("TA2000") || name.contains("TA700") ||
            name.contains("TA3000") || name.contains("TA3700") ->
                (bondDevice as Watch2000).sendBoundCode(randomNum)
        }
    } catch (e: Exception) {
        // Any exception, including a failed cast, is logged and passed on to the caller.
        Log.e(TAG, "BUTTON_AGAIN:$e")
        throw e
    }
}
