/*
 * Builds a debug screen whose rows are shown, hidden and wired by checking substrings of the
 * master bound device's name. On start, initData sets each row's visibility, then reads live state
 * from the watch in a background coroutine: high-performance mode for TA900, and AI assistant
 * status for TA700 on new enough firmware. Results are posted back to the switches on the main
 * thread. Click handlers mostly pass BleDeviceManager.checkBleValid before talking to the device
 * or routing by ARouter path, and switches that cannot be applied are flipped back to their
 * previous state. setHighMode and setMapFormat run the device calls off the main thread behind a
 * loading indicator, and onDestroy clears two global flags.
 */
package com.velretra.beidou.watch.activity.debug

import android.app.Dialog
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.databinding.ActivityDebugViewBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.SharedPreferenceUtils
import java.util.Locale

class DebugViewActivity : BaseHeaderActivity<ActivityDebugViewBinding>() {

    private val TAG = "DebugViewActivity"
    override fun initData() {
        setTitle(resources.getString(R.string.debug))
        // Start from the cached value so the switch shows a state at once; the TA900 read below
        // overwrites it only if it succeeds.
        binding.highModeSwitch.isChecked = GlobalObject.isHighMode()
        // A missing device or name makes the safe call yield null, which is not == true, so every
        // model-gated row is hidden when nothing is bound.
        binding.highModeView.visibility = if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true) View.VISIBLE else View.GONE
        binding.switchAiAssistant.visibility = if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true) View.VISIBLE else View.GONE
        binding.mapFormatTv.visibility = if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true) View.VISIBLE else View.GONE
        // The map connect row is shown for either TA900 or TA2000, unlike the format row above,
        // which is TA900 only.
        binding.mapConnectView.visibility = if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true ||
                BoundDeviceManager.getMasterDevice()?.name?.contains("TA2000") == true) View.VISIBLE else View.GONE

        if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true){
            // The live read is attempted only when checkBleValid returns true; otherwise the
            // switch keeps the cached value from above.
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                launchIO {
                    try {
                        // readHighMode runs inside launchIO, and the result is applied through
                        // withMain because views must be touched on the main thread; any
                        // exception, including a failed cast, is only logged and the cached state
                        // stays.
                        val isHighMode = (BoundDeviceManager.getMasterDevice() as Watch900).readHighMode()
                        Log.d(TAG,"高性能模式状态："+isHighMode)
                        withMain {
                            binding.highModeSwitch.isChecked = isHighMode
                        }
                    }catch (e: Exception){
                        Log.e(TAG,"状态读取失败:"+e)
                    }
                }
            }
        }
        // These rows are hidden on every model, so their click handlers further down are wired but
        // not shown to the user.
        binding.flashView.visibility = View.GONE
        binding.logView.visibility = View.GONE
        binding.logDebugView.visibility = View.GONE
        binding.msgView.visibility = View.GONE
        binding.tvDealData700.visibility = View.GONE
        binding.tvGomore.visibility = View.GONE
        binding.tvBaiduMapVerify.visibility = View.GONE
        binding.tvSleepLog.visibility = View.GONE
        binding.tvTestUpgradeDfu.visibility = View.GONE
        binding.tvSleepApnea.visibility = View.GONE
        binding.kalmanView.visibility = View.GONE
        binding.tvMusicPlayer.visibility = View.GONE

        if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true){
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                launchIO {
                    try {
                        var deviceInfo = (BoundDeviceManager.getMasterDevice() as Watch2000).getDeviceInfo()
                        // A null device info ends the coroutine, leaving the switch visibility as
                        // set for TA700 above and its checked state untouched.
                        deviceInfo?:return@launchIO
                        deviceInfo?.run {
                            var version = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
                            // The AI assistant status is only readable on firmware newer than V1.0.5B14
                            val aiAssistant = if(version.isGreaterThan("V1.0.5B14", false, true)){
                                (BoundDeviceManager.getMasterDevice() as Watch2000).getAiAssistantStatus()
                            }else{
                                // Older firmware hides the switch even though the TA700 check
                                // above showed it, and the early return skips the status read.
                                withMain {
                                    binding.switchAiAssistant.visibility = View.GONE
                                }
                                return@launchIO
                            }
                            withMain {
                                binding.switchAiAssistant.visibility = View.VISIBLE
                                // A null status is shown as unchecked.
                                binding.switchAiAssistant.isChecked = aiAssistant?:false
                            }
                        }
                    }catch (e: Exception){

                        Log.e(TAG,"AI语音助手状态读取失败:"+e)
                    }
                }
            }
        }
        // By the time this runs the click has already toggled isChecked, so each rejection flips
        // it back; e.g. tapping an unchecked switch with no bound devices makes it true, shows the
        // toast, then resets it to false.
        binding.switchAiAssistant.setOnClickListener {
            if(BoundDeviceManager.getBoundDeviceList().isEmpty()){
                showToast(com.velretra.base.getString(R.string.please_connect_device))
                binding.switchAiAssistant.isChecked = !binding.switchAiAssistant.isChecked
                return@setOnClickListener
            }
            if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") != true){
                showToast(com.velretra.base.getString(R.string.nonsupport_device2))
                binding.switchAiAssistant.isChecked = !binding.switchAiAssistant.isChecked
                return@setOnClickListener
            }
            // The new state is sent without waiting for a reply; only a failed BLE check reverts
            // the switch.
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                (BoundDeviceManager.getMasterDevice() as Watch2000).sendAiAssistantSwitch(binding.switchAiAssistant.isChecked)

                // The dialog image follows the system language: "zh" and "ja" have their own
                // images, and any other language such as "fr" falls back to the English one.
                val aiImage = when(Locale.getDefault().language){
                    "zh"->{
                        R.mipmap.ic_ai_dialog
                    }
                    "ja"->{
                        R.mipmap.ic_ai_dialog_ja
                    }
                    else->{
                        R.mipmap.ic_ai_dialog_en
                    }
                }
                // The explanatory dialog appears only when turning the assistant on; its button
                // listener does nothing.
                if(binding.switchAiAssistant.isChecked)
                    DialogHelper.showNoteWithImageDialog3(this,
                        getString(R.string.ai_audio_dialog_tip),
                        getString(R.string.ai_audio_dialog_content),
                        image = aiImage,
                        isDisplay = false,
                        listener = object :OnDialogButtonClickListener{
                            override fun onClick(dialog: Dialog, button: Int, data: String) {

                            }
                        })
            }else{
                binding.switchAiAssistant.isChecked = !binding.switchAiAssistant.isChecked
            }
        }

        binding.kalmanView.isChecked = GlobalObject.isMapKalman
        // Opens the flash manager only after the BLE check passes; the same gate guards the
        // message and log screens below.
        binding.flashView.setOnClickListener{
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                ARouter.getInstance().build("/app/activity/flashmanager").navigation()
            }
        }
        // The new checked state is saved under "KEY_MAP_KALMAN" so it survives restarts, and is
        // mirrored into GlobalObject for the current run; no device is involved.
        binding.kalmanView.setOnClickListener {
            SharedPreferenceUtils.putBoolean(applicationContext,"KEY_MAP_KALMAN",binding.kalmanView.isChecked)
            GlobalObject.isMapKalman = binding.kalmanView.isChecked
        }
        binding.msgView.setOnClickListener{
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                ARouter.getInstance().build("/app/activity/msgdebug").navigation()
            }
        }
        binding.logView.setOnClickListener{
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                ARouter.getInstance().build("/app/activity/debuglog").navigation()
            }
        }
        // The log upload and log view screens open without any device check.
        binding.tvLog.setOnClickListener{
            ARouter.getInstance().build("/app/activity/debuglogupload").navigation()
        }
        binding.logDebugView.setOnClickListener{
            ARouter.getInstance().build("/app/activity/debuglogview").navigation()
        }


        // Passes the map install URL to the privacy policy route, which is given it as PARAM_URL.
        binding.mapConnectView.setOnClickListener{
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", CommonConst.MAP_INSTALL_URl)
                .navigation()
        }
        binding.mapFormatTv.setOnClickListener {
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                // The model is checked again after the BLE check, so a connected non-TA900 device
                // gets the unsupported-model toast instead of the dialog.
                if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true){
                    KDialogHelper.showConfirmDialog(this,getString(R.string.notice),getString(R.string.map_format_tip),getString(R.string.cancel),getString(R.string.formatting),object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            // Only button value 1 starts formatting; any other value does nothing.
                            if (button == 1) { // 设置
                                setMapFormat()

                            }
                        }
                    })
                }else{
                    showToast(resources.getString(R.string.nonsupport_model))
                }
            }
        }

        binding.highModeSwitch.setOnClickListener {
            if(BleDeviceManager.checkBleValid(
                    BoundDeviceManager.getMasterDevice(),
                    this,
                    true
                )){
                if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true){
                    // Turning the mode on needs confirmation; turning it off is sent at once.
                    if(binding.highModeSwitch.isChecked){
                        KDialogHelper.showConfirmDialog(this,getString(R.string.notice),getString(R.string.content_high_mode),getString(R.string.cancel),getString(R.string.open),object : OnDialogButtonClickListener {
                            override fun onClick(dialog: Dialog, button: Int, data: String) {
                                if (button == 1) { // 设置
                                    setHighMode()

                                }else{
                                    // Cancelling the dialog undoes the toggle the click already
                                    // made.
                                    binding.highModeSwitch.isChecked = !binding.highModeSwitch.isChecked

                                }
                            }
                        })
                    }else{
                        setHighMode()
                    }

                }else{
                    showToast(resources.getString(R.string.nonsupport_model))
                }
            }else{
                // A failed BLE check also undoes the toggle, so the switch keeps reflecting the
                // device.
                binding.highModeSwitch.isChecked = !binding.highModeSwitch.isChecked
            }
        }

        binding.tvDealData700.setOnClickListener{
            ARouter.getInstance().build("/app/activity/debugtest700").navigation()
        }
        binding.tvGomore.setOnClickListener{
            // The erase is offered for TA900, TA610 and TA600; any other model, or no device, gets
            // the unsupported toast.
            if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA900") == true
                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA610") == true
                || BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true){

                if(BleDeviceManager.checkBleValid(
                        BoundDeviceManager.getMasterDevice(),
                        this,
                        true
                    )){
                    launchIO {
                        // A single zero byte is written as the key, and the boolean result is both
                        // shown in a toast and logged.
                        val writeByte = byteArrayOf(0)
                        var f = (BoundDeviceManager.getMasterDevice() as Watch900).writeGomoreKey(writeByte)
                        launchMain {
                            showToast("gomorekey擦除："+f.toString())
                        }
                        Log.e(TAG,"gomorekey擦除："+f+"(true:成功。擦除后需重启手表)")
                    }
                }

            }else{
                launchMain {
                    showToast("不支持该设备")
                }
            }
        }
        binding.tvBaiduMapVerify.setOnClickListener{
            // The map verification screen is only for TA600.
            if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA600") == true){
                ARouter.getInstance().build("/app/activity/baidu").navigation()
            }else{
                showToast(resources.getString(R.string.nonsupport_model))
            }
        }
        binding.tvSleepLog.setOnClickListener{
            ARouter.getInstance().build("/app/activity/debugsleep").navigation()
        }
        binding.tvTestUpgradeDfu.setOnClickListener{
            ARouter.getInstance().build("/app/activity/test_list").navigation()
        }
        binding.tvSleepApnea.setOnClickListener{
            ARouter.getInstance().build("/app/activity/debugsleepapnea").navigation()
        }
        binding.tvMusicPlayer.setOnClickListener{
            ARouter.getInstance().build("/app/activity/music_player").navigation()
        }
    }

    /**
     * Sends the switch's current checked state, which the caller has already toggled, and reverts
     * it if the device returns false or the call throws; e.g. turning on and getting false puts
     * the switch back to off. The loading indicator is dismissed on both paths.
     */
    fun setHighMode() {
        showLoading()
        launchIO {
            try {
                var switchIsOpen = (BoundDeviceManager.getMasterDevice() as Watch900).setHighMode(binding.highModeSwitch.isChecked)
                withMain {
                    dismissLoading()
                    if(!switchIsOpen){
                        binding.highModeSwitch.isChecked = !binding.highModeSwitch.isChecked
                    }
                }
            }catch (e: Exception){
                withMain {
                    dismissLoading()
                    binding.highModeSwitch.isChecked = !binding.highModeSwitch.isChecked

                }
            }
        }
    }

    /**
     * Asks a TA900 to format its map storage after the user confirms; a false result and an
     * exception both end in the failure toast, and the loading indicator is dismissed either way.
     */
    fun setMapFormat() {
        showLoading()
        launchIO {
            try {
                var switchIsOpen = (BoundDeviceManager.getMasterDevice() as Watch900).mapFormat()
                withMain {
                    dismissLoading()
                    if(switchIsOpen){
                        showToast(resources.getString(R.string.formatting_success))
                    }else{
                        showToast(resources.getString(R.string.formatting_failure))
                    }
                }
            }catch (e: Exception){
                withMain {
                    dismissLoading()
                    showToast(resources.getString(R.string.formatting_failure))
                }
            }
        }
    }
    /**
     * Leaving the screen resets writeFlash on the master device, which is skipped if none is
     * bound, and resets App.firmwareTest.
     */
    override fun onDestroy() {
        super.onDestroy()
        BoundDeviceManager.getMasterDevice()?.writeFlash = false
        App.firmwareTest = false
    }

}
