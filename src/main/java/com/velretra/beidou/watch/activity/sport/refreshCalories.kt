package com.velretra.beidou.watch.activity.sport

/**
 * Shows fitnessParaOut[0] as whole calories; toInt truncates, so 12.9 becomes "12".
 */
internal suspend fun SportActivity.refreshCalories() {
    binding.run { tvItemSportCalories.text = "${fitnessParaOut[0].toInt()}" }
}
