/*
 * Shows the bound-device screen as a RecyclerView of DeviceDetails entries whose set depends on
 * how many devices BoundDeviceManager holds, and keeps it current by calling refreshUI from
 * lifecycle hooks, a background device-info read and many KSubscriber event handlers. refreshUI
 * reads the lateinit adapter, so initView must have run before any refresh. The latest watch-skin
 * list comes from WatchSkinViewModel and is pushed into the adapter on every refresh. A keep-alive
 * permission dialog is offered on resume until the user picks either of its buttons, and a
 * find-watch event dispatches to Watch900 or Watch2000 by device name.
 */
package com.velretra.beidou.watch.fragment.main

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderFragment
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.DeviceAdapter
import com.velretra.beidou.watch.adapter.DeviceDetails
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.databinding.FragmentDeviceBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnKeepAliveItemClickListener
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceFragment : BaseHeaderFragment<FragmentDeviceBinding>() {
    /**
     * Scoped to this fragment through a factory that builds WatchSkinViewModel with no arguments.
     */
    private val skinViewModel: WatchSkinViewModel by viewModels {
        viewModelFactory {
            initializer { WatchSkinViewModel() }
        }
    }
    /**
     * Holds the running device-info read, so getDeviceInfo can skip starting a second one while
     * the first is active.
     */
    private var bleJob: Job? = null
    private lateinit var adapter: DeviceAdapter
    /**
     * Rebuilt from scratch on every refresh rather than edited in place.
     */
    private var newList = mutableListOf<DeviceDetails>()
    /**
     * Starts empty and is replaced only when the skin query returns result 1 with a non-null info
     * list.
     */
    private var watchSkinList: MutableList<WatchSkinItemInfo> = mutableListOf()

    companion object {
        val TAG = DeviceFragment::class.java.simpleName
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceBinding {
        return FragmentDeviceBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing first shows the current bound devices at once; getDeviceInfo later refreshes
        // again after its background read ends.
        refreshUI()
        showKeepAliveDialog()
        getDeviceInfo()
    }

    override fun onPause() {
        super.onPause()
    }

    fun getDeviceInfo() {
        // A job that has finished or been cancelled is not active, so a new read starts; only an
        // overlapping call returns here.
        if (bleJob?.isActive == true) {
            return
        }
        bleJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                BoundDeviceManager.masterDevice?.let {
                    // Reads only from a device that is ready to send and is neither syncing nor
                    // writing flash; otherwise the coroutine ends with no refresh.
                    if (it.state == DeviceState.READYSEND && !it.isSyncing && !it.isWriteFlash) {
                        when (it.deviceType) {
                            // return@launch ends the whole coroutine, so a TH902 master gets no
                            // read and no refresh.
                            DeviceType.TH902 -> return@launch
                            DeviceType.TA806, DeviceType.TA900, DeviceType.TA600, DeviceType.TA610 -> (BoundDeviceManager.masterDevice as Watch900).readDeviceInfo().applicationVersionCode
                            else -> (BoundDeviceManager.masterDevice as Watch2000).getDeviceInfo()
                        }
                        // The read runs on IO, but refreshUI touches views and the adapter, so it
                        // is posted to the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            refreshUI()
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches any exception from the read, including a failed Watch900 or Watch2000
                // cast, so it is logged instead of crashing the IO coroutine.
                Log.e(TAG, "获取版本号异常:$e")
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            ivDeviceAdd.setOnClickListener {
                // Four is the limit: with 4 bound devices the note dialog appears, while with 3
                // the search page opens.
                if (BoundDeviceManager.boundDeviceList.size >= 4) {
                    try {
                        KDialogHelper.showNoteDialog(
                            requireContext(),
                            message = getString(R.string.devices_max_value_tip),
                            buttonText = getString(R.string.got_it)
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "设备个数弹框弹出异常:$e")
                    }
                } else {
                    ARouter.getInstance().build("/app/activity/search_device").navigation()
                }
            }
            adapter = DeviceAdapter()
            recyclerFragmentDevice.apply {
                // Falls back to the application context if the fragment has no context.
                layoutManager = LinearLayoutManager(context ?: App.application)
                // Inside this apply block, adapter would resolve to the RecyclerView's own
                // property, so the fragment's field is named explicitly.
                adapter = this@DeviceFragment.adapter
            }
            // Must follow the adapter assignment above, since refreshUI reads the lateinit adapter
            // and would throw UninitializedPropertyAccessException if run earlier.
            refreshUI()
        }
    }

    override fun initData() {
        super.initData()
        skinViewModel.watchSkinList3.observe(this) { response ->
            dismissLoading()
            // Any result other than 1 is logged and ignored, which keeps the previous skin list.
            if (response.result != 1) {
                Log.e(TAG, "watchSkinList get error.")
                return@observe
            }
            response.info?.let {
                // Null entries are dropped, for example [a, null, b] becomes [a, b].
                watchSkinList = it.filterNotNull().toMutableList()
                refreshUI()
            }
        }
        if (BoundDeviceManager.masterDevice != null) {
            // Queried only when a master device exists; a null model is sent as an empty string.
            skinViewModel.queryDialListLast(BoundDeviceManager.masterDevice?.model ?: "")
        }
    }

    /**
     * 显示单独设置保活应用开关弹框
     */
    private fun showKeepAliveDialog () {
        // The preference defaults to true, so the dialog shows on every resume until one of the
        // two buttons below stores false.
        if (BoundDeviceManager.masterDevice != null
            && SharedPreferenceUtils.getBoolean(App.application, "KEY_KEEP_ALIVE_SETTING2", true)) {
            DialogManager.showKeepAliveDialog(context, object : OnKeepAliveItemClickListener {
                override fun onKeepAliveItemClick(keepAliveItemId: Int) {
                    if (keepAliveItemId == R.id.btn_keep_alive_set) {
                        //不再弹出
                      SharedPreferenceUtils.putBoolean(App.application, "KEY_KEEP_ALIVE_SETTING2", false)
                        // This button also opens the system-permission page after disabling the
                        // dialog; the ignore button only disables it.
                        ARouter.getInstance().build("/app/activity/system_permission").navigation()
                    } else if (keepAliveItemId == R.id.btn_ignore_keep_alive) {
                        SharedPreferenceUtils.putBoolean(App.application, "KEY_KEEP_ALIVE_SETTING2", false)
                    }
                }
            })
        }
    }

    /*
     *刷新UI
     **/
    fun refreshUI() {
        // No bound devices give the single entry code 0, one device gives codes 1, 2, 3, and two
        // or more give codes 1, 4, 5.
        if (BoundDeviceManager.boundDeviceList.isEmpty()) {
            newList = mutableListOf(DeviceDetails(0))
        } else if (BoundDeviceManager.boundDeviceList.size == 1) {
            // The add icon is set only when at least one device is bound; the empty case leaves
            // the icon unchanged.
            binding.ivDeviceAdd.setImageResource(R.drawable.ic_add5)
            newList = mutableListOf(
                DeviceDetails(1),
                DeviceDetails(2),
                DeviceDetails(3),
            )
        } else {
            binding.ivDeviceAdd.setImageResource(R.drawable.ic_add5)
            newList = mutableListOf(
                DeviceDetails(1),
                DeviceDetails(4),
                DeviceDetails(5),
            )
        }
        adapter.setList(newList)
        //设置watchSkinList
        adapter.watchSkinLatestList = watchSkinList
        // Redraws the whole list, so values set directly on the adapter, such as sportNum and
        // ecgPro, appear on the next bind.
        adapter.notifyDataSetChanged()
    }

    @KSubscriber(tag = EventMessage.EVENT_BLE_ON)
    fun onBleOn(data: Any?) {
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_BLE_OFF)
    fun onBleOff(data: Any?) {
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_REFRESH_DEVICE_LIST)
    private fun refreshDevice(data: Any?) {
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_PROGRESS)
    fun onWatchSyncProgress(progress: Int) {
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_REFRESH_WATCH_MODEL)
    private fun updateWatchModel(data: Any?) {
        refreshUI()
        // Re-queries the latest skins for the current model, sending an empty string if no master
        // device is bound.
        skinViewModel.queryDialListLast(BoundDeviceManager.masterDevice?.model ?: "")
    }

    /** 固件升级终端提示是否升级 */
    @KSubscriber(tag = EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
    fun onFirmwareUpgradeChange(isNewUpgrade: Boolean) {
        // Refreshes only when a master device exists and the event reports a new upgrade; a false
        // flag changes nothing.
        if (BoundDeviceManager.masterDevice != null) {
            if (isNewUpgrade) {
                refreshUI()
            }
        }
    }

    /** 蓝牙已断连 */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex: Int) {
        refreshUI()
    }

    /** 蓝牙已连接 */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_CONNECTED)
    fun onWatchConnected(data: Any?) {
        refreshUI()
    }

    /** 心电贴电量显示 */
    @KSubscriber(tag = EventMessage.EVENT_MSG_ECG_BATTERY)
    fun displayEcgBattery(data:Any?) {
        // A null payload is stored as 0; if there is no ecg902Device the assignment is skipped but
        // the list still refreshes.
        BoundDeviceManager.ecg902Device?.battery = (data ?: 0) as Int
        refreshUI()
    }

    /**
     * Shares its tag with onWatchSyncProgress, so each progress event runs refreshUI through both
     * handlers.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_PROGRESS)
    private fun dataTransmissionTipInFragment(progress: Int) {
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
    fun onSyncDataFinish(data: Boolean) {
        refreshUI()
        skinViewModel.queryDialListLast(BoundDeviceManager.masterDevice?.model ?: "")
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_SPORT_NUM)
    private fun dataTransmissionTip2(value : Pair<Int, Int>) {
        // Stored on the adapter before the refresh so the rebuilt rows show the new pair.
        adapter.sportNum = value
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_GNSS_PER)
    private fun dataTransmissionTip3(value: Double) {
        // The GNSS percentage event is stored in the adapter's ecgPro field.
        adapter.ecgPro = value
        refreshUI()
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_SEARCH_START)
    fun onWatchFind(data: Any?) {
        try {
            // Matches by substring of the master device's name; a name containing none of the
            // listed models, or a missing master, does nothing.
            if (BoundDeviceManager.masterDevice?.name?.contains("TA806") == true
                || BoundDeviceManager.masterDevice?.name?.contains("TA900") == true
                || BoundDeviceManager.masterDevice?.name?.contains("TA600") == true
                || BoundDeviceManager.masterDevice?.name?.contains("TA610") == true
            ) {
                (BoundDeviceManager.masterDevice as Watch900).findWatch(false)
            } else if (BoundDeviceManager.masterDevice?.name?.contains("TA700") == true
                || BoundDeviceManager.masterDevice?.name?.contains("TA3000") == true
                || BoundDeviceManager.masterDevice?.name?.contains("TA3700") == true
            ) {
                (BoundDeviceManager.masterDevice as Watch2000).foundWatchOrPhone()
            }
        } catch (e: Exception) {
            // A failed cast to Watch900 or Watch2000 lands here and is only logged.
            Log.e(TAG, "onWatchFind异常:$e")
        }
    }

}
