/*
 * Routes the storage permission request for WechatSportActivity. The check extension calls
 * externalAllow at once when both storage permissions are held, and otherwise requests them with
 * code 8. The result extension matches that code and calls externalAllow or
 * onExternalPermissionDenied; other codes are ignored.
 */
@file:JvmName("WechatSportActivityPermissionsDispatcher")

package com.velretra.beidou.watch.activity.setting

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_EXTERNALALLOW = 8

private val PERMISSION_EXTERNALALLOW = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
)

fun WechatSportActivity.externalAllowWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXTERNALALLOW)) {
        externalAllow()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_EXTERNALALLOW, REQUEST_EXTERNALALLOW)
    }
}

fun WechatSportActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_EXTERNALALLOW -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                externalAllow()
            } else {
                onExternalPermissionDenied()
            }
        }
    }
}
