/*
 * Works in an app-specific folder on external storage: it creates named subfolders, reads whole
 * files as text or bytes, appends timestamped lines to a per-day log file and prunes old log files
 * by age. The read and log-write helpers catch their own failures and either return an empty
 * result or stop. Log writing and pruning both go through getAppFolder with the AppLog name by
 * default, so they act on the same directory.
 */
package com.velretra.beidou.watch.helper

import android.content.Context
import com.velretra.beidou.watch.ble.BleDeviceManager
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object FileManager {
    val TAG: String = this::class.java.simpleName

    /**
     * Creates the subfolder on first use, and mkdirs also builds any missing parents. A folder
     * that already exists is returned as it is.
     */
    fun getAppFolder(context: Context, folderName: String): File {
        val appFolder = context.getExternalFilesDir("")
        val appFolderMap = File(appFolder, folderName)
        if (!appFolderMap.exists()) {
            appFolderMap.mkdirs()
        }
        return appFolderMap
    }

    /**
     * An empty string stands for a missing file, a failed read or an empty file alike, so callers
     * cannot tell these apart.
     */
    fun getFileText(context: Context, filePath: String): String {
        try {
            val file = File(filePath)
            if (file.exists()) {
                return file.readText()
            }
        } catch (e: Exception) {
            return ""
        }
        return ""
    }

    /**
     * Like getFileText, a zero-length array covers a missing, unreadable or empty file.
     */
    fun getFileBytes(context: Context, filePath: String): ByteArray {
        try {
            val file = File(filePath)
            if (file.exists()) {
                return file.readBytes()
            }
        } catch (e: Exception) {
            return ByteArray(0)
        }
        return ByteArray(0)
    }

    fun createFileToSaveAppLog(context: Context, error: String, folderName: String = "AppLog") {
        try {
            val appLog = getAppFolder(context, folderName)
            val dirPath = appLog.path
            val currentDate = Date()
            // The day stamp names the file, so every call on the same local day lands in one file
            // and the next day starts a new one.
            val currentDateNoFormat = SimpleDateFormat("yyyyMMdd").format(currentDate)
            // Each line gets a millisecond stamp, which keeps entries written close together
            // distinguishable.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS")
            val sdfTime = sdf.format(currentDate)
            val usFile = String.format("%1s_app_log.txt", currentDateNoFormat)
            val file = File(dirPath, "/" + usFile)
            // Both branches write the same line, and the split only chooses between appending to
            // the file and creating it.
            if (file.exists()) {
                // Writing a text file to external storage
                file.appendText("${sdfTime} ${error}\n")
            } else {
                // Writing a text file to external storage
                file.writeText("${sdfTime} ${error}\n")
            }
        } catch (e: Exception) {
            // A failed write is dropped without a trace, so logging never throws into the caller.
            return
        }
    }


    /**
     * Deletes files in AppLog (or dir) and its subfolders whose last modification is older than
     * days × 24 h.
     * BleDeviceManager.context must be a non-null Context, or the cast throws.
     */
    fun recursiveDeleteFilesOlderThanNDays(days: Int, dir: Path? = null) {
        // For days = 7 the cutoff is 7 × 86,400,000 = 604,800,000 ms before now.
        val cutOffTime = System.currentTimeMillis() - (86400000L * days)
        // This is resolved on every call, recursive ones included, so each level also makes sure
        // the AppLog folder exists.
        val dirPath = getAppFolder(
            BleDeviceManager.context as Context,
            "AppLog",
        ).path
        // use closes the directory stream after iteration. Files.list sits outside the per-entry
        // try, so an IOException it raises reaches the caller.
        Files.list(dir ?: Paths.get(dirPath)).use { stream ->
            stream.forEach { path ->
                try {
                    // Subdirectories are descended into but never deleted themselves, even once
                    // they are empty.
                    if (Files.isDirectory(path)) {
                        recursiveDeleteFilesOlderThanNDays(days, path)
                    } else {
                        val lastModifiedTime = Files.getLastModifiedTime(path)
                            .to(TimeUnit.MILLISECONDS)
                        if (lastModifiedTime < cutOffTime) {
                            Files.delete(path)
                        }
                    }
                } catch (e: IOException) {
                }
            }
        }
    }
}
