/*
 * Carries the phone-state rationale decision back to the settings screen: proceed asks the system
 * for the four permissions, and cancel reports denial.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class MessageSettingActivityReadPhoneStateAllowPermissionRequest(target: MessageSettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<MessageSettingActivity> = WeakReference(target)

    override fun proceed() {
        // The screen is held weakly so it can be released; once it is gone, both calls do nothing.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_READPHONESTATEALLOW, REQUEST_READPHONESTATEALLOW)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPhonePermissionDenied()
    }
}
