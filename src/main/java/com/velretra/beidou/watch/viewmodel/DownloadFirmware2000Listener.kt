/*
 * Stores a downloaded firmware file's bytes in slot 2 of a shared byte-array list and ignores
 * progress. A download error becomes a thrown Exception built from download_exception1 with the
 * wifi string.
 */
package com.velretra.beidou.watch.viewmodel

import com.velretra.base.KApplication
import com.velretra.base.getString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.repository.IDownloadListener
import java.io.File

class DownloadFirmware2000Listener(private val dataList: MutableList<ByteArray?>) : IDownloadListener {

    override fun onStart() {
        super.onStart()
    }

    override fun onProgress(progress: Int) {

    }

    override fun onFinish(filename: String) {
        super.onFinish(filename)
        // The file name is resolved in the app's private files directory and the whole file is
        // read into memory. dataList must already hold at least three entries, or the assignment
        // throws IndexOutOfBoundsException.
        val path = KApplication.applicationContext.getFileStreamPath(filename).path
        val byteArray = File(path).readBytes()
        dataList[2] = byteArray
    }

    override fun onError(e: Exception) {
        val msg = String.format(getString(R.string.download_exception1), getString(R.string.wifi))
        throw Exception(msg)
    }
}
