/*
 * Reacts to a successful upgrade by hiding the activity's action button, the reverse of the
 * failure case, and toasting success.
 */
package com.velretra.beidou.watch.activity.watch

import android.view.View
import android.widget.Toast
import com.velretra.beidou.watch.R

class GnssUpgradeSucceeded(private val activity: GnssActivity) {

    operator fun invoke() {
        activity.binding.btnAction.visibility=View.GONE
        Toast.makeText(activity, activity.getString(R.string.update_success), Toast.LENGTH_SHORT)
            .show()
    }

}
