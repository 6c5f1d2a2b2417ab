/*
 * Two lists drive the page: dragList holds the shown sports and addList the hidden ones. initView
 * picks the device from the bound list by index. initData reads both lists from the watch on an IO
 * coroutine, and initRecycler then binds one DragAdapter to each list on the main thread. Taps
 * move an entry from one list to the other, dragging reorders the shown list, and the save button
 * sends both lists from another IO coroutine. The adapters keep the list objects they are built
 * with, so after initRecycler the lists are changed in place and never reassigned.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragAdapter
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.adapter.drag.ItemTouchHelperCallBack
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.WatchSetRead
import com.velretra.beidou.watch.databinding.ActivitySportSetting700Binding

/**
 * 运动设置 (TA700/TA3000/TA3700, route /app/activity/sport_setting_700 + PARAM_DEVICE_INDEX):
 * the sport modes the watch shows, in order, and the ones it hides. The lists are read with
 * WatchSetRead(0) (cmd 0x1A) and saved by sendSportSettings (WatchSetSend(0), cmd 0x1B).
 */
class SportSetting700Activity : BaseHeaderActivity<ActivitySportSetting700Binding>() {

    companion object {
        val TAG: String = SportSetting700Activity::class.java.simpleName
    }

    var dragList: MutableList<DragInfo> = mutableListOf()
    var addList: MutableList<DragInfo> = mutableListOf()

    lateinit var settingDragAdapter: DragAdapter
    lateinit var settingAddAdapter: DragAdapter

    /**
     * Default -1 is outside every bound list, so with no PARAM_DEVICE_INDEX extra bondDevice stays
     * null.
     */
    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.sport_setting))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))
        setRightTextColor(getColor(R.color.app_light_green))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        setRightClickListener { launchIO { sendSportSettings() } }
    }

    override fun initData() {
        launchIO {
            try {
                // A null or non-Watch2000 device makes this cast throw, and the catch only logs
                // it, so initRecycler never runs and both lists stay unbound.
                val watch = bondDevice as Watch2000
                // Command 26 is 0x1A. As in the file-read wrapper, the first argument is what the
                // reply is parsed into and the third is the request.
                val read = watch.sendPackageData(WatchSetRead(0), 26, WatchSetRead(0))
                if (!read.isError) {
                    dragList = read.showList
                    addList = read.hideList
                }
                // This also runs after an error reply, which leaves the two lists at their empty
                // defaults.
                launchMain { initRecycler() }
            } catch (e: Exception) {
                Log.e(TAG, "运动设置读取失败:$e")
            }
        }
    }

    private fun initRecycler() {
        // TA3000 and TA3700 number their sports in the SportSetting3000 table, TA700 in SportSetting700.
        val pageType = if (bondDevice?.name?.contains("TA700") == true) 4 else 6
        binding.recyclerSportSetting700Selected.layoutManager = LinearLayoutManager(this)
        binding.recyclerSportSetting700Add.layoutManager = LinearLayoutManager(this)
        settingDragAdapter = DragAdapter(dragList, pageType)
        settingAddAdapter = DragAdapter(addList, pageType)
        binding.recyclerSportSetting700Selected.adapter = settingDragAdapter
        binding.recyclerSportSetting700Add.adapter = settingAddAdapter
        settingDragAdapter.setSelectedIndex(true)
        settingAddAdapter.setSelectedIndex(false)
        // The add label is gone while addList is empty, and refreshLists shows it again once a
        // sport is hidden.
        binding.tvSportSetting700Add.visibility = if (addList.isEmpty()) View.GONE else View.VISIBLE

        // A tap on a shown sport hides it, a tap on a hidden one shows it at the end.
        settingDragAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Example: with shown [A, B, C], a tap at position 1 leaves [A, C] and appends B
                // to the hidden list.
                val info = dragList[position]
                dragList.remove(info)
                addList.add(info)
                refreshLists()
            }
        })
        settingAddAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val info = addList[position]
                addList.remove(info)
                dragList.add(info)
                refreshLists()
            }
        })
        // The shown sports are reordered by dragging.
        ItemTouchHelper(ItemTouchHelperCallBack(settingDragAdapter, this))
            .attachToRecyclerView(binding.recyclerSportSetting700Selected)
    }

    private fun refreshLists() {
        binding.tvSportSetting700Add.visibility = if (addList.isEmpty()) View.GONE else View.VISIBLE
        // Both adapters are fully refreshed because a move changes the size of both lists.
        settingDragAdapter.notifyDataSetChanged()
        settingAddAdapter.notifyDataSetChanged()
    }
}
