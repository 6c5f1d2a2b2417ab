/*
 * Holds a two-byte music control message for the UART channel. getBleBytes writes the action byte
 * and then the volume byte, and parseBleObject reads a reply in that same order.
 */
package com.velretra.beidou.watch.ble.blemodel

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData

class MusicPlayBleReq : IBleData() {

    /**
     * These are the action codes for the first byte; channalType marks a reply that reports the
     * audio channel.
     */
    companion object {
        val play: Byte = 0x01
        val pause: Byte = 0x02
        val previousPlay: Byte = 0x03
        val nextPlay: Byte = 0x04
        val increaseVolume: Byte = 0x05
        val reduceVolume: Byte = 0x06
        val singlePlaybackMode: Byte = 0x07
        val loopPlaybackMode: Byte = 0x08
        val randomPlaybackMode: Byte = 0x09
        val channalType :Byte = 0x10
    }

    var action: Byte  = 0
    var volume: Byte = 0  //音量
    var isPlayPhone: Boolean = false //应答数据，音频通道是否切到手机

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // A reply shorter than two bytes only sets isError; action, volume and isPlayPhone keep
        // their earlier values.
        if (bytes.size < 2) {
            isError = true
            return this
        }

        isError = false
        action = bytes[0]
        volume = bytes[1]
        if(action == channalType){
            // In a channel reply the second byte is a flag: bytes [0x10, 0x00] give isPlayPhone
            // true, and any other second byte gives false. Other actions leave isPlayPhone
            // unchanged.
            isPlayPhone = bytes[1].toInt() == 0
        }

        return this
    }

    override fun getBleBytes(deviceName: String): ByteArray {
        val byteAll = mutableListOf<Byte>()
        byteAll.add(action)
        byteAll.add(volume)
        return byteAll.toByteArray()
    }

}
