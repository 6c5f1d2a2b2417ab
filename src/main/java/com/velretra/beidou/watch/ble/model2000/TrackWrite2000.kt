/*
 * Serialises one track for upload to the watch, using the same header layout that TrackList2000
 * parses: a 48-byte header for "TA2000" device names, otherwise 64 bytes. The header is followed
 * by gpsCount 8-byte points. Callers fill gpsCount, name, activityType, distance and
 * trackPositions, and then call getBleBytes. parseBleObject only acknowledges the reply and does
 * not read it.
 */
package com.velretra.beidou.watch.ble.model2000

import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.UnicodeUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * @Describe 运动记录同步
 */
class TrackWrite2000 : IBleData() {
    val TAG = "TrackWrite2000"

    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 7
    override var responseCode: Int? = null
    /**
     * Cleared only by parseBleObject.
     */
    override var isError = true

    var gpsCount: Int = 0
    var name: String = ""
    var activityType: Int = 0
    var distance: Int = 0
    /**
     * Must hold at least gpsCount entries, because getBleBytes indexes it up to gpsCount - 1 and
     * throws otherwise.
     */
    var trackPositions: ArrayList<LatLng> = arrayListOf()


    override fun getBleBytes(deviceName: String): ByteArray {
        if (deviceName.contains("TA2000")) {
            // The size is header plus 8 bytes per point; for example, a gpsCount of 3 gives 3*8+48
            // = 72 bytes.
            val byteArray = ByteArray(gpsCount * 8 + 48)
            // gpsCount is narrowed to a little-endian short, so values above 32767 wrap around.
            val s = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(
                    gpsCount.toShort()).array()
            System.arraycopy(s, 0, byteArray, 0, s.size)
            val stringToBytes = UnicodeUtils.stringToBytes(name)
            // The name is copied without padding, and the rest of the fresh array stays
            // zero-filled.
            System.arraycopy(stringToBytes, 0, byteArray, 2, stringToBytes.size)
            // Only the low 8 bits of activityType are kept.
            byteArray[22] = activityType.toByte()
            val distanceBytes =
                    ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(distance)
                            .array()
            System.arraycopy(distanceBytes, 0, byteArray, 23, distanceBytes.size)
            // Each point is written as longitude then latitude, both narrowed from Double to
            // little-endian Float.
            for (i in 0 until gpsCount) {
                val longitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putFloat(trackPositions[i].longitude.toFloat()).array()
                // For example, point i = 2 puts its longitude at bytes 64..67 and its latitude at
                // bytes 68..71.
                System.arraycopy(longitude, 0, byteArray, i * 8 + 48, 4)
                val latitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putFloat(trackPositions[i].latitude.toFloat()).array()
                System.arraycopy(latitude, 0, byteArray, i * 8 + 52, 4)
            }
            return byteArray
        } else {
            // In the 64-byte layout, the type byte goes to offset 32 and the distance to 33..36.
            val byteArray = ByteArray(gpsCount * 8 + 64)
            val s = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(
                    gpsCount.toShort()).array()
            System.arraycopy(s, 0, byteArray, 0, s.size)
            // UTF-8 bytes are followed by zero padding, which the parser in TrackList2000 trims
            // when reading the name back.
            val stringToBytes = name.toByteArray(Charsets.UTF_8)
            System.arraycopy(stringToBytes, 0, byteArray, 2, stringToBytes.size)
            byteArray[32] = activityType.toByte()
            val distanceBytes =
                    ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(distance)
                            .array()
            System.arraycopy(distanceBytes, 0, byteArray, 33, distanceBytes.size)
            for (i in 0 until gpsCount) {
                val longitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putFloat(trackPositions[i].longitude.toFloat()).array()
                System.arraycopy(longitude, 0, byteArray, i * 8 + 64, 4)
                val latitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                        .putFloat(trackPositions[i].latitude.toFloat()).array()
                System.arraycopy(latitude, 0, byteArray, i * 8 + 68, 4)
            }
            return byteArray
        }

    }

    /**
     * The reply bytes are ignored; receiving any reply marks the write as done.
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError = false
        return this

    }


}
