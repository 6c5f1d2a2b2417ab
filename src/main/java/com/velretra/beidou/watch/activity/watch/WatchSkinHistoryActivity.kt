/*
 * Shows the watch faces stored on the bound device in a two-column grid and lets the user select
 * and erase them. initData and the skin-change event first read the watch's own face list on an IO
 * coroutine, then request the server dial list. The LiveData observer keeps only the server items
 * that this watch list matches, using a matching rule chosen from the device name. Tapping the
 * header's right view enters edit mode, where item taps fill selectedList and selectIndex, and
 * deleteCheckItem then erases each selected face with a device-specific call and reports progress
 * to the adapter on the main thread. bondDevice must be resolved from index in initView before any
 * of these paths run.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListHotAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model2000.WatchSkin2000
import com.velretra.beidou.watch.ble.response.ResponseOfNormalWatchSkin
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.databinding.ActivityTitleWithSingleRecyclerBinding
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.AndroidUtils
import com.velretra.common.utils.toUnsignedInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchSkinHistoryActivity: BaseHeaderActivity<ActivityTitleWithSingleRecyclerBinding>() {
    companion object {
        val TAG = WatchSkinHistoryActivity::class.java.simpleName
    }
    /**
     * The two values of mEditMode: check mode opens a face's detail screen on tap, edit mode
     * toggles the face's selection for deletion.
     */
    val MYLIVE_MODE_CHECK = 0
    val MYLIVE_MODE_EDIT = 1
    var mEditMode: Int = MYLIVE_MODE_CHECK
    /**
     * Read by the item click handler to choose between selecting and navigating; kept equal to
     * mEditMode == MYLIVE_MODE_EDIT by updateEditMode.
     */
    var editorStatus = false
    /**
     * Count of selected items, kept in step with selectedList by the click handler and passed to
     * setBtnBackground so Delete is enabled only when it is above zero.
     */
    var selectIndex = 0
    var selectedList = arrayListOf<WatchSkinItemInfo>()
    var bondDevice: BaseDeviceInfo? = null
    /**
     * Position in BoundDeviceManager's bound list; it must be set before initView, and the default
     * -1 leaves bondDevice null.
     */
    @JvmField
    var index = -1
    internal lateinit var skinAdapter: WatchSkinListHotAdapter
    /**
     * Face list read from a TA806/TA900/TA600/TA610 watch; it is filled before queryDialList is
     * called, so the observer and deleteCheckItem can match server items against it.
     */
    internal var skinInfoListInWatch: ResponseOfNormalWatchSkin? = null
    /**
     * Face list read from TA2000/TA700/TA3000/TA3700 watches, matched by dialId instead of by
     * item.
     */
    internal var skinListInWatch2000: WatchSkin2000? = null
    override fun initView() {
        super.initView()
        // An out-of-range index leaves bondDevice null, so initData later only dismisses the
        // loading view and deleteCheckItem returns at once.
        if (index >= 0 && index < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        setTitle(resources.getString(R.string.mine))
        val text = resources.getString(R.string.edit)
        setRightText(text)
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setBackViewVisibility(View.VISIBLE)
        setRightClickListener {
            // The second check reads mEditMode after updateEditMode has switched it, so a click in
            // check mode also runs deleteCheckItem in the same pass; with an empty selectedList
            // its loop does nothing.
            if (mEditMode == MYLIVE_MODE_CHECK) {
                updateEditMode()
                // Sets the button directly to an enabled Edit label, while updateEditMode's own
                // label change is posted to the main thread and may apply after this.
                setBtnBackground(0, true)
            }
            if (mEditMode == MYLIVE_MODE_EDIT) {
                deleteCheckItem()
            }
        }
        skinAdapter = WatchSkinListHotAdapter(bondDevice, object : ISkinEvent {
            override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                // Edit mode toggles the item: selecting adds it and increments selectIndex,
                // deselecting reverses both, so a second tap on the same face returns the count to
                // its old value.
                if (editorStatus){
                    if (!item.isSelect){
                        selectIndex++
                        selectedList.add(item)//选择要删除的项
                        item.isSelect = true
                    }else{
                        item.isSelect = false
                        selectedList.remove(item)//取消的项去除
                        selectIndex--
                    }
                    setBtnBackground(selectIndex)
                    skinAdapter.notifyDataSetChanged()
                } else if(BleDeviceManager.checkDeviceConnectState(bondDevice)){
                    ARouter
                        .getInstance()
                        .build("/app/activity/watch_skin_detail")
                        .withParcelable("PARAM_WATCH_SKIN_INFO", item)
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }
        })
        // Ties the recycler's top to the header's bottom with a 10dp margin converted to pixels
        // for this screen's density.
        binding.rootLayout.let {
            val constraintSet = ConstraintSet()
            constraintSet.clone(it)
            constraintSet.connect(R.id.simple_content_recycler, ConstraintSet.TOP, R.id.header, ConstraintSet.BOTTOM, AndroidUtils.dip2px(this, 10f).toInt())
            constraintSet.applyTo(it)
        }
        binding.simpleContentRecycler.let {
            it.layoutManager = GridLayoutManager(it.context, 2, GridLayoutManager.VERTICAL, false)
            it.adapter = skinAdapter
        }
    }

    override fun initData() {
        showLoading()
        // A result of 1 counts as success; the adapter is cleared and then refilled only with
        // server items that the watch reports, so faces not on the watch are never shown.
        skinViewModel.watchSkinListNew.observe(this, currentHotSkinBody@{ watchSkinListBody ->
            if (watchSkinListBody.result == 1) {
                skinAdapter.data.clear()
                watchSkinListBody.info?.dialHot?.items?.forEach { dialHotItem ->
                    bondDevice?.name?.let { deviceName ->
                        when {
                            // The first matching branch wins; a name that fits no family adds
                            // nothing, and a null device name skips every item.
                            deviceName.contains("TA806")
                                    || deviceName.contains("TA900")
                                    || deviceName.contains("TA600")
                                    || deviceName.contains("TA610") -> {
                                if (skinInfoListInWatch?.isAlreadyInWatch(dialHotItem) != null) {
                                    skinAdapter.addData(dialHotItem)
                                }
                            }
                            deviceName.contains("TA2000") -> {
                                if (skinListInWatch2000?.isAlreadyInWatch(dialHotItem.dialId) != null) {
                                    skinAdapter.addData(dialHotItem)
                                }
                            }
                            // These models need a face that is on the watch and also passes the
                            // no-use check; each item that fails sets the empty view again.
                            deviceName.contains("TA700") || deviceName.contains("TA3000") || deviceName.contains("TA3700") -> {
                                if (skinListInWatch2000?.isAlreadyInWatchAndNoUse(dialHotItem.dialId) != null) {
                                    skinAdapter.addData(dialHotItem)
                                } else {
                                    skinAdapter.setEmptyView(R.layout.view_no_plan)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
                skinAdapter.notifyDataSetChanged()
            } else {
                Log.e("watchSkin", "watchSkinList get error.")
                // A null result code logs the error without showing a toast; in both outcomes the
                // loading view is dismissed.
                watchSkinListBody.result?.let { code -> showToast(ErrorCodeUtils.showNetErrorMessage(this, code)) }
            }
            dismissLoading()
        })
        // The watch list has to be read before queryDialList, so that it is already assigned when
        // the observer filters the response.
        lifecycleScope.launch(Dispatchers.IO) {
            val name = bondDevice?.name ?: run {
                launchMain { dismissLoading() }
                return@launch
            }
            when {
                name.contains("TA806")
                        || name.contains("TA900")
                        || name.contains("TA600")
                        || name.contains("TA610") -> {
                    skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
                // TA700, TA3000 and TA3700 share the TA2000 read here, but the observer gives them
                // the stricter no-use filter.
                name.contains("TA2000") || name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700") -> {
                    skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
                else -> {
                    // Unknown models never trigger a query, so loading is dismissed here on the
                    // main thread.
                    launchMain { dismissLoading() }
                }
            }
        }
    }

    /**
     * Three button states, for example: (0, false) gives a dimmed, disabled Delete; (0, true)
     * gives an enabled Edit; (2, false) gives an enabled Delete.
     */
    private fun setBtnBackground(selectSize: Int, isSelectAll: Boolean = false){
        if (selectSize==0){
            if (isSelectAll){
                val text = getString(R.string.edit)
                setRightText(text)
                setRightTextColor(getColor(R.color.app_light_green))
                setRightViewEnabled(true)
            } else {
                val text = getString(R.string.delete)
                setRightText(text)
                setRightTextColor(getColor(R.color.app_light_green_30))
                setRightViewEnabled(false)
            }
        }else{
            val text = getString(R.string.delete)
            setRightText(text)
            setRightTextColor(getColor(R.color.app_light_green))
            setRightViewEnabled(true)
        }
    }

    /**
     * Returns silently when there is no device name; `with` makes each contains call test that
     * name.
     */
    fun deleteCheckItem() {
        with (bondDevice?.name ?: return) {
            when {
                contains("TA806")
                        || contains("TA900")
                        || contains("TA600")
                        || contains("TA610") ->{
                    launchIO {
                        try {
                            var isSuccess: Boolean?
                            // The size is taken once, the list may be cleared after the last deletion
                            val size = selectedList.size
                            // Only the clear on the last index shrinks the list, so the index
                            // stays valid. With three selected items, indexes 0 and 1 go to
                            // removeItemNext and index 2 goes to removeItem and clears the
                            // selection.
                            for (index in 0 until size) {
                                if (selectedList[index].isSelect){
                                    launchMain { skinAdapter.notifyDeleteStart(this@WatchSkinHistoryActivity) }
                                    val item = selectedList[index]
                                    val info = skinInfoListInWatch?.isAlreadyInWatch(item)
                                    // The erase length is dialSize scaled by 1024, for example 4 →
                                    // 4096. A missing watch entry or address leaves isSuccess
                                    // null, which takes the failure path.
                                    isSuccess = info?.addressValue?.let { skinViewModel.eraseWatchSkin(it, item.dialSize.times(1024), bondDevice) }
                                    if (isSuccess == true) {
                                        // info is non-null here because isSuccess can only be true
                                        // when the erase call ran on info's address.
                                        skinViewModel.notifySkinUpdateSuccess(1, info!!, bondDevice)
                                        if (index == selectedList.size -1){
                                            selectedList.clear()
                                            selectIndex = 0
                                            // The finish and fail callbacks run on a new IO
                                            // coroutine, while the removal and UI updates run on
                                            // main, so the two are not ordered against each other.
                                            lifecycleScope.launch(Dispatchers.IO) { skinAdapter.finishDelete(this@WatchSkinHistoryActivity) }
                                            launchMain { skinAdapter.removeItem(this@WatchSkinHistoryActivity, item) }
                                        }else{
                                            launchMain { skinAdapter.removeItemNext(this@WatchSkinHistoryActivity, item) }
                                        }
                                    } else {
                                        lifecycleScope.launch(Dispatchers.IO) { skinAdapter.failDelete(this@WatchSkinHistoryActivity) }
                                        launchMain { skinAdapter.failDeleteMain(this@WatchSkinHistoryActivity) }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "删除失败:$e")
                        }
                    }
                }
                contains("TA2000")
                        || contains("TA700")
                        || contains("TA3000")
                        || contains("TA3700") ->{
                    launchIO {
                        try {
                            var isSuccess: Boolean?
                            val size = selectedList.size
                            for (index in 0 until size) {
                                if (selectedList[index].isSelect){
                                    launchMain { skinAdapter.notifyTa2000DeleteStart(this@WatchSkinHistoryActivity) }
                                    val item = selectedList[index]
                                    // The watch slot num is narrowed with toByte, so only its low
                                    // eight bits pass on (300 becomes 44) before toUnsignedInt; a
                                    // face not found on the watch gives null and counts as a
                                    // failure.
                                    isSuccess = skinListInWatch2000?.isAlreadyInWatch(item.dialId)?.num?.toByte()?.toUnsignedInt()?.let {
                                        skinViewModel.actionDial2000(
                                            it, 1, 5000, bondDevice)
                                    }
                                    // Unlike the first branch, a success here sends no
                                    // notifySkinUpdateSuccess; only the adapter callbacks report
                                    // it.
                                    if (isSuccess == true) {
                                        if (index == selectedList.size -1){
                                            selectedList.clear()
                                            selectIndex = 0
                                            lifecycleScope.launch(Dispatchers.IO) { skinAdapter.finishTa2000Delete(this@WatchSkinHistoryActivity) }
                                            launchMain { skinAdapter.removeTa2000Item(this@WatchSkinHistoryActivity, item) }
                                        }else{
                                            launchMain { skinAdapter.removeTa2000ItemNext(this@WatchSkinHistoryActivity, item) }
                                        }
                                    } else {
                                        lifecycleScope.launch(Dispatchers.IO) { skinAdapter.failTa2000Delete(this@WatchSkinHistoryActivity) }
                                        launchMain { skinAdapter.failTa2000DeleteMain(this@WatchSkinHistoryActivity) }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "删除失败(TA2000):$e")
                        }
                    }
                }
            }
        }
    }

    internal fun updateEditMode() {
        // Toggles between the two modes and pushes the result to the adapter before the label
        // changes are posted to the main thread.
        mEditMode = if (mEditMode == MYLIVE_MODE_CHECK) MYLIVE_MODE_EDIT else MYLIVE_MODE_CHECK
        skinAdapter.setEditMode(mEditMode)
        if (mEditMode == MYLIVE_MODE_EDIT){
            launchMain {
                val text = getString(R.string.delete)
                setRightText(text)
                setRightTextColor(getColor(R.color.app_light_green_30))
            }
            editorStatus = true
        }else{
            launchMain {
                val text = getString(R.string.edit)
                setRightText(text)
                setRightTextColor(getColor(R.color.app_light_green))
            }
            editorStatus = false
            // Leaving edit mode zeroes the count but keeps selectedList and each item's isSelect
            // flag.
            selectIndex = 0
        }
    }

    override fun onDestroy() {
        // Clears the flag and passes the current mode to the adapter before the base class
        // finishes tearing down.
        editorStatus = false
        skinAdapter.setEditMode(mEditMode)
        super.onDestroy()
    }

    /**
     * Created lazily on first access and scoped to this activity, with a factory that builds
     * WatchSkinViewModel without arguments.
     */
    internal val skinViewModel: WatchSkinViewModel by viewModels {
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(WatchSkinViewModel::class) { WatchSkinViewModel() }
        builder.build()
    }

    /**
     * Runs the same watch read and dial query as initData whenever a skin-changed event arrives;
     * the observer registered in initData then rebuilds the grid.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SKIN_CHANGED)
    fun onWatchSkinChange(refresh: Any?) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val name = bondDevice?.name ?: run {
                launchMain { dismissLoading() }
                return@launch
            }
            when {
                name.contains("TA806")
                        || name.contains("TA900")
                        || name.contains("TA600")
                        || name.contains("TA610") -> {
                    skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
                name.contains("TA2000") || name.contains("TA700") || name.contains("TA3000") || name.contains("TA3700") -> {
                    skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                    skinViewModel.queryDialList(bondDevice, 300, 1)
                }
                else -> {
                    launchMain { dismissLoading() }
                }
            }
        }
    }
}
