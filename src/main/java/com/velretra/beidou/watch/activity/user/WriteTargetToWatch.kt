/*
 * Writes a sport setting to the bound master watch when that device's name contains TA806, TA900
 * or TA600, treating the device as a Watch900. Exceptions are logged and swallowed.
 */
package com.velretra.beidou.watch.activity.user

import android.util.Log

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.SportSetting
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

suspend fun writeTargetToWatch(sportSetting: SportSetting) {
    try {
        if (BoundDeviceManager.getMasterDevice()?.name
                ?.contains("TA806") == true
            || BoundDeviceManager.getMasterDevice()?.name
                ?.contains("TA900")==true
            || BoundDeviceManager.getMasterDevice()?.name
                ?.contains("TA600")==true){
            val device = BoundDeviceManager.getMasterDevice()!!
            val watch = device as Watch900
            watch.writeSportSetting(sportSetting)
            // Runs only after writeSportSetting returns without throwing, so the personal-info
            // update event is never posted for a failed write.
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_PERSONAL_INFO_UPDATE).post()
        }
    }catch (exp:Exception){
        Log.e("PersonalInfoActivity","目标写入失败：$exp")
    }
}
