/*
 * Writes a dial skin file to the watch's flash at the given address and reports progress through
 * an optional listener. The whole file is read into memory first. Files at or above the flash
 * manager's size limit switch to the fast connection interval, which is switched back after the
 * write or on failure.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener

import java.io.File

suspend fun WatchSkinViewModel.writeSkinBytesToWatch(
    bleBinFile: File,
    device: BaseDeviceInfo?,
    listener: IUpgradeProgressListener?,
    writeAddress: Int
) {
    try {
        val binByteArray = bleBinFile.readBytes()
        // Switch to the fast connection interval for large files, unless it is already on
        if (binByteArray.size >= flashManager.limitSize && !flashManager.isOpenFastConn) {
            flashManager.modifyConnectionInterval(true, device)
        }
        // Progress starts at 15, the same offset WriteSkinFlashListener adds, so flash progress
        // carries on from there.
        listener?.onProgress(15)
        val writeSuccess = flashManager.writeFlashData(
            16, writeAddress, binByteArray,
            device, WriteSkinFlashListener(listener), true
        )
        if (flashManager.isOpenFastConn) {
            flashManager.modifyConnectionInterval(false, device)
        }
        if (writeSuccess) listener?.onFinish() else listener?.onError(Exception(getString(R.string.watch_skin_write_exception)))
    } catch (e: Exception) {
        if (flashManager.isOpenFastConn) {
            // runCatching keeps a failed restore from hiding the original exception from the
            // listener.
            runCatching { flashManager.modifyConnectionInterval(false, device) }
        }
        listener?.onError(e)
    }
}
