/*
 * Lets the activity's rationale flow resume or abandon the location permission request, holding
 * the activity only weakly so a pending request does not keep it alive.
 */
package com.velretra.beidou.watch.activity.track

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class LocusActivityDoPermissionThingsPermissionRequest(target: LocusActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<LocusActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity has already been collected, both proceed and cancel do nothing.
        val target = weakTarget.get() ?: return
        // 2 is the location request code used by the dispatcher
        ActivityCompat.requestPermissions(target, PERMISSION_DOPERMISSIONTHINGS, 2)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onLocationPermissionDenied()
    }
}
