/*
 * Holds one installed app's package, label, icon, version and system flag, plus a mutable
 * notification switch that equals and hashCode also compare.
 */
package com.velretra.beidou.watch.model

import android.graphics.drawable.Drawable

// 应用信息数据类
data class AppInfo(
    val packageName: String,
    val appName: String,
    val icon: Drawable,
    val versionName: String,
    val versionCode: Long,
    val isSystemApp: Boolean,
    var isEnableNotif :Boolean = false
) {
    /**
     * Wraps string values in single quotes, and the icon prints through the Drawable's own
     * toString.
     */
    override fun toString(): String {
        return "AppInfo(packageName='$packageName', appName='$appName', icon=$icon, versionName='$versionName', " +
            "versionCode=$versionCode, isSystemApp=$isSystemApp, isEnableNotif=$isEnableNotif)"
    }
}
