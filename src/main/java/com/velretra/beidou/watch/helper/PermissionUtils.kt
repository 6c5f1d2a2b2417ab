/*
 * Runs the location-permission flow for MainActivity using PermissionsDispatcher helpers.
 * requestLocationAllowWithPermissionCheck does one of three things: it starts location at once,
 * hands a rationale request to the activity, or asks the system. The system's answer returns
 * through onRequestPermissionsResult under request code 11, which then starts location or reports
 * denial. On the rationale path, the request object's proceed and cancel lead to those same two
 * outcomes. openSetting is separate and opens this app's page in system settings.
 */
package com.velretra.beidou.watch.helper

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.velretra.base.KApplication
import com.velretra.beidou.watch.activity.base.MainActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

object PermissionUtils {
    fun MainActivity.onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Only request code 11 is handled, and other codes are ignored. verifyPermissions needs
        // every entry to be granted, so the empty array returned by a cancelled dialog also counts
        // as a denial.
        when (requestCode) {
            REQUEST_LOCATION_ALLOW -> {
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(*grantResults)) {
                    startLocation()
                } else {
                    onLocationPermissionDenied()
                }
            }
        }
    }

    private class MainActivityRequestLocationAllowPermissionRequest(target: MainActivity) :
        PermissionRequest {
        /**
         * The activity is held weakly so that a pending rationale does not keep it alive. If the
         * activity has been collected, proceed and cancel do nothing.
         */
        private val weakTarget: WeakReference<MainActivity> = WeakReference<MainActivity>(target)

        override fun proceed() {
            val target = weakTarget.get() ?: return
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATION_ALLOW, REQUEST_LOCATION_ALLOW)
        }

        override fun cancel() {
            val target = weakTarget.get() ?: return
            target.onLocationPermissionDenied()
        }
    }

    private const val REQUEST_LOCATION_ALLOW = 11

    private val PERMISSION_LOCATION_ALLOW = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun MainActivity.requestLocationAllowWithPermissionCheck() {
        // Location starts only when both fine and coarse location are already granted.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOCATION_ALLOW)) {
            startLocation()
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOCATION_ALLOW)) {
            showRationaleForLocation(MainActivityRequestLocationAllowPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(
                this,
                PERMISSION_LOCATION_ALLOW, REQUEST_LOCATION_ALLOW
            )
        }
    }

    /**
     * 打开系统权限设置页
     */
    fun openSetting() {
        val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:" + KApplication.getApplicationContext().packageName)
        settingIntent.data = uri
        // This flag is needed because the intent is started from the application context, not from
        // an activity.
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 加入新栈
        if (settingIntent.resolveActivity(KApplication.getApplicationContext().packageManager) != null) {
            KApplication.getApplicationContext().startActivity(settingIntent)
        } else {
            Toast.makeText(KApplication.getApplicationContext(), "系统设置页面不存在", Toast.LENGTH_SHORT).show()
        }
    }


}
