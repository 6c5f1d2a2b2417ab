/*
 * Callback for reporting a changed music state as nullable MusicInfoBleReq.
 */
package com.velretra.beidou.watch.service

import com.velretra.beidou.watch.ble.blemodel.MusicInfoBleReq

interface MusicPlayerCallback {
    fun onMusicPlayChangeed(musicInfo: MusicInfoBleReq?)
}
