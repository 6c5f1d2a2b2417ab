package com.velretra.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 获取手机与应用信息
 */
object DeviceTools {

    /** The density the device ships with, before the user's display-size setting; -1 when unknown. */
    fun getDefaultDisplayDensity(): Int = DisplayMetrics.DENSITY_DEVICE_STABLE.takeIf { it > 0 } ?: -1

    fun getVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * The IMEI where the system still hands it out (below Android 10, with READ_PHONE_STATE),
     * otherwise the ANDROID_ID.
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getIMEIDeviceId(context: Context): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            val imei = try {
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
            } catch (e: Exception) {
                null
            }
            if (!imei.isNullOrEmpty()) return imei
        }
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /** The first IPv4 address of an interface that is up and not loopback. */
    fun getIPAddress(context: Context): String? = try {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    } catch (e: Exception) {
        null
    }

    /** "WIFI", "MOBILE", "ETHERNET" or "OTHER" for the active network; null when there is none. */
    fun getNetType(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return null
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }
}
