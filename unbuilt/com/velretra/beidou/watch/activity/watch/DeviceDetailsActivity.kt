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
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import com.velretra.beidou.watch.viewmodel.BleDeviceViewModel
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.viewmodel.GnssViewModel
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import kotlinx.coroutines.Job

class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(),
    OnMoreItemClickListener {

    var bondDevice: BaseDeviceInfo? = null
    var deviceInfo: BleResponseOuterClass.BleResponse.DeviceInfo? = null
    var ecgPro = 0.0
    private var isUpdateSrc = false
    /**
     * Exposed as a plain field with no getter or setter, so Java callers read and write it
     * directly.
     */
    @JvmField
    var hasNewFirmwareVersion = false
    var syncJob: Job? = null
    @JvmField
    var index = -1
    private var downloadProgress: RoundProgressBarWidthNumber? = null
    private var downloadDialog: Dialog? = null
    private var downloadStateTextView: TextView? = null
    private var watchSkinList = mutableListOf<WatchSkinItemInfo>()
    var watchVersion = "V1.0.0B5"

    /**
     * Created lazily on first access and kept in the activity's ViewModelStore, so the factory
     * lambda runs only when no instance survived a configuration change; the same holds for the
     * other view models below.
     */
    internal val bleDeviceViewModel by viewModels<BleDeviceViewModel> {
        ViewModelFactory.build { BleDeviceViewModel() }
    }

    private val upgradeViewModel by viewModels<UpgradeViewModel> {
        ViewModelFactory.build { UpgradeViewModel() }
    }

    private val firmwareUpgradeViewModel by viewModels<FirmwareUpgradeViewModel> {
        ViewModelFactory.build { FirmwareUpgradeViewModel() }
    }

    private val gnssViewModel by viewModels<GnssViewModel> {
        ViewModelFactory.build { GnssViewModel() }
    }

    private val skinViewModel by viewModels<WatchSkinViewModel> {
        ViewModelFactory.build { WatchSkinViewModel() }
    }

    companion object {
        internal val TAG = "DeviceDetailsActivity"
        /**
         * Held in the companion, so one flag is shared by every instance of this screen and
         * outlives a recreated activity until the process ends.
         */
        private var isResourceDownloading = false
        private const val RESOURCE_ZIP_FILE_NAME = "resource.bin"
    }

}
