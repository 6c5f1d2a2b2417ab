/*
 * Requests a sport record list by index and subIndex with code 2, then parses the reply into a
 * count and a map keyed by 4-byte timestamps. getBleBytes packs both numbers as little-endian ints
 * into 8 bytes. parseBleObject checks the length before each section and sets isError to match.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SportCount2000(
    var index:Int,
    var subIndex:Int) : IBleData() {
    var count=0
    var indexDic=HashMap<Int,IntArray>()


    /**
     * 通信类型
     */
    override val type: BleChannelType
        get() = BleChannelType.UART
    /**
     * 获取蓝牙消息
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        var bytes=ByteArray(8)
        var pos=0;
        var indexBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(index).array()
        System.arraycopy(indexBytes, 0, bytes, pos, indexBytes.size)
        pos+=indexBytes.size
        indexBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(subIndex).array()
        System.arraycopy(indexBytes, 0, bytes, pos, indexBytes.size)
        return  bytes
    }
    /**
     * 解析蓝牙消息
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        var pos=0
        if(bytes.size<pos+2){
            isError=true
            return  this
        }
        count=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+2)).order(ByteOrder.LITTLE_ENDIAN).getShort().toUShort().toInt()
        pos+=2
        // count is unsigned 16-bit, so the needed length is at most 2 + 65535*4 and cannot
        // overflow an Int.
        if(bytes.size<pos+count*4){
            isError=true
            return  this
        }
        // indexDic is not cleared before the loop, so parsing twice on one object extends the
        // arrays from the earlier parse.
        for(i in 0 until count){
            var timeSec=ByteBuffer.wrap(bytes.copyOfRange(pos, pos+4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
            // A repeated timestamp grows its array: the first sight stores [0], the second
            // replaces it with [1,2], and a third appends 3 to give [1,2,3].
            if(indexDic[timeSec]==null||indexDic[timeSec]?.size==0){
                indexDic[timeSec]= intArrayOf(0)
            }else if(indexDic[timeSec]?.size==1){
                indexDic[timeSec]= intArrayOf(1,2)
            }else{
                indexDic[timeSec]= indexDic[timeSec]!!+(indexDic[timeSec]!!.size+1)
            }
            pos+=4
        }
        isError=false
        return  this
    }
    override var requestCode: Int?=2
    override var responseCode: Int?=null
    override var isError: Boolean=true
    val TAG = "SportCount2000"
}
