/*
 * Gates WeatherActivity.locateCity behind fine and coarse location permissions. The check calls
 * locateCity at once when both are held, shows a rationale first when the system asks for one, and
 * otherwise requests them. The activity must forward its permission results to
 * onRequestPermissionsResult here so REQUEST_LOCATECITY is matched.
 */
package com.velretra.beidou.watch.activity.weather

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_LOCATECITY = 7

internal val PERMISSION_LOCATECITY = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

fun WeatherActivity.locateCityWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOCATECITY)) {
        locateCity()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_LOCATECITY)) {
            showRationaleForLocation(WeatherActivityLocateCityPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_LOCATECITY, REQUEST_LOCATECITY
            )
        }
    }
}

fun WeatherActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOCATECITY -> {
            // Every entry must be granted, so granting only coarse location still counts as
            // denial.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                locateCity()
            } else {
                onLocationPermissionDenied()
            }
        }
    }
}
