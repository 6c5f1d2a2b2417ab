/*
 * Shows a market of watch faces for one bound device in two grids, newest and hottest. initView
 * resolves the device from index and sets up the header and both adapters. initData registers an
 * observer on the view model's list, then on an IO coroutine reads which faces are already on the
 * watch and requests the list. The on-watch snapshot is assigned before the query is issued, and
 * the observer uses it to mark hot items as downloaded. The device name picks which snapshot type
 * is read and compared, and the skin-changed event repeats the read and query so the marks
 * refresh.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListHotAdapter
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListNewestAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.model2000.WatchSkin2000
import com.velretra.beidou.watch.ble.response.ResponseOfNormalWatchSkin
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.databinding.ActivityWatchSkinListNewBinding
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.message.KSubscriber

/**
 * Desc 手表界面列表的新版本，区分最新和最热进行展示
 *
 */
class WatchSkinListNewActivity : BaseHeaderActivity<ActivityWatchSkinListNewBinding>() {
    /**
     * Built through ViewModelFactory and scoped to this activity, so the observer in initData and
     * the IO calls share one instance.
     */
    private val skinViewModel by viewModels<WatchSkinViewModel> {
        ViewModelFactory.build { WatchSkinViewModel() }
    }

    /**
     * Defaults to -1; any value outside boundDeviceList leaves bondDevice null, and every name
     * check below then fails.
     */
    @JvmField
    var index = -1

    var bondDevice: BaseDeviceInfo? = null
    /**
     * Snapshot of faces on the watch for the TA806/TA900/TA600/TA610 family; written on the IO
     * coroutine and read by the list observer.
     */
    private var skinInfoListInWatch: ResponseOfNormalWatchSkin? = null
    /**
     * Counterpart snapshot for the TA2000/TA700/TA3000/TA3700 family; stays null for devices of
     * the other family.
     */
    private var skinListInWatch2000: WatchSkin2000? = null
    private var newestSkinAdapter: WatchSkinListNewestAdapter? = null
    private var hotSkinAdapter: WatchSkinListHotAdapter? = null

    override fun initView() {
        super.initView()

        // Bounds check guards the list lookup; with index -1 or a stale index the screen still
        // loads with no device.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size)
            bondDevice = BoundDeviceManager.boundDeviceList[index]

        setTitle(resources.getString(R.string.watch_skin_market))
        setRightText(resources.getString(R.string.mine))
        setRightDrawableVisibility(View.INVISIBLE)
        setRightViewVisibility(View.VISIBLE)
        setBackViewVisibility(View.VISIBLE)
        setRightClickListener {
            // Names containing TA700, TA3000 or TA3700 open the 700 history page. Every other
            // name, or a null device, falls to the generic page.
            if (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true) {
                ARouter.getInstance().build("/app/activity/watch_skin_history700")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
            } else {
                ARouter.getInstance().build("/app/activity/watch_skin_history")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
            }
        }

        // Stays visible until the first emission of watchSkinListNew reaches the observer, which
        // dismisses it whatever the result.
        showLoading()

        // The click opens the detail page only when the device reports connected; otherwise the
        // tap does nothing.
        newestSkinAdapter = WatchSkinListNewestAdapter(bondDevice, object : ISkinEvent {
            override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                    ARouter.getInstance().build("/app/activity/watch_skin_detail")
                        .withParcelable("PARAM_WATCH_SKIN_INFO", item)
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }
        })

        binding.recyclerNewestWatchSkin.apply {
            // The newest list uses three columns, while the hot list below uses two.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            adapter = newestSkinAdapter
        }

        hotSkinAdapter = WatchSkinListHotAdapter(bondDevice, object : ISkinEvent {
            override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                if (BleDeviceManager.checkDeviceConnectState(bondDevice)) {
                    ARouter.getInstance().build("/app/activity/watch_skin_detail")
                        .withParcelable("PARAM_WATCH_SKIN_INFO", item)
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }
        })

        binding.recyclerHotWatchSkin.apply {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            adapter = hotSkinAdapter
        }

    }

    override fun initData() {
        // Runs once per emission, so a refresh from onWatchSkinChange rebuilds both lists here.
        skinViewModel.watchSkinListNew.observe(this) { skinList ->
            dismissLoading()
            skinList?.let {
                // Only result 1 fills the lists. A null result is ignored silently, and any other
                // value is only logged.
                if (skinList.result == 1) {
                    // Both lists are cleared first because hot items are appended with addData, so
                    // a second emission would otherwise duplicate them.
                    newestSkinAdapter?.data?.clear()
                    hotSkinAdapter?.data?.clear()
                    skinList.info?.let { listData ->
                        when {
                            // Checked before the second family; a name in neither family leaves
                            // both adapters cleared with no empty view set.
                            bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true ||
                                    bondDevice?.name?.contains("TA600") == true || bondDevice?.name?.contains("TA610") == true -> {
                                val skinListNew = listData.dialNew
                                if (!skinListNew.isNullOrEmpty()) {
                                    newestSkinAdapter?.setList(skinListNew)
                                } else {
                                    newestSkinAdapter?.setList(listOf())
                                    // An empty or missing newest list shows the shared empty
                                    // layout instead of a blank grid.
                                    newestSkinAdapter?.setEmptyView(R.layout.view_no_sport)
                                }

                                val skinListHot = listData.dialHot?.items
                                if (!skinListHot.isNullOrEmpty()) {
                                    for (item in skinListHot) {
                                        // Any non-null result counts as installed. If the snapshot
                                        // is still null, for example with no device, every item
                                        // gets isDownload false.
                                        val loadedDialId = skinInfoListInWatch?.isAlreadyInWatch(item)
                                        item.isDownload = loadedDialId != null
                                        // Items are appended one at a time after their flag is
                                        // set, so the adapter sees the final isDownload value.
                                        hotSkinAdapter?.addData(item)
                                    }
                                } else {
                                    hotSkinAdapter?.setList(listOf())
                                    hotSkinAdapter?.setEmptyView(R.layout.view_no_sport)
                                }
                            }
                            bondDevice?.name?.contains("TA2000") == true || bondDevice?.name?.contains("TA700") == true ||
                                    bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true -> {
                                val skinListNew = listData.dialNew
                                if (!skinListNew.isNullOrEmpty()) {
                                    newestSkinAdapter?.setList(skinListNew)
                                } else {
                                    newestSkinAdapter?.setList(listOf())
                                    newestSkinAdapter?.setEmptyView(R.layout.view_no_sport)
                                }

                                val skinListHot = listData.dialHot?.items
                                if (!skinListHot.isNullOrEmpty()) {
                                    for (item in skinListHot) {
                                        // This family compares by dialId alone against the
                                        // 2000-style snapshot rather than passing the whole item.
                                        val loadedDialId = skinListInWatch2000?.isAlreadyInWatch(item.dialId)
                                        item.isDownload = loadedDialId != null
                                        hotSkinAdapter?.addData(item)
                                    }
                                } else {
                                    hotSkinAdapter?.setList(listOf())
                                    hotSkinAdapter?.setEmptyView(R.layout.view_no_sport)
                                }
                            }
                        }
                    }

                    // Full refresh, because setList, addData and clear may each have changed the
                    // data during this pass.
                    newestSkinAdapter?.notifyDataSetChanged()
                    hotSkinAdapter?.notifyDataSetChanged()
                } else if (skinList.result != null) {
                    Log.e(TAG, "watchSkinList get error.")
                }
            }
        }

        // The watch read runs off the main thread; each branch fetches its snapshot before
        // queryListData so the observer compares against fresh data.
        launchIO {
            if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true ||
                bondDevice?.name?.contains("TA600") == true || bondDevice?.name?.contains("TA610") == true
            ) {
                skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
                queryListData()
            } else if (bondDevice?.name?.contains("TA2000") == true || bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true
            ) {
                skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                queryListData()
            } else {
                // Other devices skip the watch read, so no hot item is marked as downloaded.
                queryListData()
            }
        }
    }

    private fun queryListData() {
        // Passes the possibly null device; the result arrives through watchSkinListNew rather than
        // as a return value.
        skinViewModel.queryDialList(bondDevice, 300, 1)
    }

    /**
     * Repeats the initData fetch order when a face changes, updating the download marks; the
     * payload is not used.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SKIN_CHANGED)
    fun onWatchSkinChange(refresh: Any?) {
        launchIO {
            if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true ||
                bondDevice?.name?.contains("TA600") == true || bondDevice?.name?.contains("TA610") == true
            ) {
                skinInfoListInWatch = bondDevice?.let { skinViewModel.getSkinInfoInWatch(it) }
                queryListData()
            } else if (bondDevice?.name?.contains("TA2000") == true || bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true
            ) {
                skinListInWatch2000 = bondDevice?.let { skinViewModel.getSkinInfoInWatch2000(it) }
                queryListData()
            } else {
                queryListData()
            }
        }
    }

    companion object {
        /**
         * Log tag used by the observer's error path.
         */
        val TAG: String = WatchSkinListNewActivity::class.java.simpleName
    }
}
