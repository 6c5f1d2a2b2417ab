/*
 * Each check takes one of three branches for its permission group. Every system request carries
 * one of three request codes, which onRequestPermissionsResult maps back to that group's allow or
 * denied method. In the rationale branch the page gets a Request: its proceed re-issues the system
 * request, and its cancel reports a denial through the same result method. Location differs from
 * the other groups: when it is already granted nothing is called, and a granted answer also calls
 * nothing; only a denial is reported.
 */
package com.velretra.beidou.watch.helper

import android.Manifest
import androidx.core.app.ActivityCompat
import com.velretra.beidou.watch.activity.guide.GuideActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Permission checks of the guide's message page (phone state, SMS, location), in the
 * PermissionsDispatcher style: granted -> the page's allow method, rationale -> its rationale
 * dialog, else a system request whose answer GuideActivity hands to onRequestPermissionsResult.
 */
object MessageSettingUtils {

    /**
     * These request codes must be distinct, because onRequestPermissionsResult tells the groups
     * apart only by this code.
     */
    private const val REQUEST_READPHONESTATEALLOW = 0
    private const val REQUEST_READSMSALLOW = 1
    private const val REQUEST_LOCATIONALLOW = 2

    /**
     * Phone state, call log and contacts are asked for together. The group counts as granted only
     * when all three are granted.
     */
    private val PERMISSION_READPHONESTATEALLOW = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_CONTACTS
    )
    private val PERMISSION_READSMSALLOW = arrayOf(Manifest.permission.READ_SMS)
    private val PERMISSION_LOCATIONALLOW = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * The rationale is shown only when the system says one is due. Otherwise, for example on a
     * first ask, the code goes straight to the system dialog.
     */
    fun readPhoneStateAllowWithPermissionCheck(target: GuideActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_READPHONESTATEALLOW)) {
            target.readPhoneStateAllow()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_READPHONESTATEALLOW)) {
            target.showRationaleForPhone(Request(target, PERMISSION_READPHONESTATEALLOW, REQUEST_READPHONESTATEALLOW))
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READPHONESTATEALLOW, REQUEST_READPHONESTATEALLOW)
        }
    }

    fun readSMSAllowWithPermissionCheck(target: GuideActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_READSMSALLOW)) {
            target.readSMSAllow()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_READSMSALLOW)) {
            target.showRationaleForSMS(Request(target, PERMISSION_READSMSALLOW, REQUEST_READSMSALLOW))
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READSMSALLOW, REQUEST_READSMSALLOW)
        }
    }

    fun requestLocationAllowWithPermissionCheck(target: GuideActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_LOCATIONALLOW)) {
            return
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_LOCATIONALLOW)) {
            target.showRationaleForLocation(Request(target, PERMISSION_LOCATIONALLOW, REQUEST_LOCATIONALLOW))
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONALLOW, REQUEST_LOCATIONALLOW)
        }
    }

    fun onRequestPermissionsResult(target: GuideActivity, requestCode: Int, grantResults: IntArray) {
        // verifyPermissions is false for an empty array, so a cancelled rationale (IntArray(0)) or
        // an interrupted request counts as denied.
        val granted = PermissionUtils.verifyPermissions(*grantResults)
        when (requestCode) {
            REQUEST_READPHONESTATEALLOW ->
                if (granted) target.readPhoneStateAllow() else target.onPhonePermissionDenied()
            REQUEST_READSMSALLOW ->
                if (granted) target.readSMSAllow() else target.onSMSPermissionDenied()
            REQUEST_LOCATIONALLOW ->
                if (!granted) target.onLocationPermissionDenied()
        }
    }

    /** Proceed asks the system; cancel is a denial. Held weakly, like the generated requests. */
    private class Request(
        target: GuideActivity,
        private val permissions: Array<String>,
        private val requestCode: Int
    ) : PermissionRequest {
        /**
         * The weak reference keeps a pending rationale dialog from holding the activity alive.
         * Once the activity is gone, proceed and cancel do nothing.
         */
        private val weakTarget = WeakReference(target)

        override fun proceed() {
            val target = weakTarget.get() ?: return
            ActivityCompat.requestPermissions(target, permissions, requestCode)
        }

        override fun cancel() {
            val target = weakTarget.get() ?: return
            onRequestPermissionsResult(target, requestCode, IntArray(0))
        }
    }
}
