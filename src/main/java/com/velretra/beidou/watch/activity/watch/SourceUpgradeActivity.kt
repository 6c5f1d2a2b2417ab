/*
 * Screen for updating the image and font resources on a bound watch, which is chosen from
 * BoundDeviceManager's list by index. On start it asks the view model for the resource status and
 * the server firmware info, and caches the results in imageFontInfo and newFirmware through
 * LiveData observers. Tapping the update row or confirming the repair dialog calls startUpgrade,
 * which passes the cached info to startUpgradeSource along with upgradeListener. The listener then
 * drives the progress view and ends in showSuccess or showError. isUpgrading is shared by the
 * back, repair, quit and disconnect handlers, so none of them can leave the screen or restart
 * while a transfer runs.
 */
package com.velretra.beidou.watch.activity.watch

import android.annotation.SuppressLint
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.checkFirmwareUpgrade
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.response.ResponseOfImageFontInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import com.velretra.beidou.watch.databinding.ActivitySourceUpgradeBinding
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.BDToastUtils
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeListener
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber

/**
 * Also acts as the click listener for the update row, which is registered in initData.
 */
class SourceUpgradeActivity : BaseHeaderActivity<ActivitySourceUpgradeBinding>(),View.OnClickListener {
    val TAG = "SourceUpgradeActivity"
    /**
     * Position in BoundDeviceManager's list. At -1 or any out-of-range value, bondDevice stays
     * null and every name check below evaluates false.
     */
    var index = -1
    /**
     * Set only by startUpgrade and cleared by showSuccess and showError. It decides whether back
     * presses, the repair entry and disconnects interrupt a transfer.
     */
    private var isUpgrading = false
    /**
     * Cached result of the last resource check. Null means the next request re-queries the device
     * instead of upgrading, which is why both outcomes clear it.
     */
    private var imageFontInfo: ResponseOfImageFontInfo? = null
    var bondDevice:BaseDeviceInfo?=null
    private var newFirmware: FirmwareInfo?=null

    /**
     * Callbacks are forwarded to launchMain before they touch views or state, so progress and
     * results are handled on the main thread.
     */
    private val upgradeListener = object : FirmwareUpgradeListener {
        override fun onProgress(p:Float) {
            launchMain{
                // The raw float is shown as text, so 42.5 displays as "42.5%", while the bar below
                // gets 42 because toInt truncates.
                binding.progressTextView.text=p.toString()+"%"
                // The tip line is revealed only once progress is above zero.
                if (p>0){
                    binding.tipTextView.visibility=View.VISIBLE
                    binding.progressBar.progress=p.toInt()
                }
            }
        }
        override fun onFinish() {
            launchMain{
                Log.d(TAG,"固件、资源升级结束")
                showSuccess()
            }
        }

        override fun onTip(tip: String) {
            launchMain{
                Log.d(TAG,tip)
            }
        }

        override fun onError(error: String) {
            launchMain{
                Log.e(TAG,error)
                showError(error)
            }
        }
    }

    /**
     * The factory builds a plain FirmwareUpgradeViewModel, and viewModels keeps that instance
     * across configuration changes of this activity.
     */
    private val dfuViewModel: FirmwareUpgradeViewModel by viewModels {
        with(ViewModelFactory) {
            viewModelFactory {
                initializer { FirmwareUpgradeViewModel() }
            }
        }
    }
    override fun initView() {
        super.initView()
        // Bounds check, so a missing or stale index cannot throw. It leaves bondDevice null
        // instead.
        if (index in 0 until BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        setTitle(getString(R.string.watch_resource_update))
        setBackViewVisibility(View.VISIBLE)
        setRightText(getString(R.string.repair))
        setRightTextColor(getColor(R.color.app_light_red))
        // The repair entry stays untouched only for names containing TA700 and TA3000 but not TA3700
        if (!(bondDevice?.name?.contains("TA700") == true
                    && bondDevice?.name?.contains("TA3000") == true)
            || bondDevice?.name?.contains("TA3700") == true){
            setRightViewVisibility(View.VISIBLE)
        }
        setRightDrawableVisibility(View.GONE)
        // This spinner keeps running until the sourceFirmwareInfo observer stops it.
        AnimationUtils.refreshStartAnimation(view = binding.ivResourceRefresh)
        setRightClickListener(View.OnClickListener {
            // While a transfer runs, the repair entry only shows a toast, so a second upgrade
            // cannot start.
            if(isUpgrading){
                showToast(resources.getString(R.string.updating))
            }else{
                showRepairDialog()
            }
        })
    }

    override fun initData() {
        binding.linearResourceUpdate.setOnClickListener(this)
        // The server info is kept only for its download URL, which startUpgrade passes on. It also
        // reveals the repair entry for TA700, TA3000 or TA3700 names.
        dfuViewModel.serverFirmwareInfo.observe(this) {
            newFirmware=it
            if (bondDevice != null){
                if (bondDevice?.name?.contains("TA700") == true){
                    setRightViewVisibility(View.VISIBLE)
                }else if (bondDevice?.name?.contains("TA3000") == true){
                    setRightViewVisibility(View.VISIBLE)
                }else if (bondDevice?.name?.contains("TA3700") == true){
                    setRightViewVisibility(View.VISIBLE)
                }
            }
        }
        // Each new resource status replaces the cached info. That cache is what lets the update
        // row and repair dialog start a transfer.
        dfuViewModel.sourceFirmwareInfo.observe(this) {
            imageFontInfo = it
            AnimationUtils.refreshIconStopAnimation(binding.ivResourceRefresh)
            if(it.isUpgradeImg || it.isUpgradeFont){
                binding.ivResourceRefresh.visibility=View.GONE
                binding.tvResourceUpdate.text=binding.tvResourceUpdate.context.getString(R.string.update_immediately)
                // For example, with both flags true the text reads update_image_and_font, and with
                // only the font flag it reads update_font.
                binding.contentTextView.text=if(it.isUpgradeFont && it.isUpgradeImg) getString(R.string.update_image_and_font)
                else if(it.isUpgradeFont) getString(R.string.update_font)
                else if(it.isUpgradeImg) getString(R.string.update_image)
                else getString(R.string.update_nothing)
            }else{
                binding.ivResourceRefresh.visibility=View.GONE
                // When nothing is pending, the row is restyled as disabled-looking, but its click
                // listener stays set. Tapping it then reaches startUpgrade, which only re-queries.
                binding.linearResourceUpdate.background =resources.getDrawable(R.drawable.bg_item_stroke_dark_13)
                binding.tvResourceUpdate.text=binding.tvResourceUpdate.getContext().getString(R.string.no_update)
                binding.tvResourceUpdate.setTextColor(binding.tvResourceUpdate.getResources().getColor(R.color.item_background6))
                binding.contentTextView.text = getString(R.string.update_nothing)
                showToast(getResources().getString(R.string.resource_latest_version))
            }
        }
        // Both checks share one try block, so if the resource check throws, the firmware check is
        // skipped and only the error is logged.
        launchIO {
            try {
                dfuViewModel.checkImageFontUpgrade(bondDevice)
                dfuViewModel.checkFirmwareUpgrade(bondDevice,true)
            } catch (e: Exception) {
                Log.e(TAG,e.toString())
            }

        }
    }

    /**
     * The header back arrow and the system back key behave the same: while upgrading, both ask for
     * confirmation instead of leaving.
     */
    override fun onLeftBackPress() {
        if(isUpgrading){
            showQuitDialog()
        }else{
            super.onLeftBackPress()
        }

    }

    override fun onBackPressed() {
        if(isUpgrading){
            showQuitDialog()
        }else{
            super.onBackPressed()
        }
    }
    fun showRepairDialog() {
        KDialogHelper.showConfirmDialog(this,message = getString(R.string.resource_update_ask),buttonTextLeft = getString(R.string.no),buttonTextRight = getString(R.string.yes),listener = object:OnDialogButtonClickListener{
            override fun onClick(
                dialog: Dialog,
                button: Int,
                data: String
            ) {
                // Only button 1 acts; any other button simply dismisses the dialog.
                if(button==1){
                    if(isUpgrading){
                        showToast(resources.getString(R.string.updating))
                    }else{
                        if(imageFontInfo!=null){
                            // Before restarting, the cached versions are overwritten: 1 for TA700,
                            // TA3000 or TA3700 names and 0 for all others. startUpgradeSource
                            // receives this modified object.
                            if(bondDevice?.name?.contains("TA700") == true
                                || bondDevice?.name?.contains("TA3000") == true
                                || bondDevice?.name?.contains("TA3700") == true){
                                imageFontInfo!!.imgVersion=1
                                imageFontInfo!!.fontVersion=1
                            }else{
                                imageFontInfo!!.imgVersion=0
                                imageFontInfo!!.fontVersion=0
                            }
                            startUpgrade()
                        }else{
                            // Without cached info, confirming only triggers a new check, and the
                            // user must request the repair again once it arrives.
                            launchIO {
                                try {
                                    dfuViewModel.checkImageFontUpgrade(bondDevice)
                                } catch (e: Exception) {
                                    Log.e(TAG,e.toString())
                                }
                            }
                        }
                    }
                }
            }
        })
    }
    fun showQuitDialog() {
        KDialogHelper.showConfirmDialog(this,message = resources.getString(R.string.updating_exit_tip),buttonTextLeft = getString(R.string.no),buttonTextRight = getString(R.string.yes),listener = object:OnDialogButtonClickListener{
            override fun onClick(
                dialog: Dialog,
                button: Int,
                data: String
            ) {
                if(button==1){
                    // An idle screen skips cancelUpgrade and just closes.
                    if(isUpgrading)   cancelUpgrade()
                    finish()
                }
            }
        })
    }
    @SuppressLint("SetTextI18n")
    fun showSuccess() {
        // Clearing the cache means the next tap re-checks the device instead of re-sending the
        // same resources.
        imageFontInfo=null
        isUpgrading = false
        bondDevice?.isSourceUpdate=false
        bondDevice?.isWriteFlash=false
        binding.view.keepScreenOn=false
        // Source update state message
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_SOURCE_UPGRADE_CHANGE)
            .setData(false)
            .postSticky()
        binding.tipTextView.setTextColor(getColor(R.color.app_light_green))
        binding.tipTextView.text=getString(R.string.res_update_finish)
        binding.progressView.visibility= View.INVISIBLE
        binding.linearResourceUpdate.visibility= View.GONE
        BDToastUtils.showWatchCustomToast(this,true,getString(R.string.upgrade_success))

    }
    private  fun cancelUpgrade() {
        // The name checks run in order, so a name matching the first group never reaches the
        // second. Names in neither group cancel nothing. Only the first group also stops the view
        // model's transfer; the second only clears the device write queue.
        if (bondDevice?.name?.contains("TA900") == true
            || bondDevice?.name?.contains("TA600") == true
            || bondDevice?.name?.contains("TA610") == true){
            dfuViewModel.stopUpgrade()
            (bondDevice as Watch900).clearWriteQueue()
        }else if (bondDevice?.name?.contains("TA2000") == true
            || bondDevice?.name?.contains("TA700") == true
            || bondDevice?.name?.contains("TA3000") == true
            || bondDevice?.name?.contains("TA3700") == true){
            (bondDevice as Watch2000).clearWriteQueue()
        }
    }
    @SuppressLint("SetTextI18n")
    private fun showError(reason: String) {
        // Failure resets the same state as success, but it also cancels the transfer. It then
        // keeps isSourceUpdate true and shows the update row and refresh icon again for a retry.
        imageFontInfo=null
        isUpgrading=false
        binding.view.keepScreenOn=false
        cancelUpgrade()
        bondDevice?.isSourceUpdate=true
        bondDevice?.isWriteFlash=false
        // Source update state message
        KMessageCenter.buildMessage()
            .setTag(EventMessage.EVENT_SOURCE_UPGRADE_CHANGE)
            .setData(true)
            .postSticky()
        binding.tipTextView.setTextColor(getColor(R.color.app_light_red))
        binding.tipTextView.text=getString(R.string.res_update_fail)
        binding.progressView.visibility= View.GONE
        binding.linearResourceUpdate.visibility= View.VISIBLE
        binding.ivResourceRefresh.visibility= View.VISIBLE
        // The failure reason passed by the listener, or the disconnect text, is shown to the user
        // in a note dialog.
        KDialogHelper.showNoteDialog(this,getString(R.string.update_failed), reason)

    }

    override fun onClick(v: View?) {
        if(v == binding.linearResourceUpdate){
            // Same rule as the repair dialog: cached info starts the transfer, and no info
            // triggers a fresh check.
            if(imageFontInfo!=null){
                startUpgrade()
            }else{
                launchIO {
                    try {
                        dfuViewModel.checkImageFontUpgrade(bondDevice)
                    } catch (e: Exception) {
                        Log.e(TAG,e.toString())
                    }
                }
            }

        }
    }

    /**
     * Requires imageFontInfo to be non-null, and both callers check this first.
     */
    fun startUpgrade(){
        if(imageFontInfo!!.isUpgradeImg||imageFontInfo!!.isUpgradeFont){
            // The device is flagged as writing flash before the transfer starts. showSuccess and
            // showError reset this flag.
            bondDevice?.isWriteFlash=true
        }else{
            // If the cached info shows nothing to update, the check is repeated and the method
            // returns without setting isUpgrading.
            launchIO {
                try {
                    dfuViewModel.checkImageFontUpgrade(bondDevice)
                } catch (e: Exception) {
                    Log.e(TAG,e.toString())
                }
            }
            return
        }
        isUpgrading = true
        // If the server firmware info has not arrived yet, an empty URL is passed.
        dfuViewModel.startUpgradeSource(newFirmware?.downloadUrl?:"",imageFontInfo!!,this,bondDevice,upgradeListener)
        binding.progressView.visibility= View.VISIBLE
        binding.linearResourceUpdate.visibility= View.GONE
        binding.tipTextView.visibility= View.VISIBLE

    }



    // Watch disconnected message
    @KSubscriber(tag = EventMessage.EVENT_WATCH_DISCONNECTED)
    fun onWatchDisconnected(receiveIndex:Int){
        // A disconnect of a different watch, or one arriving while idle, is ignored.
        if(receiveIndex == index){
            if (isUpgrading){
                // A disconnect during a transfer is reported as a failure, which cancels the
                // transfer and offers a retry.
                showError(getString(R.string.firmware_update_failed_because_of_ble_disconnect))
            }
        }
    }


}
