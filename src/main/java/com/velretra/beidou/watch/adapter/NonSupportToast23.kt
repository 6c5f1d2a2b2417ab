/*
 * Shows a short nonsupport_device2 toast with the adapter's context; Toast needs a Looper thread.
 */
package com.velretra.beidou.watch.adapter

import android.widget.Toast
import com.velretra.base.getString
import com.velretra.beidou.watch.R

internal suspend fun DeviceAdapter.NonSupportToast23() {
    Toast.makeText(context, getString(R.string.nonsupport_device2), Toast.LENGTH_SHORT)
        .show()
}
