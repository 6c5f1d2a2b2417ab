/*
 * Runs SportActivity.doPermissionThings only when fine location and activity recognition are both
 * held; otherwise it asks for both under request code 6, and the result handler runs it once that
 * code returns with all grants successful.
 */
@file:JvmName("SportActivityPermissionsDispatcher")

package com.velretra.beidou.watch.activity.sport

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_DOPERMISSIONTHINGS = 6

private val PERMISSION_DOPERMISSIONTHINGS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACTIVITY_RECOGNITION
)

internal fun SportActivity.doPermissionThingsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOPERMISSIONTHINGS)) {
        doPermissionThings()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOPERMISSIONTHINGS, REQUEST_DOPERMISSIONTHINGS)
    }
}

/**
 * Other request codes are ignored, and a denial does nothing further.
 */
internal fun SportActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOPERMISSIONTHINGS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                doPermissionThings()
            }
        }
    }
}
