/*
 * Shows the bound watch's "mine" dial screen with two tabs: dials the user has downloaded and
 * dials the user has made, each in a two-column grid where the user can select and delete entries.
 * Tab buttons, the skin-changed event and the delete observer fetch data on IO coroutines through
 * WatchSkinViewModel, and the LiveData observers set up in initData rebuild the adapters from each
 * server result. The downloaded list is filtered against skinListInWatch700, a snapshot read from
 * the watch, so every call to queryDialList here is preceded by getSkinInfoInWatch2000. Edit mode,
 * the shared selection count and the header's right button are kept in step by updateEditMode,
 * updateCustomEditMode and setBtnBackground. Deletion acts on the watch through actionDial2000
 * first, and for custom dials then calls deleteUserDial on the server.
 */
package com.velretra.beidou.watch.activity.customdial

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.model.ServerResultData
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.customdial.WatchSkinListCustomAdapter
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListHotAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model2000.WatchSkin2000
import com.velretra.beidou.watch.data.model.WatchSkinCustomItemInfo
import com.velretra.beidou.watch.data.model.WatchSkinCustomListData
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.model.WatchSkinListData
import com.velretra.beidou.watch.databinding.ActivityWatchSkinHistory700Binding
import com.velretra.beidou.watch.fragment.skin.ICustomSkinEvent
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils
import com.velretra.common.utils.toUnsignedInt

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchSkinHistory700Activity :
    BaseHeaderActivity<ActivityWatchSkinHistory700Binding>() {

    /*TA700以上设备 我的*/
    val MYLIVE_MODE_CHECK = 0
    /**
     * Edit mode of the downloaded tab is 1 and check mode is 0; the custom tab uses 2 and 3, so
     * the two adapters never receive the same value from setEditMode.
     */
    val MYLIVE_MODE_EDIT = 1
    /**
     * mEditMode picks what the right button does on the downloaded tab, while editorStatus mirrors
     * it and is the flag the grid's click handler reads to choose between selecting an item and
     * opening its detail page.
     */
    var mEditMode = MYLIVE_MODE_CHECK
    var editorStatus = false

    val MYLIVE_CUSTOM_MODE_CHECK = 2
    val MYLIVE_CUSTOM_MODE_EDIT = 3
    /**
     * Same pair for the custom tab: mCustomEditMode drives the right button and customEditorStatus
     * drives the custom grid's click handler.
     */
    var mCustomEditMode = MYLIVE_CUSTOM_MODE_CHECK
    var customEditorStatus = false

    /**
     * Count of currently selected items, shared by both tabs' click handlers; it feeds
     * setBtnBackground and is reset to 0 when edit mode is left or after the last selected dial is
     * deleted.
     */
    var selectIndex = 0
    /**
     * Items picked on the downloaded tab, walked in order by deleteCheckItem; customSelectedList
     * plays the same role for deleteCustomCheckItem.
     */
    var selectedList: ArrayList<WatchSkinItemInfo> = arrayListOf()
    var customSelectedList: ArrayList<WatchSkinCustomItemInfo> = arrayListOf()

    /**
     * Stays null when index is out of range; every device-name check below then evaluates to
     * false, so no list is fetched and no deletion runs.
     */
    var bondDevice: BaseDeviceInfo? = null
    /**
     * Value passed on as PARAM_CUSTOM_DIAL_COUNT when opening a create-dial screen.
     */
    private var customDialCount = 0
    private lateinit var skinAdapter: WatchSkinListHotAdapter
    private lateinit var customSkinAdapter: WatchSkinListCustomAdapter
    /**
     * Dial list read from the watch; it is written from IO coroutines and read by the
     * downloaded-list observer and by both delete loops to find a dial's entry on the device.
     */
    private var skinListInWatch700: WatchSkin2000? = null
    /**
     * -1 means no device chosen; otherwise it indexes BoundDeviceManager.boundDeviceList and is
     * forwarded as PARAM_DEVICE_INDEX on every route opened here.
     */
    @JvmField
    var index = -1
    /**
     * 1 is the downloaded tab and 2 the custom tab; it decides which list the right button, the
     * delete observer and the skin-changed event act on.
     */
    private var pageType = 1

    // 存储自定义表盘的编号（dialId % 100）
    private val watchIdList = mutableListOf<Int>()

    /**
     * The view model is created lazily through the factory the first time it is read.
     */
    private val skinViewModel: WatchSkinViewModel by viewModels {
        ViewModelFactory.build { WatchSkinViewModel() }
    }

    override fun initView() {
        super.initView()
        // The range check keeps the default -1, or an index past the end of the bound list, from
        // throwing; bondDevice then stays null.
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        title = resources.getString(R.string.mine)
        setRightText(resources.getString(R.string.edit))
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setBackViewVisibility(View.VISIBLE)

        // The right button works in two steps per tab: in check mode a click enters edit mode, and
        // in edit mode a click deletes whatever is selected.
        setRightClickListener {
            if (pageType == 1) {
                if (mEditMode == MYLIVE_MODE_CHECK) {
                    updateEditMode()
                    setBtnBackground(0, true)
                } else if (mEditMode == MYLIVE_MODE_EDIT) {
                    deleteCheckItem()
                }
            } else {
                if (mCustomEditMode == MYLIVE_CUSTOM_MODE_CHECK) {
                    updateCustomEditMode()
                    setBtnBackground(0, true)
                } else if (mCustomEditMode == MYLIVE_CUSTOM_MODE_EDIT) {
                    deleteCustomCheckItem()
                }
            }
        }

        // The tip shows while the stored flag is true, which is also the default when nothing is
        // stored; clicking the dialog's button stores false so it is not shown again.
        val showPrivateTestTip = SharedPreferenceUtils.getBoolean(this, "KEY_KEEP_PRIVATE_TEST_TIP", true)
        if (showPrivateTestTip) {
            val hint = getString(R.string.private_test_tip)
            KDialogHelper.showNoteDialog(this, message = hint, listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    SharedPreferenceUtils.putBoolean(this@WatchSkinHistory700Activity,
                        "KEY_KEEP_PRIVATE_TEST_TIP",
                        false)
                }
            })
        }

        // Switching to the downloaded tab first leaves custom edit mode if it is on, so a
        // half-made custom selection does not stay active in the hidden grid.
        binding.btnDownloaded.setOnClickListener {
            pageType = 1
            binding.ivAiWatchSkin.visibility = View.GONE
            binding.btnDownloaded.setTextColor(getColor(R.color.text_color))
            binding.btnCustom.setTextColor(getColor(R.color.secondary_text_color))
            if (mCustomEditMode == MYLIVE_CUSTOM_MODE_EDIT) {
                updateCustomEditMode()
                setBtnBackground(0, true)
            }
            showLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                // The watch snapshot is read before queryDialList so that, when the observer
                // fires, the filter on skinListInWatch700 uses fresh device data.
                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
            }
        }
        // Switching to the custom tab mirrors the downloaded-tab button: it leaves downloaded edit
        // mode, then requests the user's dials with getUserDial.
        binding.btnCustom.setOnClickListener {
            pageType = 2
            binding.btnCustom.setTextColor(getColor(R.color.text_color))
            binding.btnDownloaded.setTextColor(getColor(R.color.secondary_text_color))
            if (mEditMode == MYLIVE_MODE_EDIT) {
                updateEditMode()
                setBtnBackground(0, true)
            }
            showLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                    skinViewModel.getUserDial(bondDevice, 300, 1)
                }
            }
        }
        // This start button passes a count of 1; a device whose name contains "TA700" goes to the
        // semicircle editor and any other device to the circle editor.
        binding.ivStartCreate.setOnClickListener {
            customDialCount = 1
            // 根据是否是 TA700 来选择不同的路由
            if (bondDevice?.name?.contains("TA700") == true) {
                ARouter.getInstance().build("/app/activity/custom_watch_skin_semicircle")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .withInt("PARAM_CUSTOM_DIAL_COUNT", customDialCount).navigation()
            } else {
                ARouter.getInstance().build("/app/activity/custom_watch_skin_circle")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .withInt("PARAM_CUSTOM_DIAL_COUNT", customDialCount).navigation()
            }
        }
        binding.tvCustomCreate.setOnClickListener {
            // The count is the lowest dial number not yet used; with watchIdList [1, 2, 4] it is
            // 3.
            customDialCount = findFirstMissingPositive(watchIdList, 20)
            // 根据是否是 TA700 来选择不同的路由
            if (bondDevice?.name?.contains("TA700") == true) {
                ARouter.getInstance().build("/app/activity/custom_watch_skin_semicircle")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .withInt("PARAM_CUSTOM_DIAL_COUNT", customDialCount).navigation()
            } else {
                ARouter.getInstance().build("/app/activity/custom_watch_skin_circle")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .withInt("PARAM_CUSTOM_DIAL_COUNT", customDialCount).navigation()
            }
        }


        binding.ivAiWatchSkin.setOnClickListener {
            // When all numbers 1 through 20 are in use the helper returns 21, so the guard on the
            // next line stops the AI route from opening.
            customDialCount = findFirstMissingPositive(watchIdList, 20)
            if (customDialCount > 20) return@setOnClickListener
            ARouter.getInstance().build("/app/activity/ai_watch_skin")
                .withInt("PARAM_DEVICE_INDEX", index)
                .withInt("PARAM_CUSTOM_DIAL_COUNT", customDialCount).navigation()
        }

        // In edit mode a click toggles the item, keeping selectIndex, selectedList and
        // item.isSelect in step before redrawing the grid; outside edit mode it opens the detail
        // page only when the device reports connected.
        skinAdapter = WatchSkinListHotAdapter(bondDevice, object : ISkinEvent {
            override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                if (editorStatus) {
                    if (!item.isSelect) {
                        selectIndex += 1
                        selectedList.add(item)
                        item.isSelect = true
                    } else {
                        item.isSelect = false
                        selectedList.remove(item)
                        selectIndex -= 1
                    }
                    setBtnBackground(selectIndex)
                    skinAdapter.notifyDataSetChanged()
                } else {
                    if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                        ARouter.getInstance().build("/app/activity/watch_skin_detail")
                            .withParcelable("PARAM_WATCH_SKIN_INFO", item).withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }
        })
        binding.recyclerWatchSkinDownload.apply {
            // Two-column vertical grid; the custom grid below uses the same layout.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = skinAdapter
        }

        // 初始化自定义表盘的Adapter
        customSkinAdapter = WatchSkinListCustomAdapter(bondDevice, object : ICustomSkinEvent {
            // Same toggling as the downloaded grid; outside edit mode the custom item's fields are
            // copied into a WatchSkinItemInfo, since that is the type sent as
            // PARAM_WATCH_SKIN_INFO, and PARAM_IS_CUSTOM_DIAL is set to true for the detail page.
            override fun onCustomSkinViewClicked(item: WatchSkinCustomItemInfo) {
                if (customEditorStatus) {
                    if (!item.isSelect()) {
                        selectIndex += 1
                        customSelectedList.add(item)
                        item.setSelect(true)
                    } else {
                        item.setSelect(false)
                        customSelectedList.remove(item)
                        selectIndex -= 1
                    }
                    setBtnBackground(selectIndex)
                    customSkinAdapter.notifyDataSetChanged()
                } else {
                    if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                        val to = WatchSkinItemInfo().apply {
                            dialName = item.dialName
                            dialFile = item.dialFile
                            dialId = item.dialId
                            dialLogo = item.dialLogo
                            dialNameEn = item.dialName
                            dialSupportWatch = item.dialSupportWatch
                        }
                        ARouter.getInstance().build("/app/activity/watch_skin_detail")
                            .withParcelable("PARAM_WATCH_SKIN_INFO", to).withInt("PARAM_DEVICE_INDEX", index)
                            .withBoolean("PARAM_IS_CUSTOM_DIAL", true).navigation()
                    }
                }
            }
        })
        binding.recyclerWatchSkinCustom.apply {
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = customSkinAdapter
        }
    }

    override fun initData() {
        // Loading is shown here and each observer below dismisses it once a result arrives.
        showLoading()

        // Rebuilds the downloaded tab from each queryDialList result and hides every custom-tab
        // view.
        skinViewModel.watchSkinListNew.observe(this, Observer<ServerResultData<WatchSkinListData>> { watchSkinB ->
            val result = watchSkinB.result
            // A result of 1 counts as success; any other non-null code is turned into a message by
            // ErrorCodeUtils, and a null code only logs.
            if (result != null && result == 1) {
                dismissLoading()
                // The adapter is emptied before refilling, so repeated fetches replace the list
                // instead of appending to it.
                skinAdapter.setList(arrayListOf())
                binding.recyclerWatchSkinDownload.visibility = View.VISIBLE
                binding.recyclerWatchSkinCustom.visibility = View.GONE
                binding.constraintCustomCreate.visibility = View.GONE
                binding.constraintNoCustom.visibility = View.GONE

                watchSkinB.info?.let { watchSkinListDate ->
                    if (watchSkinListDate.dialHot?.items?.isEmpty() == false) {
                        setRightViewVisibility(View.VISIBLE)
                        watchSkinListDate.dialHot?.items?.forEach { item ->
                            if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                                // An item is added only when isAlreadyInWatchAndNoUse returns
                                // non-null for its dialId; a null result sets view_no_plan as the
                                // adapter's empty view instead.
                                skinListInWatch700?.isAlreadyInWatchAndNoUse(item.dialId)?.let {
                                    skinAdapter.addData(item)
                                } ?: run {
                                    skinAdapter.setEmptyView(R.layout.view_no_plan)
                                }
                            }
                        }
                    } else {
                        setRightViewVisibility(View.GONE)
                    }
                }
                // Notify once after the loop rather than per item.
                skinAdapter.notifyDataSetChanged()
            } else {
                Log.e("watchSkin", "watchSkinList get error.")
                result?.let { showToast(ErrorCodeUtils.showNetErrorMessage(this, it)) }
            }
            dismissLoading()
        })

        // Rebuilds the custom tab from each getUserDial result and decides between the full, empty
        // and normal layouts.
        skinViewModel.watchSkinUserList.observe(this, Observer<ServerResultData<WatchSkinCustomListData>> { watchSkinB ->
            val result = watchSkinB.result
            if (result != null && result == 1) {
                dismissLoading()
                customSkinAdapter.setList(arrayListOf())
                binding.recyclerWatchSkinDownload.visibility = View.GONE
                // The AI entry is shown only once the custom list loads; the downloaded-tab button
                // hides it again.
                binding.ivAiWatchSkin.visibility = View.VISIBLE
                watchSkinB.info?.let { watchSkinListDate ->
                    if (watchSkinB.info?.count == 20) { // 服务器返回20就达到上限
                        // At the limit the create link is greyed out and disabled and the full tip
                        // is shown, while the grid and the edit button stay available for
                        // deleting.
                        setRightViewVisibility(View.VISIBLE)
                        binding.constraintCustomCreate.visibility = View.VISIBLE
                        binding.tvCustomFullTip.visibility = View.VISIBLE
                        binding.constraintNoCustom.visibility = View.GONE
                        binding.recyclerWatchSkinCustom.visibility = View.VISIBLE
                        binding.tvCustomCreate.setTextColor(getColor(R.color.secondary_text_color))
                        binding.tvCustomCreate.isEnabled = false
                        // watchIdList is rebuilt from each response so findFirstMissingPositive
                        // sees only numbers that exist right now.
                        watchIdList.clear()
                        // 展示数据
                        watchSkinListDate.items?.forEach { item ->
                            if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                                // The remainder keeps the last two digits, so a dialId of 1207
                                // records number 7.
                                val id = item.dialId % 100
                                watchIdList.add(id)
                                customSkinAdapter.addData(item)
                            }
                        }
                    } else {
                        // With no custom dials the start-create panel replaces the grid, and the
                        // edit button is hidden because nothing can be selected.
                        if (watchSkinListDate.items.isNullOrEmpty()) {
                            binding.constraintNoCustom.visibility = View.VISIBLE

                            binding.recyclerWatchSkinCustom.visibility = View.GONE
                            binding.constraintCustomCreate.visibility = View.GONE
                            setRightViewVisibility(View.GONE)
                            // The English start image is used only when the default locale's
                            // language is exactly "en".
                            if (Locale.getDefault().language == "en") {
                                binding.ivStartCreate.setImageResource(R.mipmap.ic_start_create_en)
                            } else {
                                binding.ivStartCreate.setImageResource(R.mipmap.ic_start_create)
                            }
                        } else {
                            binding.constraintNoCustom.visibility = View.GONE
                            binding.recyclerWatchSkinCustom.visibility = View.VISIBLE
                            binding.constraintCustomCreate.visibility = View.VISIBLE
                            binding.tvCustomFullTip.visibility = View.GONE
                            setRightViewVisibility(View.VISIBLE)
                            binding.tvCustomCreate.setTextColor(getColor(R.color.text_color))
                            binding.tvCustomCreate.isEnabled = true
                            watchIdList.clear()
                            watchSkinListDate.items?.forEach { item ->
                                // 根据是否为 TA700/TA3000 设备过滤显示
                                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                                    val id = item.dialId % 100
                                    watchIdList.add(id)
                                    customSkinAdapter.addData(item)
                                }
                            }
                        }
                    }
                }
                customSkinAdapter.notifyDataSetChanged()
            } else {
                Log.e("watchSkin", "customWatchSkinList get error.")
                result?.let { showToast(ErrorCodeUtils.showNetErrorMessage(this, it)) }
            }
            dismissLoading()
        })

        // After a delete result the current tab is reloaded through the same fetch calls, which in
        // turn fires the matching list observer; a false result only shows the failure toast.
        skinViewModel.deleteSuccess.observe(this, Observer {
            if (it) {
                if (pageType == 1) {
                    /*重新拉去数据*/
                    lifecycleScope.launch(Dispatchers.IO) {
                        skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                        skinViewModel.queryDialList(bondDevice, 300, 1)
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        skinViewModel.getUserDial(bondDevice, 300, 1)
                    }
                }
                Toast.makeText(this, resources.getString(R.string.data_delete_success), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, resources.getString(R.string.data_delete_failure), Toast.LENGTH_SHORT).show()
            }
        })

        // pageType starts at 1, so the first load fills the downloaded tab unless pageType was
        // changed before this runs.
        if (pageType == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                    skinViewModel.getUserDial(bondDevice, 300, 1)
                }
            }
        }
    }

    // 找到 1 到 max 中第一个不在列表中的数字
    private fun findFirstMissingPositive(nums: List<Int>, max: Int): Int {
        // Keeps only numbers in 1..max, drops duplicates and sorts, so position i should hold i +
        // 1 when nothing is missing; for [4, 1, 2, 2, 25] and max 20 the list becomes [1, 2, 4].
        val set = nums.filter { it in 1..max }.distinct().sorted()
        // 在排序后的列表中找到第一个与位置不符的正数
        for (i in set.indices) {
            // Values outside 1..max and repeated values are dropped before sorting, so each
            // position holds one distinct number.
            if (set[i] in 1..max && set[i] != i + 1) {
                // The first position whose value does not match is the gap; in [1, 2, 4] index 2
                // holds 4, so 3 is returned.
                return i + 1
            }
        }
        // No gap means 1 through size are all present, so size + 1 is next: an empty list gives 1,
        // and all 20 numbers give 21.
        return set.size + 1
    }

    /**
     * Three button states: any selection shows an enabled "delete"; zero with isDelete shows an
     * enabled "edit"; zero without it shows a dimmed, disabled "delete", as when the user
     * deselects the last item.
     */
    private fun setBtnBackground(size: Int, isDelete: Boolean = false) {
        if (size != 0) {
            setRightText(getString(R.string.delete))
            setRightTextColor(getColor(R.color.app_light_green))
            setRightViewEnabled(true)
        } else {
            if (isDelete) {
                setRightText(getString(R.string.edit))
                setRightTextColor(getColor(R.color.app_light_green))
                setRightViewEnabled(true)
            } else {
                setRightText(getString(R.string.delete))
                setRightTextColor(getColor(R.color.app_light_green_30))
                setRightViewEnabled(false)
            }
        }
    }

    /**
     * Deletes the selected downloaded dials from the watch one by one on an IO coroutine, removing
     * each from the grid as it succeeds.
     */
    fun deleteCheckItem() {
        if (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true) {
            this.launchIO {
                try {
                    for (i in 0 until selectedList.size) {
                        if (selectedList[i].isSelect) {
                            launchMain {
                                showLoading(resources.getString(R.string.delete))
                            }
                            val wsi = selectedList[i] // 当前的表盘信息
                            //检测设备是安装-如果(是)删除，（否则）-
                            val dialInWatch = skinListInWatch700?.isAlreadyInWatch(wsi.dialId)
                            val result: Boolean? = dialInWatch?.let {
                                // The entry's num is converted with toUnsignedInt and sent to
                                // actionDial2000 with action 1.
                                val dialId = it.num.toUnsignedInt()
                                skinViewModel.actionDial2000(dialId, 1, device = bondDevice)
                            }
                            if (result == true) { // 业务成功-删除
                                // Only the last index does the clean-up: clear the selection,
                                // reset the count, refresh the snapshot and the list (here with
                                // 100), restore the edit button and dismiss loading.
                                if (i == selectedList.size - 1) { // 最后一个表盘
                                    selectedList.clear()
                                    selectIndex = 0
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                                        skinViewModel.queryDialList(bondDevice, 100, 1)
                                    }
                                    launchMain {
                                        // The item is found by indexOf(wsi) in the adapter's
                                        // current data, since earlier removals in this loop have
                                        // shifted positions.
                                        skinAdapter.removeAt(skinAdapter.data.indexOf(wsi))
                                        setBtnBackground(0, true)
                                        dismissLoading()
                                    }
                                } else {
                                    launchMain {
                                        skinAdapter.removeAt(skinAdapter.data.indexOf(wsi))
                                    }
                                }
                            } else { // 业务失败
                                // On failure the list is refreshed and a toast is shown, and the
                                // loop goes on to the next selected item.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                                    skinViewModel.queryDialList(bondDevice, 100, 1)
                                }
                                launchMain {
                                    dismissLoading()
                                    Toast.makeText(this@WatchSkinHistory700Activity,
                                        getString(R.string.data_delete_failure), Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // An exception anywhere in the loop stops the remaining deletions, dismisses
                    // loading and shows the failure toast.
                    Log.e(TAG, "已下载——删除失败(TA700):$ex")
                    launchMain {
                        dismissLoading()
                        Toast.makeText(this@WatchSkinHistory700Activity,
                            getString(R.string.data_delete_failure), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /*我的样表编辑状态修改*/
    private fun updateEditMode() {
        // Toggles between check and edit; the adapter is told the new mode so it can redraw its
        // items.
        mEditMode = if (mEditMode == MYLIVE_MODE_CHECK) {
            MYLIVE_MODE_EDIT
        } else {
            MYLIVE_MODE_CHECK
        }
        skinAdapter.setEditMode(mEditMode)
        if (mEditMode == MYLIVE_MODE_EDIT) {
            launchMain {
                setRightText(getString(R.string.delete))
                setRightTextColor(getColor(R.color.app_light_green_30))
            }
            editorStatus = true
        } else {
            launchMain {
                setRightText(getString(R.string.edit))
                setRightTextColor(getColor(R.color.app_light_green))
            }
            editorStatus = false
            // Leaving edit mode resets the shared count; the button text set on the main thread
            // returns to "edit".
            selectIndex = 0
        }
    }

    /**
     * Deletes the selected custom dials: each is removed from the watch if present, then deleted
     * on the server.
     */
    fun deleteCustomCheckItem() {
        /*仅TA700及以上设备,删除自定义表盘*/
        if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
            if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                this.launchIO {
                    try {
                        for (i in 0 until customSelectedList.size) {
                            if (customSelectedList[i].isSelect()) {
                                launchMain {
                                    showLoading(resources.getString(R.string.delete))
                                }
                                val wsi = customSelectedList[i] // 当前的表盘信息
                                // The snapshot is re-read for every item, so the in-use flag
                                // reflects the watch after earlier deletions in the loop.
                                skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                                val dialInWatch = skinListInWatch700?.isAlreadyInWatch(wsi.dialId)
                                /*删除自定义表盘 表盘正在使用中，需要唤起切换*/
                                if (dialInWatch?.skinIsUsing == 1) {
                                    // For an in-use dial the item is only removed from the grid,
                                    // with no watch action and no deleteUserDial call, and the
                                    // loop skips to the next item.
                                    if (i == customSelectedList.size - 1) {
                                        customSelectedList.clear()
                                        selectIndex = 0
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            skinViewModel.getUserDial(bondDevice, 300, 1)
                                        }
                                        launchMain {
                                            customSkinAdapter.removeAt(customSkinAdapter.data.indexOf(wsi))
                                            setBtnBackground(0, true)
                                            dismissLoading()
                                        }
                                    } else {
                                        launchMain {
                                            customSkinAdapter.removeAt(customSkinAdapter.data.indexOf(wsi))
                                        }
                                    }
                                    continue
                                }
                                // A dial not found on the watch yields true, so its server
                                // deletion still goes ahead.
                                val result: Boolean? = dialInWatch?.let {
                                    val dialId = it.num.toUnsignedInt()
                                    skinViewModel.actionDial2000(dialId, 1, device = bondDevice)
                                } ?: run {
                                    true
                                }
                                if (result == true) { // 业务成功-删除
                                    // deleteUserDial takes the server id rather than the dialId;
                                    // its deleteSuccess result drives the reload and toast in
                                    // initData.
                                    skinViewModel.deleteUserDial(wsi.id)
                                    if (i == customSelectedList.size - 1) { // 最后一个表盘
                                        customSelectedList.clear()
                                        selectIndex = 0
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            skinViewModel.getUserDial(bondDevice, 300, 1)
                                        }
                                        launchMain {
                                            customSkinAdapter.removeAt(customSkinAdapter.data.indexOf(wsi))
                                            setBtnBackground(0, true)
                                            dismissLoading()
                                        }
                                    } else {
                                        launchMain {
                                            customSkinAdapter.removeAt(customSkinAdapter.data.indexOf(wsi))
                                        }
                                    }
                                } else { // 业务失败
                                    // On failure the custom list is reloaded and a toast shown,
                                    // and the loop continues with the next item.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        skinViewModel.getUserDial(bondDevice, 300, 1)
                                    }
                                    launchMain {
                                        dismissLoading()
                                        Toast.makeText(this@WatchSkinHistory700Activity,
                                            getString(R.string.data_delete_failure), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // An exception stops the remaining custom deletions and reports failure
                        // the same way as the downloaded tab.
                        Log.e(TAG, "自定义——删除失败(TA700):$ex")
                        launchMain {
                            dismissLoading()
                            Toast.makeText(this@WatchSkinHistory700Activity,
                                getString(R.string.data_delete_failure), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /*自定义样表编辑状态修改*/
    private fun updateCustomEditMode() {
        // Same toggle as updateEditMode, applied to the custom grid and its flags.
        mCustomEditMode = if (mCustomEditMode == MYLIVE_CUSTOM_MODE_CHECK) {
            MYLIVE_CUSTOM_MODE_EDIT
        } else {
            MYLIVE_CUSTOM_MODE_CHECK
        }
        customSkinAdapter.setEditMode(mCustomEditMode)
        if (mCustomEditMode == MYLIVE_CUSTOM_MODE_EDIT) {
            launchMain {
                setRightText(getString(R.string.delete))
                setRightTextColor(getColor(R.color.app_light_green_30))
            }
            customEditorStatus = true
        } else {
            launchMain {
                setRightText(getString(R.string.edit))
                setRightTextColor(getColor(R.color.app_light_green))
            }
            customEditorStatus = false
            selectIndex = 0
        }
    }

    /**
     * Editor flags are cleared and each adapter is handed its current mode as the activity is torn
     * down.
     */
    override fun onDestroy() {
        super.onDestroy()
        editorStatus = false
        customEditorStatus = false
        skinAdapter.setEditMode(mEditMode)
        customSkinAdapter.setEditMode(mCustomEditMode)
    }

    /**
     * When the watch's skin changes elsewhere, only the tab currently shown is reloaded.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SKIN_CHANGED)
    fun onWatchSkinChange(refresh: Any?) {
        showLoading()
        if (pageType == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                    skinListInWatch700 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                if (bondDevice?.name?.contains("TA700") == true || (bondDevice?.name?.contains("TA3000") == true)) {
                    skinViewModel.getUserDial(bondDevice, 300, 1)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used by both delete loops.
         */
        val TAG: String = WatchSkinHistory700Activity::class.java.simpleName
    }
}
