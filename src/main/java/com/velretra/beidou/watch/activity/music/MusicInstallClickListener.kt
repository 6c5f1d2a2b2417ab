/*
 * Handles the music install dialog's buttons: on button 1 it shows the transfer layout and starts
 * transferToWatchUseBT in its own launchIO coroutine, logging any exception under activity.TAG.
 */
package com.velretra.beidou.watch.activity.music

import android.app.Dialog
import android.util.Log
import android.view.View
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R

/**
 * 音乐安装弹框点击回调
 */
class MusicInstallClickListener(private val activity:MusicListActivity) : OnDialogButtonClickListener {
    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // Any other button value does nothing here.
        if (button == 1) {
            // Unlike addMusicTransfer, this block leaves tvImportMusicTip's visibility unchanged.
            activity.launchMain {
                activity.binding.btnMusicInstall.visibility = View.INVISIBLE
                activity.binding.constraintMusicProgress.visibility = View.VISIBLE
                activity.binding.tvAddMusicTip.visibility = View.VISIBLE
                activity.binding.tvAddMusicTip.text =
                    String.format(activity.getString(R.string.transmitting_tip2), activity.fileName)
            }
            activity.launchIO{
                try {
                    activity.transferToWatchUseBT()
                } catch (e: Exception) {
                    Log.e(activity.TAG, "相同音乐添加异常：$e")
                }
            }
        }

    }
}
