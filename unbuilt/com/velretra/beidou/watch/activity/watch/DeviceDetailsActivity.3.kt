package com.velretra.beidou.watch.activity.watch

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.blemodel.FirmwareBleModel
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener

/**
 * Device details screen. It shows battery, firmware, resource, GNSS and watch-face state for
 * bondDevice and starts the upgrade checks that fit its model family.
 */
class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(), OnMoreItemClickListener {

    companion object {
        private val TAG = DeviceDetailsActivity::class.java.simpleName
    }
    /**
     * When this is null, no model branch matches, the dial list is queried with an empty model and
     * no pairing is attempted.
     */
    var bondDevice: BaseDeviceInfo? = null


    @JvmField
    var hasNewFirmwareVersion = false
    private var isUpdateSrc = false
    private var watchSkinList = mutableListOf<WatchSkinItemInfo>()


    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding.viewDetailsOther.ivFragmentDeviceFirmwareRedPoint.visibility =
            if (hasNewFirmwareVersion) View.VISIBLE else View.INVISIBLE
        binding.viewDetailsHeader.cardNewVersion.visibility =
            if (hasNewFirmwareVersion) View.VISIBLE else View.INVISIBLE
        // The GNSS point stays hidden until gnssUpdate reports a result.
        binding.viewDetailsFunction.ivFragmentDeviceGnssRedPoint.visibility = View.GONE
        // The resource point starts hidden and is shown only by the resource or font/image check
        // observers.
        binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.INVISIBLE


        initDeviceHeader()
        initDeviceFunction()
        initDeviceOther()


        // A null value means the resource check failed, so isUpdateSrc is reset. When isUpdateSrc
        // is set, a new version starts the upgrade; otherwise it only shows the red point.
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

        // The resource point is also driven by the font/image check, so whichever observer fires
        // last sets its visibility.
        getFirmwareUpgradeViewModel().sourceFirmwareInfo.observe(this) {
            dismissLoading()
            if (it.isUpgradeFont || it.isUpgradeImg) {
                binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.VISIBLE
            } else {
                binding.viewDetailsOther.ivFragmentDeviceResourceRedPoint.visibility = View.GONE
            }
        }

        getFirmwareUpgradeViewModel().battery.observe(this) {
            binding.viewDetailsHeader.progressHeaderDeviceBattery.progress = it!!
            binding.viewDetailsHeader.tvHeaderDeviceBattery.text =
                String.format(getString(R.string.battery), it)
        }

        getGnssViewModel().gnssUpdate.observe(this) {
            dismissLoading()
            binding.viewDetailsFunction.ivFragmentDeviceGnssRedPoint.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // A result of 1 means success. The header is built again because initDeviceHeader ran
        // before the skin list arrived.
        getSkinViewModel().watchSkinList3.observe(this) { it ->
            dismissLoading()
            if (it.result != 1) {
                Log.e(TAG, "watchSkinList get error.")
            } else {
                val info = it.getInfo<MutableList<WatchSkinItemInfo>>()
                if (info != null) {
                    watchSkinList = info
                    initDeviceHeader()
                }
            }
        }

        // 去检查固件升级
        if (bondDevice?.name?.contains("TA806") == true) {
            if (BleDeviceManager.checkBleValid(bondDevice, this, true)) {
                // Checks run only once the device is ready to send.
                if (bondDevice?.state == DeviceState.READYSEND) {
                    showLoading()
                    launchIO {
                        try {
                            // 读取设备信息
                            FirmwareBleModel(this@DeviceDetailsActivity, bondDevice!!).readDeviceInfo()
                            getUpgradeViewModel().checkResourceVersionUpgrade(getBondDevice())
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

                            getFirmwareUpgradeViewModel().checkImageFontUpgrade(getBondDevice())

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

                            // TA600 and TA610 check both GNSS and image/font resources.
                            getGnssViewModel().checkGnssUpgrade(this@DeviceDetailsActivity, bondDevice!!)
                            getFirmwareUpgradeViewModel().checkImageFontUpgrade(getBondDevice())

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
                                showLoading()
                            }

                            getGnssViewModel().checkGnssUpgrade(this@DeviceDetailsActivity, bondDevice!!)
                            getFirmwareUpgradeViewModel().checkImageFontUpgrade(getBondDevice())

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
            // Pairing is attempted only for TA700, TA3000 and TA3700 in the ready-to-send state; a
            // missing name or address is passed as an empty string.
            if (bondDevice?.name?.contains("TA700") == true
                || bondDevice?.name?.contains("TA3000") == true
                || bondDevice?.name?.contains("TA3700") == true){
                if (bondDevice?.state == DeviceState.READYSEND) {
                    bondDevice?.btManager?.pairDevice(bondDevice?.name?:"", bondDevice?.address?:"")
                }
            }
        }

    }

}
