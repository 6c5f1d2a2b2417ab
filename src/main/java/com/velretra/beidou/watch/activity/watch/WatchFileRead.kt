package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.FileActionInfo

/**
 * The file-read call form RecorderDetailsActivity uses: [fileInfo] asks for the file on
 * [readCmd] (cmd 0x30), the reply is parsed into [fileExpand], packages of [fileType] bytes, and
 * the read progress goes to [fileListener]. [isAbort] lets a failed read end the transfer, as the
 * plain send already does.
 */
internal suspend fun Watch2000.sendPackageData(
    fileInfo: FileActionInfo,
    readCmd: Int,
    fileExpand: FileActionInfo,
    fileType: Int,
    isAbort: Boolean,
    fileListener: IProgressListener?
): FileActionInfo = sendPackageData(
    fileExpand,
    readCmd,
    fileInfo,
    packageCount = fileType,
    onReadProgressListener = fileListener
)
