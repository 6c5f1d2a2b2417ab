/*
 * Flashes BLE and then Apollo firmware as one suspending sequence of device calls, each returning
 * a Boolean. The first false result ends the sequence; later steps are skipped. A fixed percentage
 * is reported after each step. The two bin writes get the listener and a start and end percentage.
 * The device's isWriteFlash flag stays set for the whole run.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

import java.io.File

/**
 * 升级BLE和Apollo的固件.
 * 升级步骤（完成后的百分比）：
 *        1. 修改接口连接间隔 0%
 *        2. startDFU 1%
 *        3. writeBleDatFile 2%
 *        4. blePreValidate 3%
 *        5. writeBleBinFile 4~21%
 *        6. blePostValidate 22%
 *        7. writeApolloDatFile 23%
 *        8. apolloPreValidate 24%
 *        9. writeApolloBinFile 25~98%
 *        10. apolloPostValidate 99%
 *        11. apolloResetNActivate 100%
 *        12. 结束
 */
internal suspend fun UpgradeViewModel.upgradeBleAndApolloTask(device: BaseDeviceInfo?,
                                   listener: IUpgradeProgressListener?,
                                   bleDatFile: File,
                                   bleBinFile: File,
                                   apolloDatFile: File,
                                   apolloBinFile: File) {
    // Any exception from a step goes to the catch block. The finally block runs on every exit,
    // including the early returns below.
    try {
        // Marks the device as busy flashing. It is cleared after the reset succeeds, or when any
        // step fails or throws.
        device?.isWriteFlash = true

        listener?.onStart()

        // 修改接口连接间隔
        val modifyRes = modifyConnectionInterval()
        // No progress is sent when this step succeeds, so the first percentage the listener sees
        // is 1.
        if (!modifyRes) {
            listener?.onError(Exception("modifyConnectionInterval failed."))
            return
        }

        // startDFU
        val startDfuRes = startDFU(device)
        if (!startDfuRes) {
            listener?.onError(Exception("startDFU failed."))
            return
        }
        listener?.onProgress(1)

        // write dat file
        val writeDatRes = writeBleBootSetting(bleDatFile, device)
        if (!writeDatRes) {
            listener?.onError(Exception("writeBleBootSetting failed."))
            return
        }
        listener?.onProgress(2)

        // validate
        val validateRes = blePreValidate(device)
        if (!validateRes) {
            listener?.onError(Exception("blePreValidate failed."))
            return
        }
        listener?.onProgress(3)


        // write bin file
        val writeBinRes = writeBinFile(bleBinFile, 4, 20, device, listener)
        if (!writeBinRes) {
            Log.w(TAG, "writeBinFile failed.")
            return
        }
        // This step sets a value one past the range end of 20, so progress never goes backwards.
        listener?.onProgress(21)


        // validate
        val validateRes2 = blePostValidate(bleBinFile, device)
        if (!validateRes2) {
            listener?.onError(Exception("blePostValidate failed."))
            return
        }
        listener?.onProgress(22)


        // write dat file
        val writeDatRes2 = writeApolloBootSetting(apolloDatFile, device)
        if (!writeDatRes2) {
            listener?.onError(Exception("writeApolloBootSetting failed."))
            return
        }
        listener?.onProgress(23)


        // validate
        val validateRes3 = apolloPreValidate(device)
        if (!validateRes3) {
            listener?.onError(Exception("apolloPreValidate failed."))
            return
        }
        listener?.onProgress(24)


        // write bin file
        val writeBinRes2 = writeBinFile(apolloBinFile, 25, 97, device, listener)
        if (!writeBinRes2) {
            Log.w(TAG, "writeBinFile failed.")
            return
        }
        listener?.onProgress(98)


        // validate
        val validateRes4 = apolloPostValidate(apolloBinFile, device)
        if (!validateRes4) {
            listener?.onError(Exception("apolloPostValidate failed."))
            return
        }
        listener?.onProgress(99)

        // reset
        val resetRes = apolloResetNActivate(device)
        if (!resetRes) {
            listener?.onError(Exception("apolloResetNActivate failed."))
            return
        }

        device?.isWriteFlash = false
        listener?.onProgress(100)

        listener?.onFinish()
    } catch (e: Exception) {
        device?.isWriteFlash = false
        // This overload is Log.w(tag, throwable), so the text is used as the log tag, not as a
        // message.
        Log.w("upgradeBleAndApollo failed.", e)
        listener?.onError(e)
    } finally {
        // The early returns reach only this line, so the flag cannot stay set after a failed step.
        device?.isWriteFlash = false
    }
}
