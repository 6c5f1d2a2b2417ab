/*
 * Reads the watch's shown and hidden menu lists once, lets the user edit them in place, then sends
 * both back in one command. dragList and addList are the same list objects the three adapters were
 * built on, so every move changes them directly and refreshLists only has to notify. Replacing
 * either field after initRecycler would leave the adapters holding the old lists. menuLoaded gates
 * saving, so nothing is sent before a successful read; after a failed read the page stays empty
 * and save does nothing.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragAdapter
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.adapter.drag.ItemTouchHelperCallBack
import com.velretra.beidou.watch.adapter.menu.MenuAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.WatchSetRead
import com.velretra.beidou.watch.ble.model700.WatchSetSend
import com.velretra.beidou.watch.databinding.ActivityMenuManagerBinding

/**
 * 菜单管理 (TA700/TA3000/TA3700, route /app/activity/menu_manager + PARAM_DEVICE_INDEX): the
 * apps of the watch's menu, in order (a preview of their icons above), and the hidden ones. The
 * lists are read with WatchSetRead(2) (cmd 0x1A) and saved with WatchSetSend(2) (cmd 0x1B), the
 * same set AppDescActivity adds apps to.
 */
class MenuManagerActivity : BaseHeaderActivity<ActivityMenuManagerBinding>() {

    companion object {
        val TAG: String = MenuManagerActivity::class.java.simpleName
    }

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    /**
     * The shown apps in watch order; the preview grid, the sortable list and the save command all
     * use this one list.
     */
    var dragList: MutableList<DragInfo> = mutableListOf()
    var addList: MutableList<DragInfo> = mutableListOf()
    @Volatile
    private var menuLoaded = false
    private lateinit var menuAdapter: MenuAdapter
    private lateinit var settingDragAdapter: DragAdapter
    private lateinit var settingAddAdapter: DragAdapter

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.menu_management))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))
        setRightTextColor(getColor(R.color.app_light_green))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        // The save runs on IO; saveMenu posts its own loading and result UI to the main thread.
        setRightClickListener { if (menuLoaded) launchIO { saveMenu() } }
    }

    override fun initData() {
        launchIO {
            try {
                // 26 (0x1A) is the command sent with WatchSetRead(2); a null or non-Watch2000
                // device throws and is caught, so the lists are never built.
                val read = (bondDevice as Watch2000).sendPackageData(WatchSetRead(2), 26, WatchSetRead(2))
                if (!read.isError) {
                    // The lists are taken as the read returns them; the adapters share these same
                    // objects from here on.
                    dragList = read.showList
                    addList = read.hideList
                    menuLoaded = true
                    launchMain { initRecycler() }
                }
            } catch (e: Exception) {
                Log.e(TAG, "菜单管理读取失败:$e")
            }
        }
    }

    private fun initRecycler() {
        val name = bondDevice?.name ?: ""
        menuAdapter = MenuAdapter(dragList)
        menuAdapter.name = name
        binding.recyclerMenuDisplay.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerMenuDisplay.adapter = menuAdapter
        settingDragAdapter = DragAdapter(dragList, 5)
        settingAddAdapter = DragAdapter(addList, 5)
        settingDragAdapter.name = name
        settingAddAdapter.name = name
        settingDragAdapter.setSelectedIndex(true)
        settingAddAdapter.setSelectedIndex(false)
        binding.recyclerMenuSelected.layoutManager = LinearLayoutManager(this)
        binding.recyclerMenuAdd.layoutManager = LinearLayoutManager(this)
        binding.recyclerMenuSelected.adapter = settingDragAdapter
        binding.recyclerMenuAdd.adapter = settingAddAdapter
        // A tap on a shown app hides it, a tap on a hidden one shows it at the end.
        settingDragAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // removeAt and add move the same object, so an app is never in both lists; for
                // example, tapping the 2nd of 5 shown apps leaves 4 shown and appends that app to
                // the hidden ones.
                addList.add(dragList.removeAt(position))
                refreshLists()
            }
        })
        settingAddAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                dragList.add(addList.removeAt(position))
                refreshLists()
            }
        })
        // Drag reordering is attached only to the shown list, and the helper is also given
        // menuAdapter.
        ItemTouchHelper(ItemTouchHelperCallBack(settingDragAdapter, this, menuAdapter = menuAdapter))
            .attachToRecyclerView(binding.recyclerMenuSelected)
        // Sets the hidden-section header's visibility for the initial lists.
        refreshLists()
    }

    private fun refreshLists() {
        binding.tvMenuAdd.visibility = if (addList.isEmpty()) View.GONE else View.VISIBLE
        menuAdapter.notifyDataSetChanged()
        settingDragAdapter.notifyDataSetChanged()
        settingAddAdapter.notifyDataSetChanged()
    }

    private suspend fun saveMenu() {
        launchMain { showLoading() }
        try {
            // 27 (0x1B) carries both lists with their sizes; the reply is parsed as BleStatus2000
            // and only its isError is checked.
            val response = (bondDevice as Watch2000).sendPackageData(
                BleStatus2000(), 27, WatchSetSend(2, dragList.size, dragList, addList.size, addList)
            )
            launchMain {
                dismissLoading()
                if (!response.isError) {
                    showToast(getString(R.string.save_successful))
                    // The page closes only on success; on failure the user keeps the edits and can
                    // save again.
                    finish()
                } else {
                    showToast(getString(R.string.save_failed))
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "菜单管理发送至手表失败:$e")
            launchMain {
                dismissLoading()
                showToast(getString(R.string.save_failed))
            }
        }
    }
}
