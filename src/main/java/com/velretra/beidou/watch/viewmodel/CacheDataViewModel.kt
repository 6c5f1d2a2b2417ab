package com.velretra.beidou.watch.viewmodel

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velretra.base.reactive.BaseReactiveViewModel
import com.mob.tools.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CacheDataViewModel: BaseReactiveViewModel() {

    val cacheDataSize = MutableLiveData<String>()

    fun getTotalCacheSize(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            var cacheSize = getFolderSize(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val externalCacheDir = context.externalCacheDir
                // externalCacheDir can still be null even when storage reports mounted.
                if (externalCacheDir != null) {
                    cacheSize += getFolderSize(externalCacheDir)
                }
            }
            cacheDataSize.postValue(getFormatSize(cacheSize))
        }
    }

    /**
     * 取得文件夾大小
     * @param root File
     * @return Long
     */
    private fun getFolderSize(root: File): Long {
        var size: Long = 0
        try {
            // listFiles() returns null for a non-directory or an unreadable folder, and that
            // folder then counts as zero.
            root.listFiles()?.let {
                for (file in it) {
                    size += if (file.isDirectory) {
                        getFolderSize(file)
                    } else {
                        file.length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * byte做容量單位轉換 M
     * The part after the dot is the tenths of a megabyte, cut off rather than rounded.
     * @param size
     * @return
     */
    internal fun getFormatSize(size: Long): String {
        if (size == 0L) {
            return "0B"
        }
        val kiloByte = size / 1024
        // For 1,572,864 bytes, kiloByte is 1536, so this gives "1.5M". Any size under 105,472 bytes
        // gives "0.0M"; only exactly zero gives "0B".
        return "${(kiloByte / 1024).toInt()}.${(kiloByte % 1024 * 10 / 1024).toInt()}M"
    }


    fun clearAllCache(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            FileUtils.deleteDir(context.cacheDir)
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                FileUtils.deleteDir(context.externalCacheDir)
            }
            // Posts "0B" without measuring again, so files that were not deleted are not shown.
            cacheDataSize.postValue(getFormatSize(0))
        }

    }

}
