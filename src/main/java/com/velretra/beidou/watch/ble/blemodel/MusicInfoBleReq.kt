/*
 * Builds the UART payload for the current track and playback state. getBleBytes appends the
 * artist, album and title text, then duration, current time, speed, volume and status, always in
 * that order, and toString lists them for logging.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.DataConversionUtils

class MusicInfoBleReq : IBleData() {
    override val type = BleChannelType.UART

    var trackAttributelDArtist: String = ""
    var trackAttributelDAlbum: String = ""
    var trackAttributelDTitle: String = ""
    var trackAttributelDDuration: Long = 1L
    var playCurrentTime: Long = 0
    var playSpeed = 100
    var playVolume = 50
    var isPlaying = false
    var playStatus = 0

    override fun getBleBytes(deviceName: String): ByteArray {
        // Starts from an empty array. Each += makes a new array with the field appended, so the
        // order of these lines is the order on the wire.
        var byte = "".encodeToByteArray()
        byte += DataConversionUtils.utf8StrToBytes(trackAttributelDArtist, 128)
        byte += DataConversionUtils.utf8StrToBytes(trackAttributelDAlbum, 128)
        byte += DataConversionUtils.utf8StrToBytes(trackAttributelDTitle, 128)
        // Each Long is narrowed to Int before encoding, so only its low 32 bits are kept.
        byte += DataConversionUtils.int32ToBytes(trackAttributelDDuration.toInt())
        byte += DataConversionUtils.int32ToBytes(playCurrentTime.toInt())
        byte += DataConversionUtils.int16ToBytes(playSpeed.toShort())

        // toByte keeps only the low 8 bits, so 300 becomes 44; status is sent the same way.
        byte += playVolume.toByte()
        byte += playStatus.toByte()
        return byte
    }

    override fun toString(): String {
        return "trackAttributelDArtist: $trackAttributelDArtist," +
                "trackAttributelDAlbum: $trackAttributelDAlbum," +
                "trackAttributelDTitle: $trackAttributelDTitle," +
                "trackAttributelDDuration: $trackAttributelDDuration," +
                "playCurrentTime: $playCurrentTime," +
                "playSpeed: $playSpeed," +
                "playVolume: $playVolume," +
                "playStatus: $playStatus"
    }
}
