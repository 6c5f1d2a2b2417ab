/*
 * Runtime permission checks for the message settings screen. Each WithPermissionCheck function
 * runs its action at once when every permission is held, and otherwise asks the user.
 * onRequestPermissionsResult routes the answer back by request code. The phone-state and SMS paths
 * may first show a rationale, through a request object that later proceeds or cancels; the
 * phone-call path always asks directly.
 */
@file:JvmName("MessageSettingActivityPermissionsDispatcher")

package com.velretra.beidou.watch.activity.watch

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 3, 4 and 5 differ so onRequestPermissionsResult can tell which request answered.
 */
internal const val REQUEST_READPHONESTATEALLOW = 4

internal val PERMISSION_READPHONESTATEALLOW = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,Manifest.permission.ANSWER_PHONE_CALLS)

internal const val REQUEST_READSMSALLOW = 5

internal val PERMISSION_READSMSALLOW = arrayOf(Manifest.permission.READ_SMS)

private const val REQUEST_READPHONECALLALLOW = 3

private val PERMISSION_READPHONECALLALLOW = arrayOf(Manifest.permission.ANSWER_PHONE_CALLS,Manifest.permission.READ_CONTACTS)


fun MessageSettingActivity.readPhoneStateAllowWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_READPHONESTATEALLOW)) {
        readPhoneStateAllow()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_READPHONESTATEALLOW)) {
        showRationaleForPhone(MessageSettingActivityReadPhoneStateAllowPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_READPHONESTATEALLOW, REQUEST_READPHONESTATEALLOW)
    }
}


fun MessageSettingActivity.readPhoneCallAllowWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_READPHONECALLALLOW)) {
        readPhoneCallAllow()
    } else  {
        ActivityCompat.requestPermissions(this, PERMISSION_READPHONECALLALLOW, REQUEST_READPHONECALLALLOW)
    }
}

fun MessageSettingActivity.readSMSAllowWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_READSMSALLOW)) {
        readSMSAllow()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_READSMSALLOW)) {
        showRationaleForSMS(MessageSettingActivityReadSMSAllowPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_READSMSALLOW, REQUEST_READSMSALLOW)
    }
}

fun MessageSettingActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // A result with any other code is ignored.
    when (requestCode) {
        REQUEST_READPHONESTATEALLOW -> {
            // verifyPermissions is false for an empty result array, so an interrupted request
            // counts as denied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                readPhoneStateAllow()
            } else {
                onPhonePermissionDenied()
            }
        }
        REQUEST_READSMSALLOW -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                readSMSAllow()
            } else {
                onSMSPermissionDenied()
            }
        }
        REQUEST_READPHONECALLALLOW -> {
            // Only a grant is acted on here; a denial calls nothing.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                readPhoneCallAllow()
            }
        }
    }
}
