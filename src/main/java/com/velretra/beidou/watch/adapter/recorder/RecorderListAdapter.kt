/*
 * Binds rows of recorder files that show duration and start time, with share and delete controls
 * only when pageType is 1. Delete removes the file at item.path after a BLE check against the
 * bound device picked by deviceIndex, then posts EVENT_AUDIO_CHANGE. Share hands the bare file
 * name to the listener set through setOnItemClickListener. A row tap opens the detail route with
 * deviceIndex, pageType and the item.
 */
package com.velretra.beidou.watch.adapter.recorder

import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model700.RecorderData
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.FileUtils
import java.io.File

/**
 * 录音文件列表适配器
 * @property pageType Int 录音文件分类
 */
class RecorderListAdapter(private val pageType: Int = 1, var deviceIndex: Int) : BaseQuickAdapter<RecorderData, BaseViewHolder>(R.layout.item_audio) {

    val TAG = "RecorderListAdapter"
    /**
     * Shared by all rows and reassigned on each bind. It stays null, or keeps an earlier device,
     * whenever deviceIndex is out of range.
     */
    var bondDevice: BaseDeviceInfo? = null

    /** 监听录音文件事件 */
    private var mListener: OnItemClickListener? = null

    /**
     * 设置录音文件分享监听事件
     * @param listener OnItemClickListener
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Replaces any previous listener; with null, share taps do nothing.
        mListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: RecorderData) {
        val duration: TextView = holder.getView(R.id.tv_audio_duration)         // 录音时长
        val startTime: TextView = holder.getView(R.id.tv_audio_start_time)           // 录音开始时间

        val sendTo: ConstraintLayout = holder.getView(R.id.constraint_audio_share)      // 分享按钮
        val delete: ConstraintLayout = holder.getView(R.id.constraint_audio_delete)     // 删除按钮

        duration.text = item.duration
        startTime.text = item.startTime

        // 分类为1时显示分享和删除按钮
        if (pageType == 1) {
            sendTo.visibility = View.VISIBLE
            delete.visibility = View.VISIBLE
        } else {
            sendTo.visibility = View.GONE
            delete.visibility = View.GONE
        }

        // 获取已绑定的设备
        if (deviceIndex >= 0 && deviceIndex < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[deviceIndex]
        }

        /** 删除 */
        delete.setOnClickListener {
            // Nothing is deleted, and this code shows no toast, unless checkBleValid returns true
            // for bondDevice.
            if (BleDeviceManager.checkBleValid(bondDevice, context, true)) {
                try {
                    // 删除录音文件
                    val isDeleted = FileUtils.deleteFile(File(item.path))
                    if (isDeleted) {
                        // The row is not removed here; listeners of EVENT_AUDIO_CHANGE are told
                        // that the set of files changed.
                        KMessageCenter.buildMessage()
                            .setTag(EventMessage.EVENT_AUDIO_CHANGE)
                            .setData(true)
                            .post()

                        Toast.makeText(context, context.resources.getString(R.string.delete_success), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, context.resources.getString(R.string.delete_fail), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Exceptions thrown while deleting are only logged, and no toast is shown for
                    // them.
                    Log.e(TAG, "===删除音频文件异常(${item.path}):\n${e}")
                }
            }
        }

        /** 分享 */
        sendTo.setOnClickListener {
            // lastIndexOf gives -1 when the path has no '/', so substring(0) returns the whole
            // path; "/a/b/rec.wav" gives "rec.wav".
            val index = item.path.lastIndexOf('/')
            val fileName = item.path.substring(index + 1)

            mListener?.onItemClick(fileName)
        }

        /** 跳转录音文件详情 */
        holder.itemView.setOnClickListener {
            // The item goes as a Parcelable, so the detail screen gets the record's fields
            // together with the device index and page type.
            ARouter.getInstance().build("/app/activity/recorder_details")
                .withInt("PARAM_DEVICE_INDEX", deviceIndex)
                .withInt("PARAM_RECORDER_PAGETYPE", pageType)
                .withParcelable("PARAM_RECORDER_INFO", item)
                .navigation()
        }
    }

    /**
     * 监听录音文件事件
     */
    interface OnItemClickListener {
        fun onItemClick(fileName: String)
    }
}
