/*
 * Guards ContactsFrequentActivity's contacts work behind READ_CONTACTS. The check extension runs
 * doPermissionThings at once if the permission is granted, shows the rationale with a request
 * object when the platform advises it, and otherwise asks directly. The activity must pass its
 * results to onRequestPermissionsResult, which runs the work or the denial handler for request
 * code 1.
 */
@file:JvmName("ContactsFrequentActivityPermissionsDispatcher")

package com.velretra.beidou.watch.activity.contacts

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must stay equal to the literal 1 used by the request class's proceed.
 */
private const val REQUEST_DOPERMISSIONTHINGS = 1

internal val PERMISSION_DOPERMISSIONTHINGS = arrayOf("android.permission.READ_CONTACTS")

/**
 * 检查读取联系人权限，已授予则执行 doPermissionThings
 */
fun ContactsFrequentActivity.doPermissionThingsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOPERMISSIONTHINGS)) {
        doPermissionThings()
    } else {
        // True when the user has already refused once without choosing not to be asked again.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOPERMISSIONTHINGS)) {
            showRationaleForLocation(ContactsFrequentActivityDoPermissionThingsPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_DOPERMISSIONTHINGS, REQUEST_DOPERMISSIONTHINGS)
        }
    }
}

fun ContactsFrequentActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOPERMISSIONTHINGS -> {
            // The work runs only if every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                doPermissionThings()
            } else {
                onContactsPermissionDenied()
            }
        }
    }
}
