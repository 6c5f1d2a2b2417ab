/*
 * Sends music commands to a watch through Watch2000.sendPackageData, each with a new BleStatus2000
 * as the response and a timeout of 0: track info as command 0x46 and playback actions as 0x45.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.helper.LogUtils
import kotlinx.coroutines.delay

class MusicPlayBleModel{

    suspend fun sendMusicInfo(device: Watch2000, musicInfo: MusicInfoBleReq) {
        // Track info goes only to devices whose name contains TA3000 or TA3700; any other device
        // returns at once without sending.
        if (!(device.name.contains("TA3000") || device.name.contains("TA3700"))) {
            return
        }
        LogUtils.d("MusicPlayBleModel", "发送音乐信息，$musicInfo")
        device.sendPackageData(
            resp = BleStatus2000(),
            cmd = 0x46,
            data = musicInfo,
            timeOut = 0L,
        )
        delay(40)
    }


    suspend fun sendActionMusic(device: Watch2000, musicPlayBleReq: MusicPlayBleReq) {
        device.sendPackageData(
            resp = BleStatus2000(),
            cmd = 0x45,
            data = musicPlayBleReq,
            timeOut = 0L,
        )
    }

}
