/*
 * Lets a rationale prompt resume or drop the audio permission request: proceed asks the system for
 * RECORD_AUDIO, and cancel sends the activity its denial handler.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

// Holds the activity weakly so a pending rationale dialog does not leak it.
internal class AIWatchSkinActivityDoAudioPermissionThingsPermissionRequest(target: AIWatchSkinActivity) : PermissionRequest {
    private val weakTarget: WeakReference<AIWatchSkinActivity> = WeakReference(target)

    override fun proceed() {
        // If the activity was already collected, both actions return without doing anything.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_DOAUDIOPERMISSIONTHINGS, 0)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onLocationPermissionDenied()
    }
}
