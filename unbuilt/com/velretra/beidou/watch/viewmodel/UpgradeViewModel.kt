package com.velretra.beidou.watch.viewmodel

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import java.io.File

class UpgradeViewModel {
    /**
     * Steps run in a fixed order, and the first one that fails ends the upgrade with a single
     * onError. onFinish is only called after finishDFU succeeds.
     */
    suspend fun upgradeBle(
        device: BaseDeviceInfo?,
        listener: IUpgradeProgressListener?,
        datFile: File,
        binFile: File
    ) {
        try {
            device?.setWriteFlash(true)
            listener?.onStart()

            //更新BLE连接间隔
            if (!modifyConnectionInterval()) {
                listener?.onError(Exception("modifyConnectionInterval failed."))
                return
            }

            //启动BLE的DFU
            if (!startDFU(device)) {
                listener?.onError(Exception("startDFU failed."))
                return
            }
            listener?.onProgress(1)

            //更新BootSetting配置
            if (!writeBleBootSetting(datFile, device)) {
                listener?.onError(Exception("writeBleBootSetting failed."))
                return
            }
            listener?.onProgress(2)

            //预验证
            if (!blePreValidate(device)) {
                listener?.onError(Exception("blePreValidate failed."))
                return
            }
            listener?.onProgress(3)

            //写入BLE-BIN文件
            if (!writeBinFile(binFile, 4, 96, device, listener)) {
                listener?.onError(Exception("writeBinFile failed."))
                return
            }
            listener?.onProgress(97)

            //后验证
            if (!blePostValidate(binFile, device)) {
                listener?.onError(Exception("blePostValidate failed."))
                return
            }
            listener?.onProgress(98)

            // 重置并激活
            if (!bleResetNActivate(device)) {
                listener?.onError(Exception("bleResetNActivate failed."))
                return
            }
            listener?.onProgress(98)

            if (finishDFU(device)) {
                device?.setWriteFlash(false)
                listener?.onProgress(100)
                listener?.onFinish()
            } else {
                listener?.onError(Exception("finishDFU failed."))
            }
        } catch (e: Exception) {
            // Any thrown exception clears the write-flash flag set at the start before onError is
            // called.
            device?.setWriteFlash(false)
            Log.w("upgradeBle failed.", e.toString())
            listener?.onError(e)
        }
    }
}
