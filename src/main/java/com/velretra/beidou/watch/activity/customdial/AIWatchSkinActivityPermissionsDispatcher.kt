/*
 * Gates doAudioPermissionThings behind RECORD_AUDIO: it runs at once if the permission is granted,
 * a rationale is shown with a request object, or the system is asked directly. The activity must
 * forward its permission result here, where a matching request code runs either the action or the
 * denial handler.
 */
@file:JvmName("AIWatchSkinActivityPermissionsDispatcher")

package com.velretra.beidou.watch.activity.customdial

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The request object also passes 0 as its code, so both must stay equal for its answers to be
 * routed.
 */
private const val REQUEST_DOAUDIOPERMISSIONTHINGS = 0

internal val PERMISSION_DOAUDIOPERMISSIONTHINGS = arrayOf(Manifest.permission.RECORD_AUDIO)

fun AIWatchSkinActivity.doAudioPermissionThingsWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOAUDIOPERMISSIONTHINGS) -> doAudioPermissionThings()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOAUDIOPERMISSIONTHINGS) -> showRationaleForLocation(AIWatchSkinActivityDoAudioPermissionThingsPermissionRequest(this))
        else -> ActivityCompat.requestPermissions(this, PERMISSION_DOAUDIOPERMISSIONTHINGS, REQUEST_DOAUDIOPERMISSIONTHINGS)
    }
}

fun AIWatchSkinActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOAUDIOPERMISSIONTHINGS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                doAudioPermissionThings()
            } else {
                onLocationPermissionDenied()
            }
        }
    }
}
