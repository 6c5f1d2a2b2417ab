/*
 * Holds a pending READ_CONTACTS request that is handed to the activity's rationale; proceed asks
 * the system for the permission and cancel reports a denial.
 */
package com.velretra.beidou.watch.activity.contacts

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ContactsFrequentActivityDoPermissionThingsPermissionRequest(target: ContactsFrequentActivity) : PermissionRequest {
    /**
     * Weak, so a dialog holding this request does not keep a finished activity alive; once it is
     * collected, both methods do nothing.
     */
    private val weakTarget: WeakReference<ContactsFrequentActivity>

    init {
        this.weakTarget = WeakReference(target)
    }

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Code 1 equals REQUEST_DOPERMISSIONTHINGS, so the answer reaches the dispatcher's result
        // handler.
        ActivityCompat.requestPermissions(target, PERMISSION_DOPERMISSIONTHINGS, 1)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onContactsPermissionDenied()
    }
}
