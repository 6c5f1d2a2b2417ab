package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.drag.DragAdapter
import com.velretra.beidou.watch.adapter.drag.DragInfo
import com.velretra.beidou.watch.adapter.drag.ItemTouchHelperCallBack
import com.velretra.beidou.watch.adapter.screen.SecondaryScreenAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.WatchSetRead
import com.velretra.beidou.watch.databinding.ActivitySecondaryScreenBinding

/**
 * 描述：副屏管理
 */
class SecondaryScreenActivity : BaseHeaderActivity<ActivitySecondaryScreenBinding>() {
    /**
     * Tag for the log line written when the settings read fails in initData.
     */
    val TAG = javaClass.simpleName

    /**
     * Items on the shown side. The same list object is passed to both displayAdapter and
     * settingDragAdapter, so one change here reaches both adapters once they are notified.
     * Reassigning the field after initRecycler would leave the adapters on the old list.
     */
    var dragList: MutableList<DragInfo> = mutableListOf()
    /**
     * Items on the hidden side. This is the list that backs settingAddAdapter. Clicks move entries
     * between this list and dragList.
     */
    var addList: MutableList<DragInfo> = mutableListOf()

    lateinit var displayAdapter: SecondaryScreenAdapter
    lateinit var settingDragAdapter: DragAdapter
    lateinit var settingAddAdapter: DragAdapter
    /**
     * Stays -1 unless it is set before initView runs. Any value outside 0 until
     * boundDeviceList.size leaves bondDevice null.
     */
    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null
    /**
     * Becomes true after the first click that moves an item. While it is true, both back paths ask
     * for confirmation before finishing.
     */
    var isSelect = false

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.secondary_screen_management))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.save))
        setRightTextColor(getColor(R.color.app_light_green))
        // The range check stops an index of -1, or a stale index, from throwing here. Such an
        // index leaves bondDevice null, and the null is then handled by the catch in initData.
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        // The save click runs saveScreen in a launchIO block, not on the main thread.
        setRightClickListener { launchIO { saveScreen() } }
    }

    override fun initData() {
        launchIO {
            try {
                // If index was out of range, bondDevice is null, or it is not a Watch2000. Then
                // this line throws, and the catch below logs it, tells the user and sets up the
                // lists as they are.
                val watch = bondDevice!! as Watch2000
                // The result carries an isError flag and, on success, the showList and hideList
                // used below.
                val read = watch.sendPackageData(WatchSetRead(1), 26,
                    WatchSetRead(1))
                if (!read.isError) {
                    // If either list is null, the !! throws before addList is reassigned. The
                    // catch below then builds the views from the lists as they stood.
                    dragList = read.showList!!
                    addList = read.hideList!!
                } else {
                    // On an error reply dragList stays as it was, and the hidden side gets the
                    // default entries.
                    initList()
                }
                // initRecycler touches views, so it runs in launchMain. It runs only after
                // dragList and addList are final, because the adapters keep these list references.
                launchMain { initRecycler() }
            } catch (e: Exception) {
                Log.e(TAG, "副屏管理读取失败:$e")
                launchMain {
                    Toast.makeText(this@SecondaryScreenActivity, "副屏管理读取失败", Toast.LENGTH_SHORT).show()
                    initRecycler()
                }
            }
        }
    }

    fun initRecycler() {
        var manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerSecondaryScreenDisplay.layoutManager = manager

        binding.recyclerSecondaryScreenSelected.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerSecondaryScreen700Add.layoutManager =
            LinearLayoutManager(this)

        //显示区域
        binding.recyclerSecondaryScreenDisplay.setItemViewCacheSize(100)
        // The display strip and the selected list both read dragList. Each move below must
        // therefore refresh both of them.
        displayAdapter = SecondaryScreenAdapter(dragList)
        binding.recyclerSecondaryScreenDisplay.adapter = displayAdapter
        displayAdapter.name = bondDevice?.name ?: ""
        //删除区域
        binding.recyclerSecondaryScreenSelected.setItemViewCacheSize(100)
        settingDragAdapter = DragAdapter(dragList, 3)
        binding.recyclerSecondaryScreenSelected.adapter = settingDragAdapter
        settingDragAdapter.name = bondDevice?.name ?: ""
        //添加区域
        binding.recyclerSecondaryScreen700Add.setItemViewCacheSize(100)
        settingAddAdapter = DragAdapter(addList, 3)
        binding.recyclerSecondaryScreen700Add.adapter = settingAddAdapter
        settingAddAdapter.name = bondDevice?.name ?: ""
        settingDragAdapter.setSelectedIndex(true)
        settingAddAdapter.setSelectedIndex(false)

        displayAdapter.setOnItemClickListener(object : SecondaryScreenAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                displayAdapter.setSelect(position)
                // Shows the 1-based position out of the total. For example, a tap on position 2 of
                // 5 items shows "3/5".
                binding.tvSecondaryScreenDisplay.text =
                    (position + 1).toString() + "/" + dragList.size.toString()
            }
        })
        settingDragAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                isSelect = true
                // Keeps at least three items shown. With 4 items a tap moves one down, leaving 3.
                // With 3 items the tap only shows the toast.
                if (dragList.size > 3) {//移除添加至下方
                    settingDragAdapter.setSelectedIndex(true)
                    settingAddAdapter.setSelectedIndex(false)
                    val info = settingDragAdapter.contentList[position]
                    // The tapped entry is taken from the adapter's contentList, then moved from
                    // dragList to addList. After the move the display selection and the counter
                    // reset to the first item.
                    dragList.remove(info)
                    addList.add(info)
                    displayAdapter.setSelect(0)
                    binding.tvSecondaryScreenDisplay.text = "1/" + dragList.size.toString()
                    // All three adapters are refreshed. Two of them read dragList and the third
                    // reads addList, and both lists changed.
                    displayAdapter.notifyDataSetChanged()
                    settingDragAdapter.notifyDataSetChanged()
                    settingAddAdapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(
                        this@SecondaryScreenActivity,
                        String.format(getString(R.string.select_least), "3"), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        })
        settingAddAdapter.setOnItemClickListener(object : DragAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                isSelect = true
                // Caps the shown side at eight. With 7 items a tap adds the eighth. After that
                // every tap only shows the toast until an item is removed.
                if (dragList.size < 8) {//点击添加至上层
                    settingDragAdapter.setSelectedIndex(true)
                    settingAddAdapter.setSelectedIndex(false)
                    // The tapped entry is moved from addList to the end of dragList. The counter
                    // then resets to "1/" plus the new size.
                    val info = settingAddAdapter.contentList[position]
                    dragList.add(info)
                    addList.remove(info)
                    displayAdapter.setSelect(0)
                    binding.tvSecondaryScreenDisplay.text = "1/" + dragList.size.toString()
                    displayAdapter.notifyDataSetChanged()
                    settingDragAdapter.notifyDataSetChanged()
                    settingAddAdapter.notifyDataSetChanged()
                } else {
                    Toast.makeText(
                        this@SecondaryScreenActivity,
                        getString(R.string.select_most_eight), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })


        // Drag handling is attached only to the selected list. The callback gets
        // settingDragAdapter and displayAdapter, the two adapters that read dragList.
        val callback: ItemTouchHelper.Callback =
            ItemTouchHelperCallBack(
                settingDragAdapter,
                this,
                displayAdapter
            )
        val helper = ItemTouchHelper(callback)
        // The hidden list gets no touch helper, so its items can only be moved by tapping.
        helper.attachToRecyclerView(binding.recyclerSecondaryScreenSelected)
    }

    private fun initList() {
        // These twelve defaults are added to whatever addList already holds. The method is reached
        // only after a read reply flagged as an error.
        addList.add(DragInfo(2))
        addList.add(DragInfo(3))
        addList.add(DragInfo(4))
        addList.add(DragInfo(5))
        addList.add(DragInfo(6))
        addList.add(DragInfo(7))
        addList.add(DragInfo(8))
        addList.add(DragInfo(9))
        addList.add(DragInfo(10))
        addList.add(DragInfo(11))
        addList.add(DragInfo(12))
        addList.add(DragInfo(13))
    }

    override fun onBackPressed() {
        // With unsaved moves, the dialog decides whether to leave. Here only a button value of 1
        // calls finish.
        if (isSelect) {
            KDialogHelper.showConfirmDialog(
                this,
                message = getString(R.string.custom_locus_exit_tip),
                buttonTextLeft = getString(R.string.cancel), buttonTextRight = getString(R.string.confirm),
                listener = object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        if (button == 1) {
                            finish()
                        }
                    }
                }
            )
            // leaving is decided by the confirm dialog
            return
        } else {
            // With no moves, the activity finishes first, and then super.onBackPressed below also
            // runs.
            finish()
        }

        super.onBackPressed()
    }

    /**
     * This is the header back button. It follows the same confirm-or-finish rule as onBackPressed
     * but does not call super.
     */
    override fun onLeftBackPress() {
        if (isSelect) {
            KDialogHelper.showConfirmDialog(
                this,
                message = getString(R.string.custom_locus_exit_tip),
                buttonTextLeft = getString(R.string.cancel), buttonTextRight = getString(R.string.confirm),
                listener = object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        if (button == 1) {
                            finish()
                        }
                    }
                }
            )
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the change flag when the activity is destroyed.
        isSelect = false
    }

}
