/*
 * Switches the music page to its transferring layout, with the tip naming fileName, then runs
 * transferToWatchUseBT in the caller's coroutine.
 */
package com.velretra.beidou.watch.activity.music

import android.util.Log
import android.view.View
import com.velretra.beidou.watch.R

/**
 * 音乐添加传输
 */
suspend fun MusicListActivity.addMusicTransfer() {
    try {
        launchMain {
            binding.btnMusicInstall.visibility = View.INVISIBLE
            binding.constraintMusicProgress.visibility = View.VISIBLE
            binding.tvAddMusicTip.visibility = View.VISIBLE
            binding.tvImportMusicTip.visibility = View.GONE
            binding.tvAddMusicTip.text =
                String.format(getString(R.string.transmitting_tip2), fileName)
        }
        transferToWatchUseBT()
    } catch (e: Exception) {
        // Any exception from these calls is only logged under TAG and is not rethrown.
        Log.e(TAG, "音乐添加异常：$e")
    }
}
