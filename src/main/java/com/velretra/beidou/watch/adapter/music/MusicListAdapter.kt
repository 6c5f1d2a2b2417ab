/*
 * Lists music files on a bound watch and lets the user delete one from the device. Each bind looks
 * up the bound device at deviceIndex and stores it in the shared bondDevice field. A delete tap
 * builds a FileActionInfo from 1 and the item's path and sends it through sendPackageData with
 * 0x30. It then posts EVENT_MUSIC_CHANGE carrying true or false.
 */
package com.velretra.beidou.watch.adapter.music

import android.util.Log
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.FileActionInfo
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicListAdapter(var deviceIndex: Int) :
    BaseQuickAdapter<MusicData, BaseViewHolder>(R.layout.item_music) {
    /**
     * All rows share this field, and each bind overwrites it. A click reads it when the click
     * happens, not when its row was bound, and it stays null until a bind finds deviceIndex in
     * range.
     */
    var bondDevice: BaseDeviceInfo? = null
    val TAG = "MusicListAdapter"

    override fun convert(holder: BaseViewHolder, item: MusicData) {
        val musicTV = holder.getView<TextView>(R.id.tv_music_name)
        val delete = holder.getView<ConstraintLayout>(R.id.constraint_music_delete)
        musicTV.text = item.name
        // An out-of-range index leaves bondDevice unchanged, so it may still be null.
        if (deviceIndex >= 0 && deviceIndex < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[deviceIndex]
        }
        delete.setOnClickListener {
            // A null bondDevice fails every comparison here, so the tap falls through to the false
            // message.
            if (bondDevice?.state == DeviceState.READYSEND && bondDevice?.isSyncing == false && bondDevice?.isWriteFlash == false) {
                // The send runs on the IO dispatcher, and any exception is logged and reported as a failure.
                CoroutineScope(Dispatchers.IO).launch {
                    // A device that is not a Watch2000 makes the cast below throw, and the catch
                    // turns that into a false message.
                    try {
                        val data = FileActionInfo(1, item.path)

                        (bondDevice as Watch2000).sendPackageData(
                            FileActionInfo(1, item.path),
                            0x30,
                            data
                        )

                        // Tag 2598 reports the attempt: true after sending, false when the device
                        // was not ready or the send failed.
                        KMessageCenter.buildMessage()
                            .setTag(EventMessage.EVENT_MUSIC_CHANGE)
                            .setData(true)
                            .post()
                    } catch (e: Exception) {
                        Log.e(TAG, "===删除音乐文件异常($item):\n$e")
                        KMessageCenter.buildMessage()
                            .setTag(EventMessage.EVENT_MUSIC_CHANGE)
                            .setData(false)
                            .post()
                    }
                }
            } else {
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_MUSIC_CHANGE)
                    .setData(false)
                    .post()
            }
        }
    }
}
