package com.velretra.beidou.watch.activity.guide

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnAnnualReportClickListener
import com.velretra.common.message.KSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {

    /**
     * Must be assigned before event 2581 or 2583 arrives, because reading a lateinit property
     * earlier throws.
     */
    lateinit var bondDevice: BaseDeviceInfo

    @KSubscriber(tag = 2583)
    fun onShowAnnualReportDialog(userInfo: UserInfo) {
        if (BoundDeviceManager.masterDevice != null) {
            // lifecycleScope cancels with the activity, so no dialog is shown on a destroyed
            // activity.
            lifecycleScope.launch {
                try {
                    DialogManager.showAnnualRecordDialog(
                        this@GuideActivity,
                        object : OnAnnualReportClickListener {
                            override fun onClose(isNotify: Boolean) {
                                bondDevice.annualReportStatus = isNotify
                                launchIO {
                                    uploadSleepSetting()
                                    writeSleepSetting()
                                }
                            } })
                } catch (e: Exception) {
                    Log.e(TAG, "年报弹框出现异常:" + e.message)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_guide_sleep_setting_finish -> {
                launchIO {
                    uploadSleepSetting()
                    writeSleepSetting()
                }
            }
            R.id.btn_guide_sleep_setting_next_700 -> {
                launchIO {
                    uploadSleepSetting700()
                    writeSleepSetting700()
                }
            }
        }
    }

    @KSubscriber(tag = 2581)
    fun onShowFirmwareDialog(index: Int) {
        // This scope has its own Job and is not tied to the activity lifecycle, so the reset and
        // navigation still run after the activity is destroyed.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            bondDevice.apply {
                progress = 0
                syncing = false
            }
            gotoDeviceDetails()
        }
    }

    override fun initData() {}
}
