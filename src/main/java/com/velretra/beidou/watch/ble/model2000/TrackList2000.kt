/*
 * Reads and writes the watch's stored track records as fixed-size blocks: 48 bytes each when the
 * device name contains "TA2000", otherwise 64. parseBleObject splits the reply into records,
 * decoding a little-endian point count, a name, one unsigned type byte and a little-endian
 * distance from each. It fills trackList and sets isFull to false if any slot is empty.
 * getTrackAddressToDown2000 then picks the first empty slot from that list.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.UnicodeUtils
import com.velretra.common.utils.toUnsignedInt
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * @Describe 运动记录管理
 */
class TrackList2000 : IBleData() {
    val TAG = "TrackList2000"

    override val type: BleChannelType
        get() = BleChannelType.UART
    override var requestCode: Int? = 5
    override var responseCode: Int? = null
    /**
     * Stays true until parseBleObject has run to its end.
     */
    override var isError = true

    //判断运动记录条数是否达到最大值
    var isFull = true;

    /**
     * 个数	 名称   活动类型 运动距离
     * 2     30      1       4
     *  */
    var trackList: ArrayList<SharedTrackData> = arrayListOf()


    /**
     * This message only carries a reply, so nothing is sent beyond an empty payload.
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        return byteArrayOf()

    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        if (deviceName.contains("TA2000")) {
            // Integer division drops a trailing partial record; for example, 100 bytes give 2
            // records and the last 4 bytes are ignored.
            var len = bytes.size / 48
            for (i in 0 until len) {
                // The unsigned byte at offset 22 is stored as activityType, and the loop index i
                // is stored as num.
                var num = toUnsignedInt(bytes[i * 48 + 22])
                var distance = ByteBuffer.wrap(bytes.copyOfRange(i * 48 + 23, i * 48 + 27)).order(
                        ByteOrder.LITTLE_ENDIAN).int
                // The count is read as a signed short, so 0xFFFF comes out as -1.
                var gpsCount = ByteBuffer.wrap(bytes.copyOfRange(i * 48, i * 48 + 2)).order(
                        ByteOrder.LITTLE_ENDIAN).short
                var name = UnicodeUtils.bytesToString(bytes.copyOfRange(i * 48 + 2, i * 48 + 22))
                // Records are appended without clearing trackList, so a second parse adds to the
                // entries already there.
                trackList.add(SharedTrackData(gpsCount.toInt(), name, num, distance, i))
                if (gpsCount.toInt() == -1 || gpsCount.toInt() == 0) {  //读取到-1或者0，表示存在空位，记录未满
                    isFull = false
                }
            }
        } else {
            // In the 64-byte layout, the name is 30 bytes long, the type byte sits at offset 32
            // and the distance at 33..36.
            var len = bytes.size / 64
            for (i in 0 until len) {
                var num = toUnsignedInt(bytes[i * 64 + 32])
                var distance = ByteBuffer.wrap(bytes.copyOfRange(i * 64 + 33, i * 64 + 37)).order(
                        ByteOrder.LITTLE_ENDIAN).int
                var gpsCount = ByteBuffer.wrap(bytes.copyOfRange(i * 64, i * 64 + 2)).order(
                        ByteOrder.LITTLE_ENDIAN).short
                // The name is decoded as UTF-8 and trailing zero padding is removed.
                var name = String(bytes.copyOfRange(i * 64 + 2, i * 64 + 32), Charsets.UTF_8).trimEnd('\u0000')
                trackList.add(SharedTrackData(gpsCount.toInt(), name, num, distance, i))
                if (gpsCount.toInt() == -1 || gpsCount.toInt() == 0) {  //读取到-1或者0，表示存在空位，记录未满
                    isFull = false
                }
            }
        }
        isError = false
        return this
    }

    /**
     * 运动数据结构
     *
     * @property gpsCount Int 轨迹点数量
     * @property name String 运动存储的名字或者轨迹编号
     * @property activityType Int  活动类型
     * @property distance Int 运动距离
     * @property num Int 序号
     */
    data class SharedTrackData(
            var gpsCount: Int,
            var name: String,
            var activityType: Int,
            var distance: Int,
            var num: Int
    )


    /**
     * 获取第一个空闲（轨迹点数量为0或-1）的轨迹存储位置
     * @return SharedTrackData?
     */
    fun getTrackAddressToDown2000(): SharedTrackData? {
        /**
         * Scans in record order, so the lowest-indexed empty slot wins.
         */
        for (trackData in trackList) {
            if (trackData.gpsCount == 0 || trackData.gpsCount == -1) {
                return trackData
            }
        }
        /**
         * Reached when no record has a count of 0 or -1, which is the case in which a single parse
         * leaves isFull true.
         */
        return null
    }

}
