/*
 * Opens the system package installer for an APK at a given path. First it tries to make the file
 * world-readable with chmod 644, and a failure there is only logged. Then it gets a content URI
 * for the file from FileProvider, using the authority packageName + ".provider". Last, it starts
 * an ACTION_VIEW intent with that URI and a read grant.
 */
package com.velretra.common.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

object InstallUtils {

    private const val TAG = "InstallUtils"

    fun installApk(context: Context, apkPath: String) {
        if (apkPath.isEmpty()) return
        Log.i(TAG, "$TAG--->$apkPath")
        try {
            val builder = ProcessBuilder()
            // IOException is thrown only if the process cannot start; the exit status is never
            // read, so the "success" log means only that chmod was launched.
            builder.command("chmod", "644", apkPath)
            builder.start()
            Log.i(TAG, "$TAG---> try chmod 644 success")
        } catch (e: IOException) {
            Log.i(TAG, "$TAG---> try chmod 644 error")
            e.printStackTrace()
        }

        val apkFile = File(apkPath)
        val intent = Intent(Intent.ACTION_VIEW)

        Log.i(TAG,"7.0以上，正在安装apk...")
        val contentUri = FileProvider.getUriForFile(context, context.packageName+ ".provider", apkFile)
        //授予读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

}
