/*
 * Gates doPermissionThings behind fine and coarse location permissions. The check runs it at once
 * when both are granted, otherwise shows a rationale or asks the system directly, and the result
 * handler later runs it or reports the denial.
 */
@file:JvmName("LocusActivityPermissionsDispatcher")

package com.velretra.beidou.watch.activity.track

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * Must equal the literal code sent by the permission request class, or results from the rationale
 * path are ignored.
 */
private const val REQUEST_DOPERMISSIONTHINGS = 2

internal val PERMISSION_DOPERMISSIONTHINGS = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

internal fun LocusActivity.doPermissionThingsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOPERMISSIONTHINGS)) {
        doPermissionThings()
    } else {
        when {
            PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOPERMISSIONTHINGS) -> showRationaleForLocation(LocusActivityDoPermissionThingsPermissionRequest(this))
            else -> ActivityCompat.requestPermissions(this, PERMISSION_DOPERMISSIONTHINGS, REQUEST_DOPERMISSIONTHINGS)
        }
    }
}

internal fun LocusActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are dropped without action.
    when (requestCode) {
        REQUEST_DOPERMISSIONTHINGS -> {
            // The action runs only when every requested permission was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                doPermissionThings()
            } else {
                onLocationPermissionDenied()
            }
        }
    }
}
