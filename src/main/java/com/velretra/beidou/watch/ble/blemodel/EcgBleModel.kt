/*
 * Pulls stored ECG records off a connected watch over BLE, saves each one as a 30000-byte file,
 * registers it through EcgRepository, and can then send the newest stored ECG report back to the
 * watch. requestEcgData7 picks the protocol from the device name: TA600/TA610 go through Watch900
 * and a flash read, while TA2000/TA700/TA3000/TA3700 go through Watch2000 packet exchanges. Each
 * record the watch reports as present goes to the matching private handler, which stores it and
 * then closes it on the watch. The isNew flag, set by either handler, gates the final report send.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import com.velretra.base.KApplication
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.EcgDataWatchRep
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model2000.EcgAction2000
import com.velretra.beidou.watch.ble.model2000.EcgRead2000
import com.velretra.beidou.watch.ble.model2000.EcgReport2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.data.repository.EcgRepository
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException

/**
 * 心电相关的蓝牙通讯过程
 */
open class EcgBleModel(var context: Context, var device: BaseDeviceInfo) {

    val TAG = "EcgBleModel"
    //芯片操作类
    private val flashManager = FlashManager()

    /**
     * Set to true by either handler once a record with isExist() == 1 is handled; requestEcgData7
     * sends the latest report only when it is true.
     */
    private var isNew: Boolean = false

    /**
     * The first reply only checks that data exists, and a 0 ends the call. Up to seven more
     * requests follow, and each stops the loop on a 0 or is handed to the handler.
     * CancellationException is rethrown at every catch so coroutine cancellation still propagates;
     * other errors are only logged.
     */
    open suspend fun requestEcgData7() {
        try {
            LogUtils.d(TAG, "手表同步--同步ECG")
            when {
                device.name.contains("TA600") || device.name.contains("TA610") -> {
                    val rep = (device as Watch900).requestEcgData()
                    if (rep.isExist() == 0) {
                        return
                    } else {
                        val datanum = 7
                        for (i in 0 until datanum) {
                            val nextRep = (device as Watch900).requestEcgData()
                            if (nextRep.isExist() == 0) {
                                break
                            }
                            requestEcgDataToWatch(nextRep)
                        }

                        // The newest stored record is sent only if it exists, the device is
                        // READYSEND and no flash write is running. An empty info list makes get(0)
                        // throw, and the outer catch logs it.
                        if (!isNew) return
                        val data = EcgRepository.getInstance()
                            .getLatest1EcgData() as ServerResultData<List<EcgDataInfo>>
                        val info = data.info?.get(0)
                        if (device.state != DeviceState.READYSEND || device.isWriteFlash || info == null) {
                            return
                        }

                        try {
                            (device as Watch900).ecgReportToWatch(info)
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            LogUtils.e(TAG, "Ecg报告发送失败" + e)
                        }
                    }

                }
                // Same flow as the Watch900 branch, but through sendPackageData packets, with the
                // report wrapped in EcgReport2000.
                device.name.contains("TA2000") || device.name.contains("TA700")
                        || device.name.contains("TA3000") || device.name.contains("TA3700") -> {
                    val rep = (device as Watch2000).sendPackageData(EcgRead2000(), 19, EcgRead2000())
                    if (rep.isExist() == 0) {
                        return
                    } else {
                        val datanum = 7
                        for (i in 0 until datanum) {
                            val nextRep = (device as Watch2000).sendPackageData(EcgRead2000(), 19, EcgRead2000())
                            if (nextRep.isExist() == 0) {
                                break
                            }
                            requestEcgDataToWatch2000(nextRep)
                        }
                        if (!isNew) return
                        val data = EcgRepository.getInstance()
                            .getLatest1EcgData() as ServerResultData<List<EcgDataInfo>>
                        val info = data.info?.get(0)
                        if (device.state != DeviceState.READYSEND || device.isWriteFlash || info == null) {
                            return
                        }
                        try {
                            (device as Watch2000).sendPackageData(
                                BleStatus2000(),
                                21,
                                EcgReport2000(info)
                            )
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            LogUtils.e(TAG, "Ecg报告发送失败:" + e)
                        }
                    }
                }
                else -> {
                    // Device names that match neither family are left alone.
                    return
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "【心电数据错误】" + e)
            LogUtils.e("心电数据错误", e.toString())
        }

    }

    /**
     * Starts the transfer with EcgAction2000(number, 2), stores the returned bytes, then ends it
     * with EcgAction2000(number, 1). Returns false without sending the end action if the
     * repository save fails.
     */
    private suspend fun requestEcgDataToWatch2000(rep: EcgRead2000): Boolean {
        if (rep.isExist() != 1) return false
        isNew = true
        //发送开始传输心电数据
        val ecgAction = (device as Watch2000).sendPackageData(
            EcgAction2000(rep.number, 2),20,EcgAction2000(rep.number,2)
        )
        val startTime = Calendar.getInstance()
        startTime.set(2000, 0, 1, 0, 0, 0)
        var stime = TimeData2000(device.name).getTimeDifference()
        // The start is the device time difference plus the record's startTime, in seconds, turned
        // into milliseconds; for example, 500 and 20 give 520000 ms.
        stime = (stime + ecgAction.startTime) * 1000
        var srcData = ecgAction.ecgBytes
        // The stored payload is always 30000 bytes: 12000 received bytes get 18000 zero bytes
        // appended, and 35000 are cut to the first 30000.
        val destData = if (srcData.size < 30000) {
            srcData.copyOfRange(0, srcData.size) + ByteArray(30000 - srcData.size)
        } else if (srcData.size > 30000) {
            srcData.copyOfRange(0, 30000)
        } else {
            srcData
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // 一条心电记录时长 60 秒
        val etime = stime + 60000
        val actime1 = dateFormat.format(stime)
        val actime2 = dateFormat.format(etime)
        val filepath = FileUtils.saveFileToAppFolder(
            KApplication.getApplicationContext(),
            "/user/",
            "心电数据.bin",
            destData
        )
        // Registers the record with a fixed duration of "60", the end time before the address and
        // the start time last.
        val data = EcgRepository.getInstance()
            .addEcgData(
                device.name,
                "60",
                filepath,
                actime2,
                device.address,
                actime1
            )
        if (!data.isSuccess) {
            return false
        }
        //发送结束传输心电数据
        val ecgEndAction = (device as Watch2000).sendPackageData(
            BleStatus2000(), 20, EcgAction2000(rep.number, 1)
        )
        return !ecgEndAction.isError
    }

    /**
     * Reads the record's flash range [startAddress, startAddress + length), saves it, then deletes
     * it on the watch. The result of the delete is returned, including when the read fails.
     */
    private suspend fun requestEcgDataToWatch(rep: EcgDataWatchRep): Boolean {
        if (rep.isExist() != 1) return false
        isNew = true
        val start = rep.startAddress
        val end = rep.startAddress + rep.length

        val (ecgStream, err) = flashManager.readFlashData(
            0,
            start,
            end, device, null, null, null, false
        )
        //心电数据异常的也需要删除
        if (err != null) {
            return (device as Watch900).deleteEcgData(rep.number)
        }
        // 前 6 个字节为记录的开始时间
        val headTime = String.format(
            "%04d-%02d-%02d %02d:%02d:%02d",
            ecgStream[0].toUByte().toInt() + 2000,
            ecgStream[1].toUByte().toInt(),
            ecgStream[2].toUByte().toInt(),
            ecgStream[3].toUByte().toInt(),
            ecgStream[4].toUByte().toInt(),
            ecgStream[5].toUByte().toInt()
        )

        var srcData = ecgStream
        // The 6-byte header is dropped and the rest is padded or cut to 30000 bytes; for example,
        // a 20006-byte stream gives 20000 data bytes plus 10000 zeros.
        val destData = if (srcData.size < 30006) {
            srcData.copyOfRange(6, srcData.size) + ByteArray(30006 - srcData.size)
        } else {
            srcData.copyOfRange(6, 30006)
        }

        var etime = TimeUtils.transToTimeStamp(headTime)
        var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The end time is the header time plus 60 seconds, formatted the same way as the start
        // time.
        etime = etime + 60000
        var actime2 = dateFormat.format(etime)
        val filepath = FileUtils.saveFileToAppFolder(
            KApplication.getApplicationContext(),
            "/user/",
            "心电数据.bin",
            destData
        )
        val data = EcgRepository.getInstance()
            .addEcgData(
                device.name,
                "60",
                filepath,
                actime2,
                device.address,
                headTime
            )
        if (!data.isSuccess) {
            return false
        }
        // The record is deleted on the watch only after the repository accepted it.
        return (device as Watch900).deleteEcgData(rep.number)
    }


}
