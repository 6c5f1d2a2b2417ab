/*
 * Reacts to a failed upgrade on the given activity by showing its action button again and a short
 * failure toast, called as a function.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View
import android.widget.Toast
import com.velretra.beidou.watch.R

class GnssUpgradeFailed(private val activity: GnssActivity) {

    operator fun invoke() {
        activity.binding.btnAction.visibility=View.VISIBLE
        Toast.makeText(activity, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT)
            .show()
    }

}
