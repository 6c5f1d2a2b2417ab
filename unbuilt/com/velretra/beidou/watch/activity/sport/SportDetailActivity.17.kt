package com.velretra.beidou.watch.activity.sport

import android.graphics.Bitmap
import android.view.View
import cn.sharesdk.onekeyshare.OnekeyShare
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.helper.ImageSaveUtils

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    // The speed unit reported differs by watch model and, on some models, by sport type.
    private fun getPaceValue(value: Double, watchName: String, type: String): String {
        return if (watchName.contains("TA806")) {
            // A zero value shows "--" so nothing is divided by zero, and on TA806 the value goes
            // to formatPace as it is.
            if (value == 0.0) {
                "--"
            } else {
                Sport.formatPace(value)
            }
        } else if (watchName.contains("TA900") || watchName.contains("TA600") || watchName.contains(
                "TA2000"
            ) || watchName.contains("TA610") || watchName.contains("TA700") || watchName.contains(
                "TA3000"
            )
        ) {
            // The two listed type strings take 1000 as the dividend, while every other type on
            // these models takes 10000.
            when (type) {
                "\u5ba4\u5185\u6e38\u6cf3",
                "\u6e38\u6cf3",
                -> {
                    if (value == 0.0) {
                        "--"
                    } else {
                        Sport.formatPace(1000 / value)
                    }
                }
                else -> {
                    if (value == 0.0) {
                        "--"
                    } else {
                        // For example, a value of 5.0 passes 10000 / 5.0 = 2000.0 to formatPace.
                        Sport.formatPace(10000 / value)
                    }
                }
            }
        } else {
            // For models not listed above, a zero value shows "0'00''" rather than "--".
            if (value == 0.0) {
                "0'00''"
            } else {
                Sport.formatPace(10000 / value)
            }
        }
    }

    private fun getSwimPaceValue(value: Double): String {
        return if (value == 0.0) {
            "--"
        } else {
            Sport.formatPace(1000 / value)
        }
    }

    /**
     * Returns the share object set to the given platform, paired with the string from caching the
     * screenshot.
     */
    private fun platShare(platformName: String, result: Bitmap): Pair<OnekeyShare, String> {
        val oks = OnekeyShare()
        oks.setPlatform(platformName)
        return Pair(
            oks, ImageSaveUtils.cacheSportScreenshot(this, result, false)
        )
    }

}
