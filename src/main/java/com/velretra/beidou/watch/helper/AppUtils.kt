package com.velretra.beidou.watch.helper

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.velretra.common.utils.AndroidUtils
import java.io.File

object AppUtils {

    /** Offers the file to other apps through the app's FileProvider ("<package>.provider"). */
    fun shareFileIntent(context: Context, path: String, mimeType: String) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Height of the navigation bar in px; 0 when the platform defines none. */
    fun getNavigationBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    fun getStatusBarHeight(context: Context): Int = AndroidUtils.getStatusHeight(context)
}
