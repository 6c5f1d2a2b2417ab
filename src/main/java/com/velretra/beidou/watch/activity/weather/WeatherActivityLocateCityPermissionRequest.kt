/*
 * Lets a rationale prompt resume or abandon the location request for a WeatherActivity. proceed
 * asks the system for PERMISSION_LOCATECITY under REQUEST_LOCATECITY, and cancel reports denial to
 * the activity.
 */
package com.velretra.beidou.watch.activity.weather

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class WeatherActivityLocateCityPermissionRequest(
        target: WeatherActivity
) : PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep the activity alive. Once the activity is
     * collected, both methods do nothing.
     */
    private val weakTarget: WeakReference<WeatherActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
                target,
                PERMISSION_LOCATECITY,
                REQUEST_LOCATECITY
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onLocationPermissionDenied()
    }
}
