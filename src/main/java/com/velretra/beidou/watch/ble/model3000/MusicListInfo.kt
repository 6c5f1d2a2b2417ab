/*
 * Requests the device's music file names with an empty payload, then parses the reply into a count
 * and a list of names.
 */
package com.velretra.beidou.watch.ble.model3000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.removeControlChars
import com.velretra.common.utils.toUnsignedInt

/**
 * 获取设备上的音乐信息(只获取文件名)
 */
class MusicListInfo: IBleData() {
    companion object {
        const val TAG = "MusicListInfo"
    }
    override var requestCode: Int? = 64
    override var responseCode: Int? = null
    override var isError: Boolean = true
    var musicCount: Int = 0
    var musics = arrayListOf<String>()

    override val type: BleChannelType get() = BleChannelType.UART

    override fun getBleBytes(deviceName: String): ByteArray = byteArrayOf()

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        // An empty reply leaves musicCount at 0 and isError true.
        if (bytes.isEmpty()) return this

        val count = bytes[0].toUnsignedInt()
        musicCount = count
        // Each entry takes 192 bytes after the count byte, so a count of 2 needs at least 385
        // bytes. A shorter reply keeps musicCount but adds no names and leaves isError true.
        if (bytes.size < count * 192 + 1) {
            return this
        }
        for (i in 0 until count) {
            // Only the first 128 bytes of each entry are read as the name, so entry 1 reads bytes
            // 193 to 320. Names are appended, so parsing twice on one object repeats them.
            val musicNameByte = bytes.copyOfRange(i * 192 + 1, i * 192 + 129)
            val musicName = musicNameByte.toString(Charsets.UTF_8).removeControlChars()
            musics.add(musicName)
        }
        isError = false
        return this
    }
}
