/*
 * Turns one phone notification into a fixed-size UART payload whose length and text encoding
 * depend on the watch model named in deviceName. getBleBytes writes a 90-byte header: a type byte,
 * the little-endian seconds and index, an action byte, then two 40-byte text slots. The content
 * follows the header. Names containing TA2000 get a 190-byte buffer and UnicodeUtils encoding,
 * while TA700, TA3000 and TA3700 get 390 bytes and UTF-8. parseBleObject reads nothing from the
 * reply and only clears isError.
 */
package com.velretra.beidou.watch.ble.model2000

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.util.UnicodeUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MsgData2000  constructor(
    /**
     * 消息类型：1电话、2微信、3QQ、4短信、5钉钉、6微博、7抖音、8其它、9航旅纵横、10美团
     */
     var dataType: Int,
    /**
     * 时间戳（秒）
     */
     var timeSec: Int,
    /**
     * 消息Index
     */
     var index: Int,
    /**
     * 0新增 1删除 2电话挂断 3电话接听
     */
     var action: Int,
    /**
     * 联系人   40字节
     */
     var title: String,
    /**
     * 子标题  40字节
     */
     var subTitle: String,
    /**
     * 消息内容  300字节
     */
     var content: String,
) : IBleData() {
    /**
     * 通信类型
     */
    override val type: BleChannelType
        get() = BleChannelType.UART

    /**
     * 获取蓝牙消息
     */
    override fun getBleBytes(deviceName: String): ByteArray {
        var bytes=ByteArray(0)
        when{
            deviceName.contains("TA2000")->{
                // 190 is the 90-byte header plus 100 bytes left for content; 390 is 90 plus the
                // 300-byte content cap applied below.
                bytes=ByteArray(190)
            }
            deviceName.contains("TA700")
                    ||  deviceName.contains("TA3000")
                    ||  deviceName.contains("TA3700")->{
                bytes=ByteArray(390)
            }
        }
        var pos=0;
        bytes[pos] = dataType.toByte();pos+=1
        var timeSecBytes=ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(timeSec).array()
        System.arraycopy(timeSecBytes, 0, bytes, pos, timeSecBytes.size)
        pos+=timeSecBytes.size
        var indexBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(index).array()
        System.arraycopy(indexBytes, 0, bytes, pos, indexBytes.size)
        pos+=indexBytes.size
        bytes[pos] = action.toByte();pos+=1
        var titleBytes = when{
            deviceName.contains("TA2000")->{
                UnicodeUtils.stringToBytes(title)
            }
            deviceName.contains("TA700")
                    ||  deviceName.contains("TA3000")
                    ||  deviceName.contains("TA3700")->{
                title.toByteArray(Charsets.UTF_8)
            }
            else->{ByteArray(0)}
        }
        // Text longer than 40 bytes is cut to 40, and shorter text leaves the rest of the slot
        // zero because the buffer is freshly allocated. pos always advances by the full slot width
        // so later fields stay at fixed offsets.
        System.arraycopy(titleBytes, 0, bytes, pos, minOf(titleBytes.size, 40))
        pos+=40
        var subTitleBytes = when{
            deviceName.contains("TA2000")->{
                UnicodeUtils.stringToBytes(subTitle)
            }
            deviceName.contains("TA700")
                    ||  deviceName.contains("TA3000")
                    ||  deviceName.contains("TA3700")->{
                subTitle.toByteArray(Charsets.UTF_8)
            }
            else->{ByteArray(0)}
        }
        System.arraycopy(subTitleBytes, 0, bytes, pos, minOf(subTitleBytes.size, 40))
        pos+=40
        var contentBytes= when{
            deviceName.contains("TA2000")->{
                // This overwrites the content property itself, so toString afterwards shows the
                // 50-character version.
                if(content.length >50){
                    content=content.substring(0,50)
                }
                UnicodeUtils.stringToBytes(content)
            }
            deviceName.contains("TA700")
                    ||  deviceName.contains("TA3000")
                    ||  deviceName.contains("TA3700")->{
                var bytes = content.toByteArray(Charsets.UTF_8)
                 // UTF-8 content is capped at 300 bytes so it exactly fills the 390-byte buffer
                 // after the 90-byte header.
                 if(bytes.size >300) bytes.copyOfRange(0,300) else bytes
            }
            else->{ByteArray(0)}
        }
        // Content starts at offset 90 with no padding; any unused tail of the buffer stays zero.
        System.arraycopy(contentBytes, 0, bytes, pos, contentBytes.size)
         return bytes
    }

    override var requestCode: Int?=null

    override var responseCode: Int?=null
    /**
     * 解析蓝牙消息
     */
    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {
        isError=false
        return this
    }
    override var isError: Boolean=true

    override fun toString(): String {
        return "消息通知: type=${dataType}(1电话、2微信、3、QQ、4短信、5钉钉、6微博、7抖音、8其它、9航旅纵横、10美团),,"+
        "timeSec=${timeSec},index=${index},action=${action}(0新增、1删除、2电话挂断、3电话接听),"+
                "title=${title},subTitle=${subTitle},content=${content} "
    }
}
