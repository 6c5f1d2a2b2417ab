package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.widget.TextView
import androidx.activity.viewModels
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.beidou.watch.viewmodel.BleDeviceViewModel
import com.velretra.beidou.watch.viewmodel.CommonViewModel
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.viewmodel.GnssViewModel
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import kotlinx.coroutines.Job
import android.util.Log
import android.view.View
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.common.message.KMessageCenter
import android.annotation.SuppressLint
import com.velretra.beidou.watch.ble.blemodel.FirmwareBleModel
import android.content.DialogInterface
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.adapter.watchskin.WatchSkinListNewest3Adapter
import com.velretra.beidou.watch.ble.devicemodule.Ecg902
import com.velretra.beidou.watch.fragment.skin.ISkinEvent
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.DateUtils
import android.content.Context
import android.widget.Toast
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.velretra.base.getString as getAppString
import android.view.Gravity
import com.velretra.beidou.watch.data.model.ResourceUpdateInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.dialog.OnOKClickListener
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.SharedPreferenceUtils
import java.io.File
import kotlinx.coroutines.delay
import com.velretra.common.message.KSubscriber

/**
 * Device details screen for one bound device (PARAM_DEVICE_INDEX): header with battery, sync
 * progress and watch faces, function tiles, firmware/resource/test rows, unbind and master.
 * Device details screen. It shows battery, firmware, resource, GNSS and watch-face state for
 * bondDevice and starts the upgrade checks that fit its model family.
 * Device detail screen. Its header shows connection, sync progress and battery for the bound
 * device, and for watches also the skin market.
 * Device details screen for the bonded watch. It registers itself with DialogManager as the item
 * listener for the user-manual and sport-plan dialogs.
 * Device details screen: the firmware, resource and test rows, and the unbind button.
 * Device details screen. Reacts to watch connection, Bluetooth state, firmware, GNSS and
 * resource upgrades, sync progress and battery events, and offers the master-device dialog.
 */
class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(),
    OnMoreItemClickListener {
    /**
     * When this is null, no model branch matches, the dial list is queried with an empty model and
     * no pairing is attempted.
     * The bonded watch. While it is null, initDeviceFunction changes nothing and every tile stays
     * as laid out.
     * Readable from outside, but only this class assigns it. While null, none of the device rows
     * are filled.
     */
    var bondDevice: BaseDeviceInfo? = null
        private set
    /**
     * Protobuf device info of a Watch2000-family watch. The battery read in initView fills it, and
     * several tile clicks cache it after a readWatchInfo call. The TA700 self-test row and the
     * TA700/TA3000 version gates use it when it is present and read the watch again when it is
     * null.
     */
    var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null
    /**
     * Last GNSS sync percentage received through EVENT_WATCH_SYNC_GNSS_PER. dataTransmissionTip3
     * stores it and then maps it onto the 70–80 stretch of the sync bar, so 0 gives 70 and 100
     * gives 80.
     */
    var ecgPro = 0.0
    /**
     * Set to true only when the user taps the resource row of a TA806, and back to false when the
     * server check answers null. While it is true, a newer server resource version starts the
     * download and an up-to-date answer shows the no-new-resource toast. While it is false, the
     * same answers only change the red point.
     */
    private var isUpdateSrc = false
    @JvmField
    var hasNewFirmwareVersion = false
    var syncJob: Job? = null
    /**
     * Kept as a plain field so the activity's index can be set directly. -1 means no index has
     * been assigned yet, and this value is passed on to the skin list as PARAM_DEVICE_INDEX.
     * Sent as PARAM_DEVICE_INDEX to every screen opened from here. It stays -1 until assigned.
     * This value is sent as the data of the tag 260 message when no master device remains.
     */
    @JvmField
    var index = -1
    /**
     * Progress widget and dialog of the resource upgrade. Both come from
     * showResourceDownloadDialog and are null until it runs, so before that the ?. calls in the
     * download and write callbacks do nothing. The widget runs from 0 to 20 during the download
     * and from 20 to 100 during the write.
     */
    internal var downloadProgress: RoundProgressBarWidthNumber? = null
    internal var downloadDialog: Dialog? = null
    /**
     * Status line of the same dialog. It shows the updating text when the dialog opens and the
     * finished text in onResourceSuccessEnd.
     */
    private var downloadStateTextView: TextView? = null
    /**
     * Watch faces shown in the header grid. When watchSkinList3 delivers a result of 1, the list
     * is replaced as a whole rather than edited in place. initDeviceHeader hands the current list
     * to a new adapter each time it runs.
     */
    private var watchSkinList = mutableListOf<WatchSkinItemInfo>()
    var watchVersion = "V1.0.0B5"

    /**
     * Each view model is created lazily through ViewModelFactory on first access. androidx
     * viewModels scopes it to this activity, so it outlives a configuration change of the screen,
     * and the observers registered in initData keep reading the same instance.
     */
    internal val bleDeviceViewModel by viewModels<BleDeviceViewModel> {
        ViewModelFactory.build { BleDeviceViewModel() }
    }

    internal val upgradeViewModel by viewModels<UpgradeViewModel> {
        ViewModelFactory.build { UpgradeViewModel() }
    }

    internal val firmwareUpgradeViewModel by viewModels<FirmwareUpgradeViewModel> {
        ViewModelFactory.build { FirmwareUpgradeViewModel() }
    }

    internal val gnssViewModel by viewModels<GnssViewModel> {
        ViewModelFactory.build { GnssViewModel() }
    }

    internal val skinViewModel by viewModels<WatchSkinViewModel> {
        ViewModelFactory.build { WatchSkinViewModel() }
    }

    private val commonViewModel by viewModels<CommonViewModel> {
        ViewModelFactory.build { CommonViewModel() }
    }

    /**
     * One handler per screen instance. Only the sound-recorder tile uses it, to pull recordings
     * from the watch at the current index.
     */
    private val uploadRecordDataFromWatchHandler = UploadRecordDataFromWatchHandler()

    /**
     * Private accessors for the lazy view models. initData goes through them, while the click
     * handlers and updateWatchModel read the properties directly; both paths reach the same
     * instance.
     */
    private fun getUpgradeViewModel() = upgradeViewModel
    private fun getFirmwareUpgradeViewModel() = firmwareUpgradeViewModel
    private fun getGnssViewModel() = gnssViewModel
    private fun getSkinViewModel() = skinViewModel

    // The bodies of these steps stand in their own files: CheckUpgradeCoroutine,
    // SetMasterDeviceCoroutine, StoreInfoToDatabaseCoroutine and UnbindDialogListener.
    private fun updateSourceAction(activity: DeviceDetailsActivity): suspend CoroutineScope.() -> Unit =
        { checkUpgradeCoroutine(activity) }

    /**
     * Wraps the master-device coroutine in a suspend lambda so that the confirm dialog can hand it
     * straight to launchIO.
     */
    private fun showSetMasterDeviceClick(): suspend CoroutineScope.() -> Unit =
        { setMasterDeviceCoroutine(this@DeviceDetailsActivity) }

    /**
     * Builds a new StoreInfoToDatabaseCoroutine for each call and binds it to the given device,
     * which need not be bondDevice; unboundDevice passes the newly chosen master.
     */
    private fun storeInfoToDatabaseAction(device: BaseDeviceInfo): suspend CoroutineScope.() -> Unit =
        { StoreInfoToDatabaseCoroutine(device, this@DeviceDetailsActivity).storeInfo() }

    /**
     * A new listener object is made for each tap of the unbind button and holds this activity. The
     * unbind row uses it, while onMoreItemClick uses its own inline listener.
     */
    private fun unbindListener() = UnbindDialogListener(this)

    /**
     * Alias of dismissLoading, used from the sound-recorder upload callback.
     */
    private fun hideLoading() = dismissLoading()

    companion object {
        // Log tag for every Log call in this class. Being internal, it is also visible to helpers
        // elsewhere in the same module.
        internal val TAG = "DeviceDetailsActivity"
        /**
         * Held in the companion, so one flag is shared by every instance of this screen and
         * outlives a recreated activity until the process ends.
         * This flag lives in the companion object, so every instance of this activity shares it.
         * It is set when the dialog opens and cleared only when the download finishes or fails,
         * not when the write ends.
         */
        private var isResourceDownloading = false
        private const val RESOURCE_ZIP_FILE_NAME = "resource.bin"
    }


    // Loads the bound device, reads its battery and device info in the background
    // and sets up the master-device button.
    override fun initView() {
        super.initView()
        // Only take the device when the index is in range
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            // Example: with two bound devices, index 0 or 1 selects one of them. Index -1 (never
            // assigned) or 2 leaves bondDevice null, and then every type and name branch below
            // falls through.
            bondDevice = BoundDeviceManager.boundDeviceList.get(index)
        }
        // Any TA806 has sourceUpdate cleared before the rows are built. Its resource red point is
        // set later by the server version check that initData starts.
        if (bondDevice?.name?.contains("TA806") == true) {
            bondDevice?.sourceUpdate = false
        }
        // The right-hand header text is cleared. The right view as a whole is hidden further down
        // for master and ECG devices.
        setTitle(getString(R.string.device_details))
        setRightText("")
            // Type 1 is handled as the ECG device: the guide dialog opens on every visit, and the
            // shared ecg902Device, when present, is asked for its battery. A type 0 watch is read
            // in the background only when it is ready to send and the Bluetooth check passes. Any
            // other type skips both branches.
            if (bondDevice?.type == 1) {
                showGuideDialog()
                if (BoundDeviceManager.ecg902Device != null) {
                    BoundDeviceManager.ecg902Device?.sendToGetBattery()
                }

            } else if (bondDevice?.type==0){
                if(bondDevice?.state == DeviceState.READYSEND) {
                    if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
                        launchIO {
                            try {
                                bondDevice?.let { device ->
                                    if (device != null && device.name != null) {
                                        val name = device.name
                                        // The first name list that matches decides how the battery
                                        // is read. The Watch900 group gets the level from
                                        // syncBattery and then needs readDeviceInfo as a separate
                                        // call. The Watch2000 group carries the battery inside the
                                        // protobuf DeviceInfo, which is taken from deviceInfo2000
                                        // when cached and fetched otherwise. Either way the level
                                        // goes out as EVENT_WATCH_BATTERY, which displayBattery
                                        // subscribes to.
                                        if (listOf("TA900","TA600","TA610").any { name?.contains(
                                                it
                                            ) == true }
                                        ) {
                                            val battery =
                                                (device as Watch900).syncBattery()
                                            device.readDeviceInfo()
                                            // 278: battery level message
                                            KMessageCenter.buildMessage()
                                                .setTag(EventMessage.EVENT_WATCH_BATTERY)
                                                .setData(battery).post()
                                        }else if (listOf("TA2000","TA700","TA3000","TA3700").any { name?.contains(
                                                it
                                            ) == true }
                                        ) {
                                            // The cached deviceInfo2000 is preferred, so this
                                            // branch talks to the watch only when nothing is
                                            // cached. When deviceInfo or its battery is null, the
                                            // posted level is 0.
                                            deviceInfo = device.deviceInfo2000?:
                                                    (device as Watch2000).getDeviceInfo()
                                            KMessageCenter.buildMessage()
                                                .setTag(EventMessage.EVENT_WATCH_BATTERY)
                                                .setData(deviceInfo?.battery?:0).post()
                                        }
                                    }
                                }
                                // Runs even when the name matches none of the lists, so the view
                                // refreshes without a battery message. The other rows are filled
                                // again with deviceInfo known (the TA700 self-test row needs it).
                                withMain {
                                    updateMainView(this@DeviceDetailsActivity)
                                    initDeviceOther()
                                }
                            } catch (e: Exception) {
                                // Any failure in the block is only logged, including a Watch900 or
                                // Watch2000 cast that does not fit the object. Because withMain
                                // sits inside the same try, the view refresh is skipped as well.
                                Log.e(TAG, "读取电量异常:$e")
                            }
                        }
                    }
                }
            }

        // Master devices and ECG devices get no master/unbind menu: the button and the header's
        // right view are hidden. Other devices get a button that opens a three-entry dialog with
        // this activity as listener. Its first entry comes back to onMoreItemClick as
        // tv_dialog_more_message1 and its second as tv_dialog_more_message2.
        if (bondDevice?.master == true||bondDevice?.type==1) {
            binding.btnSetMaster.visibility = View.GONE
            setRightViewVisibility(View.GONE)
        }else{
            binding.btnSetMaster.visibility = View.VISIBLE
            binding.btnSetMaster.setOnClickListener {
                DialogManager.showMoreDialog(this,getString(R.string.set_as_primary_device),getString(R.string.unbind),
                    getString(R.string.cancel),this)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initData() {
        // These defaults run before the rows are built. initDeviceOther then overrides the
        // firmware and resource markers for a bound device, and the observers below change them
        // again when the upgrade checks answer.
        binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility =
            if (hasNewFirmwareVersion) View.VISIBLE else View.INVISIBLE
        binding.viewDetailsHeader.cardNewVersion.visibility =
            if (hasNewFirmwareVersion) View.VISIBLE else View.INVISIBLE
        binding.viewDetailsFunction.ivFragmentDeviceGnssRedPoint.visibility = View.GONE
        binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.INVISIBLE


        // The three builders run in this order before any observer is attached. Until the checks
        // below answer, the rows show the state already stored on the device object.
        initDeviceHeader()
        initDeviceFunction()
        initDeviceOther()


        // Server resource-version answers. A null answer means the check failed and ends any
        // update the user started. A newer version either starts the download, when isUpdateSrc is
        // set, or only lights the red point. No newer version hides the point, using INVISIBLE so
        // the layout keeps its space, and tells the user only when they asked for the check.
        getUpgradeViewModel().serverResourceVersionLiveData.observe(this) { any ->
            dismissLoading()
            if (any == null) {
                isUpdateSrc = false
                showToast(getString(R.string.res_update_fail))
                return@observe
            } else if (any.hasNewVersion) {
                if (isUpdateSrc) {
                    // 版本更新逻辑
                    doResourceUpgradeLogic(any)
                } else {
                    binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility =
                        View.VISIBLE
                }
            } else {
                binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.INVISIBLE
                if (isUpdateSrc) {
                    showToast(getString(R.string.no_new_res_tip))
                }
            }
        }

        // Answer of checkImageFontUpgrade, which runs below for every family except TA806. If
        // either the font or the image part needs an upgrade, the resource red point is shown.
        // Otherwise the point is removed with GONE, unlike the INVISIBLE used by the server check
        // above.
        getFirmwareUpgradeViewModel().sourceFirmwareInfo.observe(this) {
            dismissLoading()
            if (it.isUpgradeFont || it.isUpgradeImg) {
                binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.VISIBLE
            } else {
                binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.GONE
            }
        }

        // Battery pushed by the firmware view model. The value is expected to be non-null, and it
        // fills both the bar and the formatted percentage text.
        getFirmwareUpgradeViewModel().battery.observe(this) {
            binding.viewDetailsHeader.progressHeaderDeviceBattery.progress = it!!
            binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
                String.format(getString(R.string.battery), it)
        }

        // Result of checkGnssUpgrade, which runs below for TA600/TA610 and the TA2000 family. True
        // shows the GNSS red point and false removes it with GONE.
        getGnssViewModel().gnssUpdate.observe(this) {
            dismissLoading()
            binding.viewDetailsFunction.ivFragmentDeviceGnssRedPoint.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // Dial list requested by queryDialListLast. A result of 1 is the only answer accepted.
        // Null entries are dropped and the header is rebuilt so that its grid adapter gets the new
        // list. Any other result is only logged and the previous faces stay.
        getSkinViewModel().watchSkinList3.observe(this) { it ->
            dismissLoading()
            if (it.result != 1) {
                Log.e(TAG, "watchSkinList get error.")
            } else {
                val info = it.info?.filterNotNull()?.toMutableList()
                if (info != null) {
                    watchSkinList = info
                    initDeviceHeader()
                }
            }
        }

        // 去检查固件升级
        if (bondDevice?.name?.contains("TA806") == true) {
            // Each model family runs one upgrade path, chosen by the first name substring that
            // matches. TA806 checks the resource version on the server, TA900 checks images and
            // fonts, and TA600/TA610 add the GNSS check. The TA2000/TA700/TA3000/TA3700 family
            // checks GNSS and images/fonts without the FirmwareBleModel read. Every branch needs
            // the Bluetooth check to pass and the device to be ready to send.
            if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
                if (bondDevice?.state == DeviceState.READYSEND) {
                    showLoading()
                    launchIO {
                        try {
                            // 读取设备信息
                            FirmwareBleModel(this@DeviceDetailsActivity, bondDevice!!).readDeviceInfo()
                            // The version check starts only after readDeviceInfo has returned in
                            // the same coroutine. Its answer reaches serverResourceVersionLiveData
                            // while isUpdateSrc is still false, so at most the red point changes
                            // and no download starts.
                            getUpgradeViewModel().checkResourceVersionUpgrade(bondDevice)
                        } catch(e: Exception) {
                            Log.e(TAG, "TA806检查升级失败:${e}")
                        }

                    }
                    dismissLoading()
                }
            }
        } else if (bondDevice?.name?.contains("TA900") == true){
            if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
                if (DeviceState.READYSEND === bondDevice?.state) {
                    showLoading()
                    launchIO {
                        try {
                            // 读取设备信息
                            FirmwareBleModel(this@DeviceDetailsActivity, bondDevice!!).readDeviceInfo()

                            getFirmwareUpgradeViewModel().checkImageFontUpgrade(bondDevice)

                        } catch(e: Exception) {
                            Log.e(TAG, "TA900检查升级失败:${e}")
                        }

                    }
                    dismissLoading()
                }
            }
        } else if (bondDevice?.name?.contains("TA600") == true
            || bondDevice?.name?.contains("TA610") == true){
            if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
                if (DeviceState.READYSEND === bondDevice?.state) {
                    showLoading()
                    launchIO {
                        try {
                            // 读取设备信息
                            FirmwareBleModel(this@DeviceDetailsActivity, bondDevice!!).readDeviceInfo()

                            // The GNSS check and the image/font check run one after the other in
                            // the same coroutine. An exception in the GNSS check is caught below
                            // and skips the image/font check.
                            getGnssViewModel().checkGnssUpgrade(this@DeviceDetailsActivity, bondDevice!!)
                            getFirmwareUpgradeViewModel().checkImageFontUpgrade(bondDevice)

                        } catch(e: Exception) {
                            Log.e(TAG, "TA600检查升级失败:${e}")
                        }

                    }
                    dismissLoading()
                }
            }
        }
        else if (bondDevice?.name?.contains("TA2000") == true
            || bondDevice?.name?.contains("TA700") == true
            || bondDevice?.name?.contains("TA3000") == true
            || bondDevice?.name?.contains("TA3700") == true){
            // Unlike the other families here, this family passes false as the last checkBleValid
            // argument, and it reads no FirmwareBleModel info before the checks.
            if (BleDeviceManager.checkBleValid(
                    bondDevice,
                    this,
                    false
                )
            ) {
                if (DeviceState.READYSEND == bondDevice?.state) {
                    showLoading()
                    launchIO {
                        try {
                            // 读取GNSS信息
                            launchMain {
                                // showLoading touches views, so it is posted to the main thread.
                                // The gnssUpdate and sourceFirmwareInfo observers above each call
                                // dismissLoading when their answer arrives.
                                showLoading()
                            }

                            getGnssViewModel().checkGnssUpgrade(this@DeviceDetailsActivity, bondDevice!!)
                            getFirmwareUpgradeViewModel().checkImageFontUpgrade(bondDevice)

                        } catch(e: Exception) {
                            Log.e(TAG, "${bondDevice?.name}异常：$e")
                        }

                    }
                    dismissLoading()
                }
            }
        }

        // 获取表盘列表
        getSkinViewModel().queryDialListLast(bondDevice?.model ?: "")

        // 蓝牙配对
        launchIO {
            // Bluetooth pairing is tried only for TA700, TA3000 and TA3700 watches that are ready
            // to send. An empty string is passed when the name or address is null.
            if (bondDevice?.name?.contains("TA700") == true
                || bondDevice?.name?.contains("TA3000") == true
                || bondDevice?.name?.contains("TA3700") == true){
                if (bondDevice?.state == DeviceState.READYSEND) {
                    bondDevice?.btManager?.pairDevice(bondDevice?.name?:"", bondDevice?.address?:"")
                }
            }
        }

    }

    /**
     * Receives item clicks from the more dialog opened by btnSetMaster, and also from the
     * user-manual and sport-plan dialogs that register this activity through
     * DialogManager.setItemOnClickListener. Only the two more-dialog ids act here: the first opens
     * the master-device confirmation and the second asks to unbind. Any other id falls through
     * with no effect.
     */
    override fun onMoreItemClick(moreItemId: Int) {
        if (moreItemId == R.id.tv_dialog_more_message1) {
            showSetMasterDevice()
        } else if (moreItemId == R.id.tv_dialog_more_message2) {
            Log.d(TAG, "unBond button clicked.")
            // TA700, TA3000 and TA3700 devices get the alternative unbind message
            val content: String = if (bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true
            ) {
                getString(R.string.message_dialog_unbound1)
            } else {
                getString(R.string.message_dialog_unbound)
            }
            // Only the positive button acts. It shows the disconnecting loader and runs
            // unbindMoreItemDevice in an IO coroutine; the cancel button does nothing here.
            KDialogHelper.showConfirmDialog(
                this,
                getString(R.string.unbind),
                content,
                getString(R.string.unbound_conmmit),
                getString(R.string.cancel),
                object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        if (button == DialogInterface.BUTTON_POSITIVE) {
                            showLoading(resources.getString(R.string.disconnecting))
                            launchIO {
                                unbindMoreItemDevice(this@DeviceDetailsActivity)
                            }
                        }
                    }
                })
        }
    }



    /**
     * 头部View的初始化处理
     */
    fun initDeviceHeader() {
        // Watches get the skin-market block, and each call builds a new adapter and a three-column
        // vertical grid. Tapping a face and tapping the block both open the skin list for this
        // index, but only after the Bluetooth check passes. Other device types hide the block.
        if (bondDevice?.type == 0) {
            binding.viewDetailsHeader.constraintFragmentSkinMarket.visibility = View.VISIBLE
            val watchSkinAdapter =
                WatchSkinListNewest3Adapter(bondDevice, object : ISkinEvent {
                    override fun onSkinViewClicked(item: WatchSkinItemInfo) {
                        if (BleDeviceManager.checkBleValid(bondDevice, this@DeviceDetailsActivity, false)) {
                            ARouter.getInstance().build("/app/activity/watch_skin_list")
                                .withInt(
                                    "PARAM_DEVICE_INDEX",
                                    index
                                )
                                .navigation()
                        }
                    }
                })
            with(binding.viewDetailsHeader.recyclerHeaderDeviceWatchSkin) {
                this.run {
                    val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                    setLayoutManager(layoutManager)
                    adapter = watchSkinAdapter
                    watchSkinAdapter.setList(watchSkinList)
                    // The adapter is attached first and then given the current watchSkinList, so a
                    // call made before the dial list arrives shows an empty grid. The
                    // watchSkinList3 observer calls this method again once faces come in.
                    watchSkinAdapter.notifyDataSetChanged()
                }
            }
            binding.viewDetailsHeader.constraintFragmentSkinMarket.setOnClickListener {
                if (BleDeviceManager.checkBleValid(bondDevice, this, false)) {
                    ARouter.getInstance().build("/app/activity/watch_skin_list")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }
        } else {
            binding.viewDetailsHeader.constraintFragmentSkinMarket.visibility = View.GONE
        }
        // The new-version card leads to the same screen as the firmware row. showDFUView picks the
        // TA806 system-update route or the generic firmware route.
        binding.viewDetailsHeader.cardNewVersion.setOnClickListener {
            showDFUView()
        }

        //设置设备图片
        binding.viewDetailsHeader.ivDeviceIcon.setImageResource(GlobalObject.getWatchIcon(bondDevice))
        binding.viewDetailsHeader.tvHeaderDeviceName.text =
            GlobalObject.getShowBoundNameNoMac(bondDevice?.name ?: "", bondDevice?.model ?: "")
        // With Bluetooth off, only the check-Bluetooth text is shown and the method returns early.
        // Neither the watch state nor the ECG battery below is refreshed until EVENT_BLE_ON calls
        // this method again.
        if (!BleDeviceManager.isEnable()) {
            binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility = View.GONE
            binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility = View.GONE
            binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility = View.VISIBLE
            binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.text =
                getString(R.string.check_ble_state)
            return
        }
        //手表
        if (bondDevice?.type == 0) {

            //是否连接
            if (bondDevice?.state == DeviceState.READYSEND) {
                binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility = View.GONE

                //同步状态判断
                if (bondDevice?.isSyncing == true) {
                    // While the watch syncs, the sync-progress block replaces the connect block.
                    // The bar takes bondDevice.progress, or 0 when it is unknown.
                    binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility =
                        View.GONE
                    binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility =
                        View.VISIBLE
                    //同步进度
                    val progress = bondDevice?.progress ?: 0
                    binding.viewDetailsHeader.progressFragmentDeviceSync.progress = progress

                    // Only the exact step values change the tip text: 0 clears it, 5 and 100 show
                    // fixed texts, and 10 to 80 name the data being sent. A value between steps,
                    // such as 47, moves the bar but leaves the previous tip in place. At 40 the
                    // count label is left alone, so a count shown by dataTransmissionTip2 stays
                    // visible. At 70 the label's text is cleared but its visibility is kept, ready
                    // for the GNSS percentage from dataTransmissionTip3.
                    when (progress) {
                        0 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text = ""
                        }
                        5 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                getString(R.string.data_transmission_tip2)
                        }
                        10 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.time)
                                )
                        }
                        20 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.weather)
                                )
                        }
                        30 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.user_info)
                                )
                        }
                        40 -> {
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.activity_data)
                                )
                        }

                        55 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.daily_monitoring_info)
                                )
                        }
                        60 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.sleep_info)
                                )
                        }
                        65 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.ecg_data)
                                )
                        }
                        70 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.gnss_data)
                                )
                        }
                        80 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_tip),
                                    getString(R.string.other_data)
                                )
                        }
                        100 -> {
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = ""
                            binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility =
                                View.INVISIBLE
                            binding.viewDetailsHeader.progressFragmentDeviceSyncTip.text =
                                String.format(
                                    getString(R.string.data_transmission_success)
                                )
                        }
                    }


                } else {
                    binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility =
                        View.VISIBLE
                    binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility =
                        View.GONE

                    // A stored sync time that contains a space is taken as already-formatted text
                    // and shown as it is. Otherwise the value is read as epoch milliseconds and
                    // formatted with device_time_format. When no sync time is stored, the current
                    // time is shown.
                    val syncTime = if (bondDevice?.syncTime?.contains(" ") == true)
                        bondDevice?.syncTime else
                        DateUtils.getTimeTextNoTimeZone(
                            getString(R.string.device_time_format),
                            bondDevice?.syncTime?.toLong()
                                ?: System.currentTimeMillis()
                        )
                    // TA806 hides the battery block. Other watches show bondDevice.battery, with 0
                    // on the bar when the value is unknown.
                    if (bondDevice?.name?.contains("TA806") == true) {
                        binding.viewDetailsHeader.constraintHeaderDeviceBattery.visibility =
                            View.GONE
                    } else {
                        binding.viewDetailsHeader.constraintHeaderDeviceBattery.visibility =
                            View.VISIBLE
                        binding.viewDetailsHeader.progressHeaderDeviceBattery.progress =
                            bondDevice?.battery ?: 0
                        binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
                            String.format(
                                getString(R.string.battery),
                                bondDevice?.battery
                            )
                    }
                    binding.viewDetailsHeader.tvHeaderDeviceSyncTime.text =
                        String.format(
                            getString(R.string.last_sync_time_tip),
                            syncTime
                        )
                }
            } else {
                // A watch that is not ready to send shows the connecting text instead of both the
                // connect block and the sync block.
                binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility =
                    View.VISIBLE
                binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.text =
                    getString(R.string.device_state_connecting)
                binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility =
                    View.GONE
                binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility =
                    View.GONE
            }
        }
        //心电
        else if (bondDevice?.type == 1) {
            // ECG devices always show the connect block with the stored battery. bondDevice is
            // cast to Ecg902 here, and the sync-time line is reused for the measuring state, left
            // empty while idle.
            binding.viewDetailsHeader.tvFragmentDeviceDisconnectDisplay.visibility = View.GONE
            binding.viewDetailsHeader.constraintFragmentDeviceSyncProgress.visibility = View.GONE
            binding.viewDetailsHeader.constraintFragmentDeviceConnectDisplay.visibility = View.VISIBLE

            binding.viewDetailsHeader.progressHeaderDeviceBattery.progress =
                bondDevice?.battery ?: 0
            binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
                String.format(
                    getString(R.string.battery),
                    bondDevice?.battery
                )

            (bondDevice as Ecg902).isMeasuring.let {
                if (it)
                    binding.viewDetailsHeader.tvHeaderDeviceSyncTime.text =
                        getString(R.string.device_state_measuring)
                else
                    binding.viewDetailsHeader.tvHeaderDeviceSyncTime.text = ""
            }
        }
    }

    // Sets up the function tiles of the device screen for the bonded watch model:
    // which tiles show, their icons and labels, and what each tile opens.
    private fun initDeviceFunction() {
        // Nothing happens while bondDevice is null. Type 0 hides only the ECG tile and continues.
        // Any other type shows the ECG tile alone, linked to the 902 manual URL, and returns
        // before any watch tile is touched.
        bondDevice?.let {
            when (it.type) {
                0 -> {
                    binding.viewDetailsFunction.constraintFragmentDeviceEcg.visibility = View.GONE
                }
                else -> {
                    binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                    binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.GONE
                    binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                    binding.viewDetailsFunction.constraintFragmentDeviceEcg.visibility = View.VISIBLE
                    binding.viewDetailsFunction.constraintFragmentDeviceEcg.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", CommonConst.URL_USER_MANUAL_902)
                            .navigation()
                    }
                    return
                }
            }
            // Layout for each model family. The order of the name tests matters, because the first
            // matching substring picks which rows show and relabels shared tiles. For example, the
            // GNSS tile becomes sport settings on TA806 and weather settings on TA900, and the
            // sleep tile becomes the cloud track route on both. A name that matches no family
            // shows all three rows.
            if(bondDevice?.name?.contains("TA806") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_setting)
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.sport_setting)
                binding.viewDetailsFunction.ivFragmentDeviceSleepSetting.setImageResource(R.drawable.ic_cloud_track_route)
                binding.viewDetailsFunction.tvFragmentDeviceSleepSetting.text = getString(R.string.cloud_track_route)
            }else if(bondDevice?.name?.contains("TA900") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE

                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.weather_setting)
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_weather_setting)
                binding.viewDetailsFunction.ivFragmentDeviceWeather.setImageResource(R.drawable.ic_plan_old)
                binding.viewDetailsFunction.tvFragmentDeviceWeather.text = getString(R.string.training_plan_old)
                binding.viewDetailsFunction.ivFragmentDeviceSleepSetting.setImageResource(R.drawable.ic_cloud_track_route)
                binding.viewDetailsFunction.tvFragmentDeviceSleepSetting.text = getString(R.string.cloud_track_route)

            }else if(bondDevice?.name?.contains("TA600") == true ||
                bondDevice?.name?.contains("TA2000") == true ||
                bondDevice?.name?.contains("TA610") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE
                // Within this branch, only TA2000 turns the old training-plan tile into the cloud
                // track route. It keeps the undetermined slot INVISIBLE so that the grid keeps its
                // spacing.
                if(bondDevice?.name?.contains("TA2000") == true){
                    binding.viewDetailsFunction.ivFragmentDeviceTrainPlanOld.setImageResource(R.drawable.ic_cloud_track_route)
                    binding.viewDetailsFunction.tvFragmentDeviceTrainPlanOld.text = getString(R.string.cloud_track_route)
                    binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.VISIBLE
                    binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.INVISIBLE
                }
            }else if(bondDevice?.name?.contains("TA700") == true){
                // TA700 shows all three rows but hides track, music, training plan and the spare
                // slot. The TA3000/TA3700 branch below differs only in showing track and music.
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE


                binding.viewDetailsFunction.constraintFragmentDeviceTrack.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined2.visibility = View.GONE


            }else if(bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE


                binding.viewDetailsFunction.constraintFragmentDeviceTrack.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined2.visibility = View.GONE


            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE

            }


            // TA906 is recognised by model, not by name, and on it the message-notification tile
            // becomes weather settings. When the Bluetooth check fails, the tile is dimmed to half
            // alpha and gets no new click listener.
            if (bondDevice?.model?.contains("TA906") == true){
                binding.viewDetailsFunction.tvFragmentDeviceMessageNotification.text = getString(R.string.weather_setting)
                binding.viewDetailsFunction.ivFragmentDeviceMessageNotification.setImageResource(R.drawable.ic_weather_setting)
                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/weather")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 0.5f
                }
            }else{
                binding.viewDetailsFunction.tvFragmentDeviceMessageNotification.text = getString(R.string.message_notification)
                binding.viewDetailsFunction.ivFragmentDeviceMessageNotification.setImageResource(R.drawable.ic_message_notification)
                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/watch_message_setting")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 0.5f
                }
            }

            

            // GNSS tile for each family. TA806 opens sport settings. TA900 opens the GNSS upgrade
            // only on a TA906 model and weather settings otherwise. TA600, TA2000, TA610, TA700,
            // TA3000 and TA3700 open the GNSS upgrade. A name outside these lists leaves the
            // tile's label and listener as laid out.
            if(bondDevice?.name?.contains("TA806") == true){
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.sport_setting)
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_setting)
                if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/sport_setting_list")
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                }
            }else if(bondDevice?.name?.contains("TA900") == true){
                if (bondDevice?.model?.contains("TA906") == true){
                    binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.gnss_upgrade)
                    binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_gnss_upgrade)

                    if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                            // On a TA906, the watch info is read first and cached in deviceInfo
                            // before the GNSS upgrade screen opens. A non-OK response code stops
                            // with a toast, and nothing opens.
                            launchIO {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("supported configuration file failed")
                                    return@launchIO
                                }
                                deviceInfo = result.data
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/watch_gnss_upgrade")
                                    .withInt("PARAM_DEVICE_INDEX", index)
                                    .navigation()
                            }
                        }
                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                    }
                }else{
                    binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.weather_setting)
                    binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_weather_setting)
                    if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                            ARouter
                                .getInstance()
                                .build("/app/activity/weather")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                    }

                }
            }else if(bondDevice?.name?.contains("TA600") == true ||
                bondDevice?.name?.contains("TA2000") == true ||
                bondDevice?.name?.contains("TA610") == true ||
                bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true ||
                bondDevice?.name?.contains("TA3700") == true){
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.gnss_upgrade)
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_gnss_upgrade)
                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/watch_gnss_upgrade")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                }
            }



            // Find-watch tile. It shows the search dialog first and then signals the watch:
            // Watch900 names call findWatch(true) and Watch2000 names call findWatch(). Other
            // names get the unsupported toast. The casts rely on the name family matching the
            // object's class, and any exception is only logged.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceWatchSearch.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceWatchSearch.setOnClickListener {
                    try {
                        DialogManager.showWatchSearchDialog(this)
                        if (bondDevice?.name?.contains("TA806") == true ||
                            bondDevice?.name?.contains("TA900") == true ||
                            bondDevice?.name?.contains("TA600") == true ||
                            bondDevice?.name?.contains("TA610") == true){
                            (bondDevice as Watch900).findWatch(true)
                        }else if (bondDevice?.name?.contains("TA2000") == true ||
                            bondDevice?.name?.contains("TA700") == true ||
                            bondDevice?.name?.contains("TA3000") == true ||
                            bondDevice?.name?.contains("TA3700") == true){
                            (bondDevice as Watch2000).findWatch()
                        }else {
                            showToast(resources.getString(R.string.nonsupport_device))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG,"${bondDevice?.name}寻找手表异常:${e}")

                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceWatchSearch.alpha = 0.5f
            }

            // User manual. Each known name builds the manual URL with type, token, theme and
            // language query values, except a TA906 model, which opens a fixed URL. Names outside
            // the list ask the watch for its set languages and build the URL from them.
            binding.viewDetailsFunction.constraintFragmentDeviceUserManual.setOnClickListener {
                if (bondDevice?.name?.contains("TA806") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA806",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA900") == true){
                    if (bondDevice?.model?.contains("TA906") == true){
                        ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", CommonConst.URL_USER_MANUAL_906).navigation()
                    }else{
                        val language = Locale.getDefault().language
                        val theme = App.application.isNightModeActive(this)
                        val userInfo = GlobalObject.getUserInfo()
                        val params = mapOf(
                            "type" to "TA900",
                            "token" to userInfo?.token,
                            "theme" to theme,
                            "lang" to language
                        )
                        val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                        ARouter
                            .getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }else if (bondDevice?.name?.contains("TA600") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA600",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA610") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA610",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA2000") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA2000",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA700") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA700",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA3000") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA3000",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA3700") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA3700",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else {
                    launchMain {
                        // The language list is awaited inside a main-thread coroutine. A non-OK
                        // response code ends with a toast, and no page opens.
                        val result = readWatchLanguages().await()
                        if (result.code != RespStatus.OK.value) {
                            showToast("hand show device not support user manual")
                            return@launchMain
                        }

                        val setLanguages = result.data.setLanguagesList.toMutableList()

                        // A watch set to only the first entry of SET_LANGUAGE_LIST gets the
                        // language dialog instead of a page. This activity is registered as the
                        // dialog's item listener, so its clicks reach onMoreItemClick.
                        if (setLanguages.size == 1 && setLanguages[0] == CommonConst.SET_LANGUAGE_LIST[0]) {
                            DialogManager.showDlgUserManual(this@DeviceDetailsActivity, setLanguages)
                            DialogManager.setItemOnClickListener(this@DeviceDetailsActivity)
                            return@launchMain
                        }

                        // pending keeps the order of setLanguages and gives constant-time contains
                        // checks. supportedLanguagesCodesString holds the same codes as a set.
                        // Both the list and the set end up as array parameters of the URL.
                        val pending = LinkedHashSet<Int>(setLanguages)
                        val supportedLanguagesCodesString = setLanguages.toSet()

                        val currentLanguage = Locale.getDefault().language
                        val theme = App.application.isNightModeActive(this@DeviceDetailsActivity)

                        // Falls back to the first listed language when the system language isn't on the watch
                        val available = if (pending.contains(getLanguageCodeFromId(currentLanguage))) {
                            getLanguageCodeFromId(currentLanguage)
                        } else {
                            // Example: with setLanguages [3, 5], a system language whose code is 5
                            // gives 5. A code that is not listed gives SET_LANGUAGE_LIST[0] if
                            // that entry is listed, and 3 otherwise. An empty list ends at
                            // SET_LANGUAGE_LIST[0].
                            val defaultLang = CommonConst.SET_LANGUAGE_LIST[0]
                            if (pending.contains(defaultLang)) defaultLang
                            else setLanguages.firstOrNull() ?: defaultLang
                        }

                        val baseUserManualUrl = CommonConst.URL_USER_MANUAL
                        val userInfo = GlobalObject.getUserInfo()
                        // Here type is WATCH rather than a model name, and lang is the chosen
                        // numeric code, unlike the system language tag used by the fixed-model
                        // branches above.
                        val params = mapOf(
                            "supportedLanguages" to setLanguages.toTypedArray(),
                            "type" to "WATCH",
                            "token" to userInfo?.token,
                            "theme" to theme,
                            "lang" to available,
                            "supportedLanguagesCodes" to supportedLanguagesCodesString.toTypedArray()
                        )
                        val userManualUrl = URLUtils.buildUrlWithParams(baseUserManualUrl,params)
                        ARouter
                            .getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", userManualUrl)
                            .navigation()

                        }
                }
            }


            // Weather tile. On TA900 it is repurposed: as the cloud track route on a TA906 model,
            // and as the old training plan otherwise. Every other name opens weather settings for
            // this index.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceWeather.alpha = 1f
                if (bondDevice?.name?.contains("TA900") == true){
                    if (bondDevice?.model?.contains("TA906") == true){
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.visibility = View.VISIBLE
                        binding.viewDetailsFunction.ivFragmentDeviceWeather.setImageResource(R.drawable.ic_cloud_track_route)
                        binding.viewDetailsFunction.tvFragmentDeviceWeather.text = getString(R.string.cloud_track_route)
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.setOnClickListener {
                            ARouter
                                .getInstance()
                                .build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }

                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.visibility = View.VISIBLE
                        binding.viewDetailsFunction.ivFragmentDeviceWeather.setImageResource(R.drawable.ic_plan_old)
                        binding.viewDetailsFunction.tvFragmentDeviceWeather.text = getString(R.string.training_plan_old)
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.setOnClickListener {
                            // Index 0 opens the sport plan screen directly. Any other index reads
                            // signKey from the watch, fetches the card list for the logged-in
                            // user, then shows the plan dialog and registers this activity for its
                            // item clicks.
                            if (this.index == 0){
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/sport_plan")
                                    .navigation()
                            }else{
                                launchMain {
                                    val result = WatchDeviceUtils.readWatchInfo().await()
                                    if (result.code != RespStatus.OK.value) {
                                        showToast("read device info error")
                                        return@launchMain
                                    }

                                    val signKey = result.data.signKey
                                    // The card-list call runs on the IO dispatcher and the dialog
                                    // waits for its result. A missing user or a null answer gives
                                    // an empty list, so the dialog still opens.
                                    val plans = withContext(Dispatchers.IO) {
                                        val userInfo = GlobalObject.getUserInfo()
                                        userInfo?.let {
                                            commonViewModel.getHuaweiCardList(signKey,it.userId) ?: emptyList()
                                        } ?: emptyList()
                                    }

                                    DialogManager.showSportPlanDialog(this@DeviceDetailsActivity,signKey,plans,null)
                                    DialogManager.setItemOnClickListener(this@DeviceDetailsActivity)
                                }
                            }
                        }
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceWeather.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/weather")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceWeather.alpha = 0.5f
            }

            // Sleep tile. TA806 and TA900 use it for the cloud track route, except on a TA906
            // model, where it is made INVISIBLE. TA600, TA2000 and TA610 open sleep settings, and
            // TA700 is gated on its firmware version. TA3000 and TA3700 open the 700 sleep
            // settings directly.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.alpha = 1f
                if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true){
                    if (bondDevice?.model?.contains("TA906") == true){
                        binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.visibility = View.INVISIBLE
                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.visibility = View.VISIBLE
                        binding.viewDetailsFunction.ivFragmentDeviceSleepSetting.setImageResource(R.drawable.ic_cloud_track_route)
                        binding.viewDetailsFunction.tvFragmentDeviceSleepSetting.text = getString(R.string.cloud_track_route)
                        binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                            ARouter
                                .getInstance()
                                .build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                    }

                }else if (bondDevice?.name?.contains("TA600") == true ||
                    bondDevice?.name?.contains("TA2000") == true ||
                    bondDevice?.name?.contains("TA610") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/sleep_setting")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else if (bondDevice?.name?.contains("TA700") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                        // The cached device info is used when present. Otherwise the watch is
                        // read, the answer is cached, and the same test is applied. Only an app
                        // version that isGreaterThan reports above V1.0.3B25, after
                        // getVersionString4, opens the 700 sleep settings; older firmware gets the
                        // sport-bin dialog.
                        val deviceInfo = deviceInfo
                        if (deviceInfo != null){
                            val deviceVersion = deviceInfo.appVersion
                            val allow = DeviceVersionUtils.getVersionString4(deviceVersion)
                            val comparison = "V1.0.3B25"
                            val result = allow.isGreaterThan(comparison)
                            if (result){
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/sleep_setting_700")
                                    .withInt("PARAM_DEVICE_INDEX", index)
                                    .navigation()
                            }else{
                                launchMain {
                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                }
                            }

                        }else{
                            launchMain {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("read device info error")
                                    return@launchMain
                                }
                                this@DeviceDetailsActivity.deviceInfo = result.data
                                val allow = DeviceVersionUtils.getVersionString4(result.data.appVersion)
                                val comparison = "V1.0.3B25"
                                val judge = allow.isGreaterThan(comparison)
                                if (judge){
                                    ARouter
                                        .getInstance()
                                        .build("/app/activity/sleep_setting_700")
                                        .withInt("PARAM_DEVICE_INDEX", index)
                                        .navigation()
                                }else{
                                    launchMain {
                                        DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                    }
                                }
                            }
                        }
                    }
                }else if (bondDevice?.name?.contains("TA3000") == true ||
                    bondDevice?.name?.contains("TA3700") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/sleep_setting_700")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }

            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.alpha = 0.5f
            }



            // Old training-plan tile. TA806 runs the same sport-plan flow as the TA900 weather
            // tile, keyed on index 0. TA2000 relabels the tile as the cloud track route. Other
            // names get no listener here.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.alpha = 1f
                if (bondDevice?.name?.contains("TA806") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.setOnClickListener {
                        if (this.index == 0){
                            ARouter
                                .getInstance()
                                .build("/app/activity/sport_plan")
                                .navigation()
                        }else{
                            launchMain {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("read device info error")
                                    return@launchMain
                                }

                                val signKey = result.data.signKey
                                val plans = withContext(Dispatchers.IO) {
                                    val userInfo = GlobalObject.getUserInfo()
                                    userInfo?.let {
                                        commonViewModel.getHuaweiCardList(signKey,it.userId) ?: emptyList()
                                    } ?: emptyList()
                                }

                                DialogManager.showSportPlanDialog(this@DeviceDetailsActivity,signKey,plans,null)
                                DialogManager.setItemOnClickListener(this@DeviceDetailsActivity)
                            }
                        }
                    }
                }else if (bondDevice?.name?.contains("TA2000") == true){
                    binding.viewDetailsFunction.ivFragmentDeviceTrainPlanOld.setImageResource(R.drawable.ic_cloud_track_route)
                    binding.viewDetailsFunction.tvFragmentDeviceTrainPlanOld.text = getString(R.string.cloud_track_route)
                    binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/cloud_locus")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }

            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.alpha = 0.5f
            }


            // Menu management and sport settings navigate only for TA700, TA3000 and TA3700. On
            // other names the tile is bright when the Bluetooth check passes, but a tap does
            // nothing.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceMenuManagement.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceMenuManagement.setOnClickListener {
                    when {
                        bondDevice?.name?.contains("TA700") == true ||
                                bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true ->  ARouter
                            .getInstance()
                            .build("/app/activity/menu_manager")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceMenuManagement.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceSportSetting.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceSportSetting.setOnClickListener {
                    when {
                        bondDevice?.name?.contains("TA700") == true ||
                                bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true -> ARouter
                            .getInstance()
                            .build("/app/activity/sport_setting_700")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSportSetting.alpha = 0.5f
            }

            // The secondary-screen and app-market tiles navigate for any device that passes the
            // Bluetooth check, with no name test.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceSecondaryScreenManagement.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceSecondaryScreenManagement.setOnClickListener {
                    ARouter
                        .getInstance()
                        .build("/app/activity/secondary_screen")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSecondaryScreenManagement.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceAppMarket.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceAppMarket.setOnClickListener {
                    ARouter
                        .getInstance()
                        .build("/app/activity/app_list")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceAppMarket.alpha = 0.5f
            }

            // Frequent-contact tile. TA700 keeps the contact label but only shows the unsupported
            // toast. TA3000 and TA3700 relabel it as access card, gated on firmware above
            // V1.0.9B2. Other names leave the tile as laid out.
            bondDevice?.let {
                when {
                    it.name?.contains("TA700") == true -> {
                        binding.viewDetailsFunction.tvFragmentDeviceFrequentContact.text = getString(R.string.frequent_contact)
                        binding.viewDetailsFunction.ivFragmentDeviceFrequentContact.setImageResource(R.drawable.ic_frequent_contact)
                        if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                            binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 1f
                            binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.setOnClickListener {
                                showToast(getString(R.string.nonsupport_device2))
                            }
                        }else{
                            binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 0.5f
                        }
                    }

                    else -> {
                        when {
                            it.name?.contains("TA3000") == true ||
                                    it.name?.contains("TA3700") == true -> {
                                binding.viewDetailsFunction.tvFragmentDeviceFrequentContact.text = getString(R.string.access_card)
                                binding.viewDetailsFunction.ivFragmentDeviceFrequentContact.setImageResource(R.drawable.ic_access_card)
                                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                                    binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 1f
                                    binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.setOnClickListener {

                                        // The version held by the device object is tried first.
                                        // When it is null or not above V1.0.9B2, the watch is read
                                        // again, deviceInfo is cached and its protobuf appVersion
                                        // is compared. A watch that now reports a newer version is
                                        // therefore let through even if the object's version is
                                        // old.
                                        if (bondDevice?.let { device ->
                                                val version = device.getWatchVersion()
                                                version != null && version.isGreaterThan("V1.0.9B2")
                                            } == true) {
                                            ARouter.getInstance()
                                                .build("/app/activity/card/access_card")
                                                .withInt("PARAM_DEVICE_INDEX", index)
                                                .navigation()
                                        } else {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                val result = WatchDeviceUtils.readWatchInfo().await()
                                                if (result.code != RespStatus.OK.value) {
                                                    showToast("read device info error")
                                                    return@launch
                                                }
                                                deviceInfo = result.data
                                                val allow = DeviceVersionUtils.getVersionString4(result.data.appVersion)
                                                val comparison = "V1.0.9B2"
                                                val judge = allow.isGreaterThan(comparison)
                                                if (judge){
                                                    ARouter
                                                        .getInstance()
                                                        .build("/app/activity/card/access_card")
                                                        .withInt("PARAM_DEVICE_INDEX", index)
                                                        .navigation()
                                                }else{
                                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                                }
                                            }

                                        }
                                    }
                                }else{
                                    binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 0.5f
                                }
                            }
                        }
                    }
                }
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentSoundRecorder.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentSoundRecorder.setOnClickListener {
                    // Recordings can be fetched from any TA700, but from a TA3000 only when its
                    // version is above V1.0.9B83. This test uses deviceType rather than the name,
                    // so TA3700 gets the unsupported toast. The upload runs on an IO scope, and
                    // its callback hides the loader and shows either the success toast or the
                    // unknown-error toast.
                    if (bondDevice?.deviceType == DeviceType.TA700 ||
                        (bondDevice?.deviceType == DeviceType.TA3000 && bondDevice?.getWatchVersion()?.isGreaterThan("V1.0.9B83") == true)
                    ) {
                        showLoading()
                        // showLoading runs on the main thread before the IO coroutine starts. The
                        // handler's callback receives true or false, which picks the toast.
                        CoroutineScope(Dispatchers.IO).launch {
                            uploadRecordDataFromWatchHandler.uploadRecordDataFromWatch(this@DeviceDetailsActivity, index) {
                                hideLoading()
                                if (it) showToast(getString(R.string.handle_success))
                                else showToast(getString(R.string.error_unknown))
                            }
                        }
                    }else{
                        launchMain {
                            showToast(getString(R.string.nonsupport_device))
                        }
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentSoundRecorder.alpha = 0.5f
            }

            // The track and music tiles work only for TA3000 and TA3700. Other names get the
            // unsupported toast, which the track tile builds with Toast directly and the music
            // tile shows through showToast.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.setOnClickListener {
                    when {
                        bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true -> ARouter
                            .getInstance()
                            .build("/app/activity/cloud_locus")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()

                        else -> Toast.makeText(this, com.velretra.base.getString(R.string.nonsupport_device),
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.setOnClickListener {
                    when {
                        bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true -> {
                            ARouter
                                .getInstance()
                                .build("/app/activity/music_list")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                        else -> showToast(com.velretra.base.getString(R.string.nonsupport_device))
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.setOnClickListener {
                    // Training plan: only TA3000, not TA3700, opens the plan-library page, and
                    // only when its app version is above V1.0.8B10. The version comes from the
                    // cached deviceInfo, or from a new watch read whose answer is then cached.
                    if (bondDevice?.name?.contains("TA3000") == true){
                        val deviceInfo = deviceInfo
                        if (deviceInfo != null){
                            val deviceVersion = deviceInfo.appVersion
                            val allow = DeviceVersionUtils.getVersionString4(deviceVersion)
                            val comparison = "V1.0.8B10"
                            val result = allow.isGreaterThan(comparison)
                            if (result){
                                val language = Locale.getDefault().language
                                val theme = App.application.isNightModeActive(this)
                                val userInfo = GlobalObject.getUserInfo()
                                val params = mapOf(
                                    "token" to userInfo?.token,
                                    "theme" to theme,
                                    "lang" to language
                                )
                                val url = URLUtils.buildUrlWithParams(CommonConst.URL_PLAN_LIBRARY,params)
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/privacy_policy")
                                    .withString("PARAM_URL", url)
                                    .navigation()
                            }else{
                                CoroutineScope(Dispatchers.Main).launch {
                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                }
                            }

                        }else{
                            CoroutineScope(Dispatchers.Main).launch {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("read device info error")
                                    return@launch
                                }
                                this@DeviceDetailsActivity.deviceInfo = result.data
                                val allow = DeviceVersionUtils.getVersionString4(result.data.appVersion)
                                val comparison = "V1.0.8B10"
                                val judge = allow.isGreaterThan(comparison)
                                if (judge){
                                    val language = Locale.getDefault().language
                                    val theme = App.application.isNightModeActive(this@DeviceDetailsActivity)
                                    val userInfo = GlobalObject.getUserInfo()
                                    val params = mapOf(
                                        "token" to userInfo?.token,
                                        "theme" to theme,
                                        "lang" to language
                                    )
                                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_PLAN_LIBRARY,params)
                                    ARouter
                                        .getInstance()
                                        .build("/app/activity/privacy_policy")
                                        .withString("PARAM_URL", url)
                                        .navigation()
                                }else{
                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                }
                            }
                        }
                    }else{
                        showToast(getString(R.string.nonsupport_device))
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.alpha = 0.5f
            }
        }
    }

    /**
     * Fills the firmware, resource, MAC and self-test rows and wires the unbind button. Watches
     * get red points from isWatchUpdate and isSourceUpdate and a tappable resource row. Other
     * types hide the resource row and both firmware markers, and a firmware tap shows the
     * no-update toast. The unbind button is wired even while bondDevice is null.
     */
    private fun initDeviceOther() {
        bondDevice?.let {
            if(it!=null && it.type==0){

                // The firmware text comes from the device object. displayWatchVersion overwrites
                // it whenever EVENT_WATCH_VERSION arrives.
                binding.viewDetailsOther.tvDeviceFirmwareVersion.text = bondDevice?.firmwareVersion

                val hasWatchUpdate = bondDevice?.isWatchUpdate ?: false
                if(hasWatchUpdate){
                    binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.VISIBLE
                    binding.viewDetailsHeader.cardNewVersion.visibility = View.VISIBLE
                }else{
                    binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
                    binding.viewDetailsHeader.cardNewVersion.visibility = View.GONE
                }

                // Both the firmware row and the header's new-version card call showDFUView, which
                // runs its own Bluetooth check before it navigates.
                binding.viewDetailsOther.constraintFirmwareUpdate.setOnClickListener {
                    showDFUView()
                }

                binding.viewDetailsOther.constraintResourceUpdate.visibility = View.VISIBLE
                val hasSourceUpdate = bondDevice?.isSourceUpdate ?: false
                if(hasSourceUpdate){
                    binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.VISIBLE
                }else{
                    binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.GONE
                }
                // Resource row. For TA806 a tap sets isUpdateSrc and launches the upgrade check;
                // its answer reaches the serverResourceVersionLiveData observer, which starts the
                // download. Every other watch opens the resource upgrade screen for this index.
                binding.viewDetailsOther.constraintResourceUpdate.setOnClickListener {
                    if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                        if(bondDevice?.name?.contains("TA806") == true){
                            if(BleDeviceManager.checkBleValid(bondDevice, this, true) && bondDevice?.state == DeviceState.READYSEND) {
                                showLoading()
                                isUpdateSrc = true
                                //给手表发送请求
                                launchIO(updateSourceAction(this@DeviceDetailsActivity))
                                dismissLoading()
                            }
                        }else {
                            ARouter.getInstance().build("/app/activity/watch_source_upgrade")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                    }

                }

                // The MAC is shown as stored on the device, the same way for watches and for other
                // types.
                binding.viewDetailsOther.tvDeviceMacValue.text = bondDevice?.address
                when {
                    // The self-test row appears only on a connected TA700 whose known app version
                    // is above V1.0.5B6, and it is hidden while deviceInfo is null. When the
                    // Bluetooth check fails or the watch is not ready, the row keeps its previous
                    // visibility.
                    bondDevice?.name?.contains("TA700") == true -> {
                        if(BleDeviceManager.checkBleValid(bondDevice, this, false) && bondDevice?.state == DeviceState.READYSEND){
                            if(deviceInfo != null) {
                                val version = DeviceVersionUtils.getVersionString4(deviceInfo!!.appVersion)
                                val isNeedUpdate = version.isGreaterThan("V1.0.5B6")
                                if(true == isNeedUpdate){
                                    launchMain {
                                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.VISIBLE
                                        // The state is checked again at tap time. A disconnected
                                        // watch or a running sync stops with a toast before the
                                        // self-test screen opens.
                                        binding.viewDetailsOther.constraintDeviceTesting.setOnClickListener {
                                            if (!BleDeviceManager.checkDeviceConnectState(bondDevice, false)) {
                                                val message = getString(R.string.disconnect_tip)
                                                showToast(message)
                                                return@setOnClickListener
                                            }
                                            if(bondDevice?.isSyncing == true){
                                                val message = getString(R.string.synchronizing_please_wait)
                                                showToast(message)
                                                return@setOnClickListener
                                            }
                                            //跳转到设备自测
                                            ARouter.getInstance()
                                                .build("/app/activity/devicetesting/device_testing")
                                                .withInt("PARAM_DEVICE_INDEX", index)
                                                .navigation()
                                        }
                                    }
                                }else{
                                    launchMain {
                                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                                    }
                                }
                            }else{
                                launchMain {
                                    binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // TA3000, and any watch name not handled above, always hides the self-test
                    // row.
                    bondDevice?.name?.contains("TA3000") == true -> {
                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                    }
                    else -> {
                        binding.viewDetailsOther.constraintDeviceTesting.visibility = View.GONE
                    }
                }
            }else{
                // Non-watch devices have no resource or firmware upgrade here. Both markers are
                // hidden, and a firmware tap only says there is nothing to update.
                binding.viewDetailsOther.constraintResourceUpdate.visibility = View.GONE
                binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
                binding.viewDetailsHeader.cardNewVersion.visibility = View.GONE

                binding.viewDetailsOther.tvDeviceFirmwareVersion.text = bondDevice?.firmwareVersion

                binding.viewDetailsOther.constraintFirmwareUpdate.setOnClickListener {
                    showToast(getString(R.string.no_data_update))
                }

                binding.viewDetailsOther.tvDeviceMacValue.text = bondDevice?.address
            }
        }

        binding.viewDetailsOther.btnUnbind.setOnClickListener {
            // The message choice is the same as for the unbind entry of onMoreItemClick. Here,
            // though, the confirmation goes to UnbindDialogListener instead of an inline listener,
            // and the titles come from the base getString.
            val msgResId = when {
                bondDevice?.name?.contains("TA700") == true -> R.string.message_dialog_unbound1
                bondDevice?.name?.contains("TA3000") == true -> R.string.message_dialog_unbound1
                bondDevice?.name?.contains("TA3700") == true -> R.string.message_dialog_unbound1
                else -> R.string.message_dialog_unbound
            }
            val message = getString(msgResId)
            KDialogHelper.showConfirmDialog(this, getAppString(R.string.unbind), message, getAppString(R.string.unbound_conmmit), getAppString(R.string.cancel), unbindListener())
        }
    }

    /**
     * Opens the firmware screen for this index only when the Bluetooth check passes. TA806 goes to
     * the system-update route and any other device to the firmware-upgrade route.
     */
    fun showDFUView() {
        if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
            if(bondDevice?.name?.contains("TA806") == true){
                ARouter.getInstance().build("/app/activity/watch_system_update")
                    .withInt("PARAM_DEVICE_INDEX", index)
                    .navigation()
            }else {
                ARouter.getInstance().build("/app/activity/watch_firmware_upgrade").withInt(
                    "PARAM_DEVICE_INDEX", index
                )
                    .navigation()
            }
        }
    }




    /**
     * Downloads the resource file named in the server answer and then writes it to the watch. The
     * dialog opens before the download starts, so progress callbacks already have a widget to
     * update.
     */
    private fun doResourceUpgradeLogic(resourceInfo: ResourceUpdateInfo) {
        val resUrl = resourceInfo.updateInfo.downloadUrl
        showResourceDownloadDialog()
        var resFileName  = FileUtils.getFileNameFromPath(resUrl)
        // The file keeps the name that FileUtils takes from the URL path. When that gives null, it
        // is saved as resource.bin.
        val finalFileName = resFileName?:"resource.bin"
        //开始下载
        getUpgradeViewModel().downloadFile(resUrl, finalFileName, object : IDownloadListener{
            override fun onStart() {
                super.onStart()
            }

            override fun onProgress(progress: Int) {
                Log.d(TAG, "download watch resource file onProgress:$progress" + ",   totalProgress=${progress * 0.2}%")

                // The download fills only the first fifth of the bar, and the product is cut to an
                // Int: 37 percent downloaded gives 7.4, shown as 7.
                downloadProgress?.setProgress((0.2 * progress).toInt())
            }

            // The finished name is resolved to the app's private files directory with
            // getFileStreamPath. The write then starts with the resource address from the same
            // server answer.
            override fun onFinish(file: String) {
                super.onFinish(file)
                isResourceDownloading = false
                val path = getFileStreamPath(file).path
                Log.d(TAG, "Download finish at:$path")
                writeResourceToWatch(File(path), resourceInfo.resourceAddress, bondDevice)
            }

            // A download error resets the flag, closes the dialog and shows the failure toast on
            // the main thread. No write is attempted.
            override fun onError(exception: Exception) {
                super.onError(exception)
                launchMain {
                    isResourceDownloading = false
                    Log.e(TAG, "download watch resource file error", exception)
                    downloadDialog?.dismiss()
                    showToast(getString(R.string.res_update_fail))
                }
            }
        })
    }

    /**
     * A resource address of 0 or below is refused before any write: the dialog closes and the
     * failure toast is shown. Otherwise the view model writes the file, and its progress fills the
     * rest of the bar as 20 + 0.8 × progress, so 50 percent written shows 60 and 100 percent shows
     * 100.
     */
    private fun writeResourceToWatch(file: File, resAddress: Int, device: BaseDeviceInfo?) {
        if (resAddress <= 0) {
            downloadDialog?.dismiss()
            showToast(getString(R.string.res_update_fail))
            return
        }
        getUpgradeViewModel().writeResourceToWatch(file,resAddress, device, object : IUpgradeProgressListener{
            override fun onStart() {
                super.onStart()
            }
            override fun onProgress(progress: Int) {
                launchMain {
                    // the download covers the first 20% of the total progress
                    downloadProgress?.setProgress((20 + progress * 0.8).toInt())
                }
            }

            override fun onError(exception: Exception) {
                super.onError(exception)
                launchMain {
                    Log.e(TAG, "write watch resource error", exception)
                    downloadDialog?.dismiss()
                    showToast(getString(R.string.res_update_fail))
                }
            }

            // Success is handed to onResourceSuccessEnd, which moves to the main thread itself.
            override fun onFinish() {
                super.onFinish()
                onResourceSuccessEnd()
            }
        } )
    }

    /**
     * Marks the resource as current on the device and posts EVENT_SOURCE_UPGRADE_CHANGE with
     * false, so that onResourceUpgradeChange here drops the red point. The dialog then shows 100
     * and the finished text.
     */
    private fun onResourceSuccessEnd() {
        launchMain {
            bondDevice?.run {
                sourceUpdate = false
            }
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SOURCE_UPGRADE_CHANGE).setData(false).post()
            downloadProgress?.progress = 100
            downloadStateTextView?.text = getString(R.string.update_finish)
            // delay suspends only this coroutine, so the finished state stays visible for 700 ms
            // while the UI keeps responding, and only then does the dialog close and the toast
            // appear.
            delay(700)
            downloadDialog?.dismiss()
            showToast(getString(R.string.res_update_finish))
        }
    }

    /**
     * Sets the downloading flag and opens the progress dialog, then looks up its circle and tip
     * views by id. If the layout lacks those ids, the fields stay null and later updates have no
     * effect.
     */
    private fun showResourceDownloadDialog() {
        isResourceDownloading = true
        downloadDialog = DialogManager.showDownloadProgressDialog(this)
        downloadProgress = downloadDialog?.findViewById(R.id.downloadCircleProgress)
        downloadStateTextView = downloadDialog?.findViewById(R.id.downloadTipTextView)
        downloadStateTextView?.text = getString(R.string.res_updating)
    }

    /**
     * Shows the ECG guide. Pressing OK stores KEY_GUIDE_ECG as false in shared preferences.
     */
    fun showGuideDialog() {
        DialogManager.showGuideDialog(this, R.layout.dialog_guide_ecg, Gravity.CENTER, object : OnOKClickListener {
            override fun onOKClickListener() {
                SharedPreferenceUtils.putBoolean(this@DeviceDetailsActivity, "KEY_GUIDE_ECG", false)
            }
        })
    }

    /**
     * Removes the device from local state, the server and Bluetooth, in this order. The ECG
     * reference is dropped for type 1 and the device is removed from boundDeviceList. If it was
     * master, the role passes to the first remaining type 0 watch, which is cast by name and
     * stored. With no master left, EVENT_WATCH_DISCONNECTED is posted with index. Then the
     * database rows with its name are deleted and the list refresh is posted. Finally the server
     * unbind and the Bluetooth unpair run, the device is disconnected and cleared, and the screen
     * finishes.
     */
    internal suspend fun unboundDevice() {
        if (bondDevice == null) return
        if (bondDevice?.type == 1) {
            BoundDeviceManager.ecg902Device = null
        }
        // The device is removed before the master search, so the one being unbound cannot be
        // picked again.
        BoundDeviceManager.boundDeviceList.remove(bondDevice)
        if (bondDevice != null && bondDevice!!.master) {
            BoundDeviceManager.masterDevice = null
            // Example: unbinding the master TA900 from [ECG, TA900, TA2000, TA806] leaves [ECG,
            // TA2000, TA806], and the TA2000 becomes master because it is the first type 0 entry.
            // The name decides whether the new master is cast to Watch900 or Watch2000.
            BoundDeviceManager.boundDeviceList.iterator().asSequence().firstOrNull { it.type == 0 }?.let {
                it.master = true
                when {
                    it.name.contains("TA806") or it.name.contains("TA900") or it.name.contains("TA600") -> {
                        BoundDeviceManager.masterDevice = it as Watch900
                    }
                    it.name?.contains("TA610")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch900
                    }
                    it.name?.contains("TA2000")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                    it.name?.contains("TA700")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                    it.name?.contains("TA3000")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                    it.name?.contains("TA3700")==true -> {
                        BoundDeviceManager.masterDevice = it as Watch2000
                    }
                }
                storeInfoToDatabase(it)
            }
        }
        // masterDevice is also null when no master existed before. A remaining master that was not
        // this device keeps it set, and then no disconnect event is sent.
        if (BoundDeviceManager.masterDevice == null)
        {
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_DISCONNECTED).setData(index).post()
        }
        //更新数据库，删除相关的设备信息。
        bondDevice?.name?.let { AppDatabase.getBleDeviceDao().deleteDeviceBy(it) }
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_DEVICE_LIST).setData(true).post()
        //先通知服务器取消绑定
        bondDevice?.address?.let {
            UserRepository.getInstance().unbindWatch(it)
        }
        // 后做本地取消绑定操作
        bondDevice?.let {
            // An empty address is passed to unpairDevice when none is known. Disconnect and
            // clearing run only after unbindWatch and unpairDevice have returned.
            it.btManager?.unpairDevice(it.address?:"")
        }
        bondDevice?.disconnect()
        // The field is cleared before finish, so handlers that still fire meet a null device and
        // their ?. chains skip the device updates.
        bondDevice = null
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_BLE_SERVICE).setData(true).postSticky()
        finish()
    }
    /**
     * Asks the user to confirm the master change, with cancel passed as the first button label and
     * confirm as the second. A button value of 1 runs the master-device coroutine on IO. Any other
     * value stores the current device to the database, which expects bondDevice to be set.
     */
    private fun showSetMasterDevice() {
        Log.d(TAG, "Set as Master Device.")
        KDialogHelper.showConfirmDialog(
            this,
            getString(R.string.title_dialog_master_device),
            getString(R.string.message_dialog_master_device1),
            getString(R.string.cancel),
            getString(R.string.confirm),
            object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    if (button == 1) {
                        launchIO(showSetMasterDeviceClick())
                    } else {
                        storeInfoToDatabase(bondDevice!!)
                    }
                }

            })
    }

    /**
     * Entry point used by unboundDevice and the master dialog. The write runs in a new IO
     * coroutine, so the caller does not wait for it.
     */
    fun storeInfoToDatabase(device: BaseDeviceInfo) {
        launchIO(storeInfoToDatabaseAction(device))
    }

    /**
     * Connection changes rebuild only the tiles, whose brightness and listeners depend on the
     * Bluetooth check. The Bluetooth, sync and model events below refresh the header.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_CONNECTED)
    fun onWatchConnected(data: Any?) {
        initDeviceFunction()
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(data: Any?) {
        initDeviceFunction()
    }

    /**
     * Bluetooth on and off both rebuild the header, which shows the check-Bluetooth text while the
     * adapter is off.
     */
    @KSubscriber(tag = EventMessage.EVENT_BLE_ON)
    fun onBleOn(data: Any?) {
        initDeviceHeader()
    }

    @KSubscriber(tag = EventMessage.EVENT_BLE_OFF)
    fun onBleOff(data: Any?) {
        initDeviceHeader()
    }

    /**
     * initDeviceHeader reads the step from bondDevice.progress, so this event serves only as a
     * trigger to redraw the header.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_PROGRESS)
    fun onWatchSyncProgress(progress: Int) {
        initDeviceHeader()
    }

    @KSubscriber(tag = EventMessage.EVENT_WATCH_VERSION)
    fun displayWatchVersion(data: Any?) {
        // The payload's toString is shown as the firmware version and replaces the value set by
        // initDeviceOther.
        binding.viewDetailsOther.tvDeviceFirmwareVersion.text = data.toString()
    }

    /**
     * A model change can change the skin market and which faces fit, so the header is rebuilt and
     * the dial list is requested again for the new model. The answer rebuilds the header once more
     * through the watchSkinList3 observer.
     */
    @KSubscriber(tag = EventMessage.EVENT_REFRESH_WATCH_MODEL)
    private fun updateWatchModel(data: Any?) {
        initDeviceHeader()
        skinViewModel.queryDialListLast(bondDevice?.model ?: "")
    }

    /**
     * TH902 returns at once. The Watch900 group answers with findWatch(false), unlike the true
     * passed by the find-watch tile, and the Watch2000 group answers with foundWatchOrPhone. Names
     * in neither group do nothing, and a failed cast is only logged.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SEARCH_START)
    fun onWatchFind(data: Any?) {
        try {
            if (bondDevice?.name?.contains("TH902") == true) {
                return
            }
            // TA806/TA900/TA600/TA610 are Watch900 devices, TA700/TA3000/TA3700 are Watch2000 devices
            if (bondDevice?.name?.contains("TA806") == true ||
                bondDevice?.name?.contains("TA900") == true ||
                bondDevice?.name?.contains("TA600") == true ||
                bondDevice?.name?.contains("TA610") == true
            ) {
                (bondDevice as Watch900).findWatch(false)
                return
            } else if (bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true ||
                bondDevice?.name?.contains("TA3700") == true
            ) {
                (bondDevice as Watch2000).foundWatchOrPhone()
            }
        } catch (e: Exception) {
            Log.e(TAG, "onWatchFind异常:$e")
        }
    }

    /**
     * Battery events carry an Int percentage. A null payload is shown as 0, and a payload of
     * another type fails the cast.
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_ECG_BATTERY)
    fun displayEcgBattery(data: Any?) {
        binding.viewDetailsHeader.progressHeaderDeviceBattery.progress = (data ?: 0) as Int
        binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
            String.format(getString(R.string.battery), data ?: 0)
    }

    /**
     * Same display as the ECG battery, fed here by the battery message that initView posts after
     * reading a watch.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_BATTERY)
    fun displayBattery(data: Any?) {
        binding.viewDetailsHeader.progressHeaderDeviceBattery.progress = (data ?: 0) as Int
        binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
            String.format(getString(R.string.battery), data ?: 0)
    }

    /**
     * Only a watch stores the flag on the device and shows it. For other types, or with no device,
     * both markers are hidden whatever the payload says.
     */
    @KSubscriber(tag = EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
    fun onFirmwareUpgradeChange(isNewUpgrade: Boolean) {
        if (bondDevice != null && (bondDevice?.type ?: 0) == 0) {
            bondDevice?.isWatchUpdate = isNewUpgrade
            binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility =
                if (isNewUpgrade) View.VISIBLE else View.GONE
            binding.viewDetailsHeader.cardNewVersion.visibility =
                if (isNewUpgrade) View.VISIBLE else View.GONE
        } else {
            binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility = View.GONE
            binding.viewDetailsHeader.cardNewVersion.visibility = View.GONE
        }
    }

    /**
     * Stores the flag on the device, if there is one, and mirrors it in the GNSS red point.
     */
    @KSubscriber(tag = EventMessage.EVENT_GNSS_UPGRADE_CHANGE)
    fun onGnssUpgradeChange(gnssStatus: Boolean) {
        bondDevice?.isGnssUpdate = gnssStatus
        binding.viewDetailsFunction.ivFragmentDeviceGnssRedPoint.visibility =
            if (gnssStatus) View.VISIBLE else View.GONE
    }

    /**
     * onResourceSuccessEnd also fires this event with false after a finished write, which clears
     * the point here.
     */
    @KSubscriber(tag = EventMessage.EVENT_SOURCE_UPGRADE_CHANGE)
    fun onResourceUpgradeChange(isUpgrade: Boolean) {
        bondDevice?.isSourceUpdate = isUpgrade
        binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility =
            if (isUpgrade) View.VISIBLE else View.GONE
    }

    /**
     * A finished sync refreshes the header, which shows the last-sync line again once isSyncing is
     * false, and it also refreshes the tiles.
     */
    @KSubscriber(tag = EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
    fun onSyncDataFinish(data: Boolean) {
        initDeviceHeader()
        initDeviceFunction()
    }

    /**
     * The pair is shown as second over first: Pair(10, 3) displays "3/10". The label is made
     * visible, and the step-40 branch of initDeviceHeader leaves it that way.
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_SPORT_NUM)
    private fun dataTransmissionTip2(value: Pair<Int, Int>) {
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility = View.VISIBLE
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text =
            String.format("%d/%d", value.second, value.first)
    }

    /**
     * Maps the GNSS transfer percentage onto the 70–80 part of the bar: 45.5 gives 4 + 70 = 74,
     * and the label shows "45.50%".
     */
    @KSubscriber(tag = EventMessage.EVENT_WATCH_SYNC_GNSS_PER)
    private fun dataTransmissionTip3(value: Double) {
        ecgPro = value
        binding.viewDetailsHeader.progressFragmentDeviceSync.progress = (ecgPro * 0.1).toInt() + 70
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.visibility = View.VISIBLE
        binding.viewDetailsHeader.tvFragmentDeviceSyncNumTip.text = String.format(
            "%1$.2f%%", value
        )
    }
}
