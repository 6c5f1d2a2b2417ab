/*
 * Reflects a music transfer's callbacks on MusicListActivity: progress updates the bar and the
 * status text, while finish and error each reset the transmitting flags, drop the watch link to
 * BleConstant.BLE_SPEED_LOWER in one launchIO block, and restore the idle layout in one launchMain
 * block. Only finish also posts EVENT_MUSIC_CHANGE through KMessageCenter with data true.
 */
package com.velretra.beidou.watch.activity.music

import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.IProgressListener
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import kotlinx.coroutines.CoroutineScope

/**
 * 音乐传输进度回调
 */
class MusicAddListener(private val activity: MusicListActivity) : IProgressListener {
    /**
     * Tips are ignored, so the page changes only through progress, error and finish.
     */
    override fun onTip(tip: String) {
    }

    override fun onProgress(progress: Float) {
        activity.launchMain {
            // toInt truncates, so a progress of 42.7 puts the bar at 42, while the status text
            // below is formatted from the Float itself.
            activity.binding.progressMusicUpdate.progress = progress.toInt()
            activity.binding.tvMusicUpdate.text =
                String.format(activity.getString(R.string.transmitting), progress)
        }
    }

    override fun onError(error: String) {
        // Unlike onFinish, the flags are cleared in the IO block rather than the main one, the tip
        // text keeps its last value, and no change event is posted.
        activity.launchIO(onErrorIo(activity))
        activity.launchMain(onErrorMain(activity, error))
    }

    override fun onFinish() {
        activity.launchIO(onFinishIo(activity))
        activity.launchMain {
            activity.isTransmitting = false
            activity.bondDevice?.isWriteFlash = false
            activity.binding.progressMusicUpdate.progress = 0
            activity.binding.tvMusicUpdate.text = ""
            activity.binding.tvAddMusicTip.text = ""
            activity.binding.tvAddMusicTip.visibility = View.GONE
            activity.binding.tvImportMusicTip.visibility = View.VISIBLE
            activity.binding.constraintMusicProgress.visibility = View.INVISIBLE
            activity.binding.btnMusicInstall.visibility = View.VISIBLE

        }
        // 通知音乐列表刷新
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_MUSIC_CHANGE).setData(true).post()
    }

    // The link speed raised for the transfer goes back to normal.
    private fun onFinishIo(activity: MusicListActivity): suspend CoroutineScope.() -> Unit = {
        activity.bondDevice?.toWatch2000()?.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
    }

    /**
     * Clears isTransmitting and the device's isWriteFlash before lowering the link speed; with no
     * bonded device only the activity flag is reset.
     */
    private fun onErrorIo(activity: MusicListActivity): suspend CoroutineScope.() -> Unit = {
        activity.isTransmitting = false
        activity.bondDevice?.isWriteFlash = false
        activity.bondDevice?.toWatch2000()?.setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
    }

    // The page returns to its idle state and tells why the transfer stopped.
    private fun onErrorMain(activity: MusicListActivity, error: String): suspend CoroutineScope.() -> Unit = {
        activity.binding.progressMusicUpdate.progress = 0
        activity.binding.tvMusicUpdate.text = ""
        activity.binding.tvAddMusicTip.visibility = View.GONE
        activity.binding.tvImportMusicTip.visibility = View.VISIBLE
        activity.binding.constraintMusicProgress.visibility = View.INVISIBLE
        activity.binding.btnMusicInstall.visibility = View.VISIBLE
        activity.showToast(error)
    }
}
