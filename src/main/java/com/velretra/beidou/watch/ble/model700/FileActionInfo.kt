/*
 * Builds one file command for the device, chosen by action, and reads its reply according to that
 * same action. getBleBytes encodes the path, capped at 128 bytes, and adds extra fields for write
 * and continued read. parseBleObject stores raw data for reads, a status byte for queries and a
 * list of 128-byte names for list queries; for every other action it treats a leading zero byte as
 * success. Results land in fileData, status or files, so callers read the field that matches the
 * action they sent.
 */
package com.velretra.beidou.watch.ble.model700

import com.velretra.beidou.watch.ble.model.BleChannelType
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.helper.removeControlChars
import com.velretra.common.utils.getByteArray
import com.velretra.common.utils.toUnsignedInt

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList

class FileActionInfo(
    var action: Int,
    var filePath: String,
    var fileSize: Int = 0,
    var fileMD5: Int = 0,
    var startPos: Int = 0
) : IBleData() {

    val TAG: String = FileActionInfo::class.java.simpleName

    companion object {
        /**
         * These are the values of action, and each one is sent as the first request byte.
         */
        val readCmd = 0
        val deleteCmd = 1
        val writeCmd = 2
        val queryCmd = 3
        val queryListCmd = 4   //查询文件列表
        val readContinueCmd = 5
    }

    override var requestCode: Int? = 48

    override var responseCode: Int? = null

    var status = 1;

    var fileData: ByteArray = ByteArray(0);

    override var isError: Boolean = true;

    var fileCount = 0;

    var files = ArrayList<String>();

    override fun getBleBytes(deviceName: String): ByteArray {
        var pathBytes = filePath.toByteArray()

        //最多128个字节
        if (pathBytes.size > 128) {
            pathBytes = pathBytes.sliceArray(0..127)
        }
        // The write layout puts action at 0, fileSize as 4 little-endian bytes at 1–4, two fileMD5
        // bytes at 5–6 and the path from 7; a 10-byte path gives a 17-byte request.
        if (action == writeCmd) {
            val bytes = ByteArray(1 + 6 + pathBytes.size)
            bytes[0] = action.toByte()
            ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(fileSize).array().copyInto(bytes, 1)
            // Only the low 16 bits of fileMD5 survive the conversion to Short.
            bytes[5] = fileMD5.toShort().getByteArray()[0]
            bytes[6] = fileMD5.toShort().getByteArray()[1]
            pathBytes.copyInto(bytes, 7)
            return bytes
        } else if (action == readContinueCmd) {
            // 路径固定占128字节，其后是4字节起始位置
            val bytes = ByteArray(1 + 128 + 4)
            bytes[0] = action.toByte()
            // A shorter path leaves the rest of the 128-byte field zero, so startPos always sits
            // at bytes 129–132.
            pathBytes.copyInto(bytes, 1)
            ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(startPos).array().copyInto(
                bytes, 1 + 128
            );
            return bytes
        } else {
            val bytes = ByteArray(1 + pathBytes.size)
            bytes[0] = action.toByte()
            pathBytes.copyInto(bytes, 1)
            return bytes
        }
    }

    override fun parseBleObject(bytes: ByteArray, deviceName: String): IBleData {

        if (action == readCmd) {
            fileData = bytes;
            isError = false;
            return this
        }
        if (action == queryCmd) {
            if (bytes.isEmpty()) {
                isError = true
                return this
            } else {
                // status keeps its initial value of 1 until a query reply arrives.
                status = bytes[0].toUnsignedInt()
                isError = false;
                return this
            }
        }
        if (action == queryListCmd) {
            if (bytes.isEmpty()) {
                isError = true;
                return this
            } else {
                fileCount = bytes[0].toUnsignedInt()
                // For example, fileCount 3 needs at least 385 bytes, and name 2 is bytes 257–384.
                if (bytes.size < 1 + fileCount * 128) {
                    isError = true
                    return this
                }

                for (index in 0 until fileCount) {
                    var nameBytes = bytes.copyOfRange(1 + index * 128, index * 128 + 129)
                    var fileName = String(nameBytes)
                    fileName = fileName.removeControlChars()
                    // files is not cleared first, so a repeated parse appends to it.
                    files.add(fileName)
                }

                isError = false
                return this
            }
        }


        // Delete, write and continued read, plus any unlisted action, end up here, so
        // readContinueCmd replies are not stored in fileData.
        if (bytes.isEmpty()) {
            this.isError = true
            return this
        }
        val readStatus = bytes[0].toUnsignedInt()
        this.isError = readStatus != 0
        return this
    }

    override val type: BleChannelType get() {
        return BleChannelType.UART
    }
}
