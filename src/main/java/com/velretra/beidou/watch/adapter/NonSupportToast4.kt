package com.velretra.beidou.watch.adapter

import android.widget.Toast
import com.velretra.base.getString
import com.velretra.beidou.watch.R

/**
 * checkFirmwareVersion launches this on Main, since a Toast needs a Looper thread.
 */
internal suspend fun DeviceAdapter.NonSupportToast4() {
    Toast.makeText(context, getString(R.string.nonsupport_device2), Toast.LENGTH_SHORT)
        .show()
}
