package com.velretra.beidou.watch.activity.sport

import com.velretra.beidou.watch.R
import com.velretra.common.utils.times

/**
 * Writes duration, distance, speed or pace, and steps into the detail views, with duration and
 * distance repeated in the brief views.
 */
internal suspend fun SportActivity.refreshSportTexts() {
    binding.tvItemSportDuration.text = recordCounter.times()
    // totalDis is divided by 100000 and shown with two decimals, so 250000 shows "2.50 ".
    binding.tvSportItemDistance.text = String.format("%1$.2f ", totalDis / 100f / 1000f)
    binding.run {
        if (sportType == "骑行") {
            // For this sport type, speed times 3.6 is shown, so 5 becomes "18.00 ".
            tvItemSportPace.text = String.format("%1$.2f ", speed * 3.6f)
            tvItemSportUnit.text = getString(R.string.real_time_speed)
        } else {
            tvItemSportPace.text = getPaceValue(speed, "TA100")
            tvItemSportUnit.text = getString(R.string.real_time_pace)
        }
    }
    // Shows steps since start as the current count minus the origin count.
    binding.tvItemSportStepCount.text = "${currentStepCount - originStepCount}"
    binding.tvSportBriefItemDistance.text = String.format("%1$.2f ", totalDis / 100f / 1000f)
    binding.tvItemSportBriefDuration.text = recordCounter.times()
}
