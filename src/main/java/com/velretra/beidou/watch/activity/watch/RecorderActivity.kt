package com.velretra.beidou.watch.activity.watch

import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.recorder.RecorderListAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.RecorderData
import com.velretra.beidou.watch.ble.model700.RecorderRequInfo
import com.velretra.beidou.watch.databinding.ActivityRecorderBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KSubscriber
import java.io.File

/**
 * 录音机 (route /app/activity/recorder + PARAM_DEVICE_INDEX): the recordings already transferred
 * to the phone (saved by RecorderDetailsActivity under the app's "record" folder as
 * <device>_<start>.mp3; shared or deleted from the list) and the ones still on the watch (read
 * with RecorderRequInfo, cmd 0x34), each opening RecorderDetailsActivity. A transfer or a delete
 * (tag 2595) reloads both lists.
 */
class RecorderActivity : BaseHeaderActivity<ActivityRecorderBinding>() {

    companion object {
        val TAG: String = RecorderActivity::class.java.simpleName
    }

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    /**
     * tranAdapter (mode 1) is filled with phone recordings; unTranAdapter (mode 2) is refreshed
     * through UnTranAdapterRefresh.
     */
    lateinit var tranAdapter: RecorderListAdapter
    lateinit var unTranAdapter: RecorderListAdapter

    /** Recordings on the phone. */
    var audioInPhoneList = mutableListOf<RecorderData>()
    /** Recordings on the watch that are not on the phone yet. */
    var audioInWatchList = mutableListOf<RecorderData>()

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.recorder))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        tranAdapter = RecorderListAdapter(1, index)
        unTranAdapter = RecorderListAdapter(2, index)
        binding.recyclerTransmittedAudio.layoutManager = LinearLayoutManager(this)
        binding.recyclerUntransmittedAudio.layoutManager = LinearLayoutManager(this)
        binding.recyclerTransmittedAudio.adapter = tranAdapter
        binding.recyclerUntransmittedAudio.adapter = unTranAdapter
        tranAdapter.setOnItemClickListener(object : RecorderListAdapter.OnItemClickListener {
            override fun onItemClick(fileName: String) {
                // The tapped name is resolved against the same folder that loadRecordings scans.
                AppUtils.shareFileIntent(this@RecorderActivity, File(recordFolder(), fileName).absolutePath, "audio/*")
            }
        })
    }

    override fun initData() {
        loadRecordings()
    }

    /**
     * Falls back to filesDir when getExternalFilesDir returns null.
     */
    private fun recordFolder(): File = File((getExternalFilesDir("") ?: filesDir).absolutePath, "record")

    private fun loadRecordings() {
        showLoading()
        launchIO {
            val prefix = (bondDevice?.name ?: "") + "_"
            // listFiles returns null for a missing folder, which yields an empty list; the names
            // share one prefix and end in yyyyMMddHHmmss, so a descending name sort puts the
            // newest first.
            val inPhone = recordFolder().listFiles { file -> file.name.startsWith(prefix) && file.name.endsWith(".mp3") }
                ?.sortedByDescending { it.name }
                ?.map { file -> phoneRecording(file, file.name.removePrefix(prefix).removeSuffix(".mp3")) }
                ?: emptyList()
            // A failed read or a non-Watch2000 device gives an empty watch list, while the phone
            // recordings still show.
            val inWatch = try {
                val watch = bondDevice as Watch2000
                watch.sendPackageData(RecorderRequInfo(), 52, RecorderRequInfo()).recorderPathList
            } catch (e: Exception) {
                Log.e(TAG, "读取手表录音列表失败:$e")
                emptyList()
            }
            // Matching is by originStartTime only: a file named <device>_<t>.mp3 hides the watch
            // entry whose originStartTime is t.
            val transferred = inPhone.map { it.originStartTime }.toSet()
            withMain {
                audioInPhoneList = inPhone.toMutableList()
                audioInWatchList = inWatch.filter { it.originStartTime !in transferred }.toMutableList()
                tranAdapter.setList(audioInPhoneList)
                UnTranAdapterRefresh(this@RecorderActivity).refresh()
                binding.tvTransmittedAudio.visibility = if (audioInPhoneList.isEmpty()) View.GONE else View.VISIBLE
                binding.tvUntransmittedAudio.visibility = if (audioInWatchList.isEmpty()) View.GONE else View.VISIBLE
                dismissLoading()
            }
        }
    }

    /** A saved recording: its start time comes from the file name (yyyyMMddHHmmss), its length from the file. */
    private fun phoneRecording(file: File, originStartTime: String): RecorderData {
        val parts = originStartTime.chunked(2)
        // Only a 14-character stamp is reformatted, by two-character chunks: "12345678901234"
        // becomes "1234-56-78 90:12:34". Any other length is shown unchanged.
        val startTime = if (originStartTime.length == 14) {
            "${parts[0]}${parts[1]}-${parts[2]}-${parts[3]} ${parts[4]}:${parts[5]}:${parts[6]}"
        } else originStartTime
        // The retriever is released even when reading fails; any failure, or a missing duration,
        // gives 0 seconds.
        val seconds = try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(file.absolutePath)
                    val ms = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    // Milliseconds are truncated to whole seconds, for example 65900 ms gives 65.
                    ms / 1000
                } finally {
                    release()
                }
            }
        } catch (e: Exception) {
            0L
        }
        // The raw stamp kept here is what the transfer filter in loadRecordings compares.
        return RecorderData(file.absolutePath, originStartTime, startTime, RecorderRequInfo().times(seconds))
    }

    @KSubscriber(tag = EventMessage.EVENT_AUDIO_CHANGE)
    fun onRecordingChanged(data: Boolean) {
        // Reloads both lists whatever the Boolean says.
        loadRecordings()
    }
}
