/*
 * Drives a device upgrade through UpgradeViewModel steps in a fixed order: connection interval,
 * DFU start, boot setting from datFile, pre-validation, binFile write, post-validation, then reset
 * and activate. The first step that returns false reports an error and stops the sequence. The
 * device's isWriteFlash flag is set at the start and stays true until the finally block clears it
 * on every exit.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import java.io.File

suspend fun upgradeApolloTask(
    device: BaseDeviceInfo?,
    listener: IUpgradeProgressListener?,
    model: UpgradeViewModel,
    datFile:File,
    binFile:File
) {
    try {
        device?.isWriteFlash = true
        listener?.onStart()
        if (!model.modifyConnectionInterval()) {
            listener?.onError(Exception("modifyConnectionInterval failed."))
            return
        }

        if (!model.startDFU(device)) {
            listener?.onError(Exception("startDFU failed."))
            return
        }
        listener?.onProgress(1);
        if (!model.writeApolloBootSetting(datFile, device)) {
            listener?.onError(Exception("writeApolloBootSetting failed."))
            return
        }
        listener?.onProgress(2)
        if (!model.apolloPreValidate(device)) {
            listener?.onError(Exception("apolloPreValidate failed."))
            return
        }
        listener?.onProgress(3)
        // writeBinFile gets 4 and 96 plus the listener, which fit between the progress values 3
        // and 97 sent around it; a false result is only logged here, not passed to onError.
        if (!model.writeBinFile(binFile, 4, 96, device, listener)) {
            Log.w("upgradeApollo failed.", "writeBinFile failed.")
            return
        }
        listener?.onProgress(97)
        if (!model.apolloPostValidate(binFile, device)) {
            listener?.onError(Exception("apolloPostValidate failed."))
            return
        }
        listener?.onProgress(99)
        if (model.apolloResetNActivate(device)) {
            device?.isWriteFlash = false

            listener?.onProgress(100)

            listener?.onFinish()
        } else {
            listener?.onError(Exception("apolloResetNActivate failed."))
        }
    } catch (e: Exception) {
        device?.isWriteFlash = false
        Log.w("upgradeApollo failed.", e)
        listener?.onError(e)
    } finally {
        device?.isWriteFlash = false
    }
}
