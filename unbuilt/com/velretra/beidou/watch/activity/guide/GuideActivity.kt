package com.velretra.beidou.watch.activity.guide

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.activity.viewModels
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.databinding.ActivityGuideBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AnimationUtils
import com.velretra.beidou.watch.helper.MessageSettingUtils
import com.velretra.beidou.watch.viewmodel.ReportViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.picker.NotifyTimePickerView
import kotlinx.coroutines.Job
import permissions.dispatcher.PermissionUtils

class GuideActivity : BaseHeaderActivity<ActivityGuideBinding>(), View.OnClickListener {
    val TAG = "GuideActivity"
    private lateinit var bondDevice: BaseDeviceInfo
    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    @JvmField
    var index = 0
    var ecgPro = 0.0
    var sendNum = 0
    var syncJob: Job? = null

    override fun initView() {

        super.initView()


        // The editor and prefs point at the same "index" file. apply() updates memory at once, so
        // the getInt below already sees the value just put.
        editor = getSharedPreferences("index", Context.MODE_PRIVATE).edit()
        prefs = getSharedPreferences("index", Context.MODE_PRIVATE)


        // index is written to prefs only when it is not -1. With -1, the value saved by an earlier
        // run is read back instead. The default 0 is always saved.
        if (index != -1) {
            editor.putInt("index", index)
            editor.apply()
        }

        index = prefs.getInt("index", -1)
        // index must be within boundDeviceList. bondDevice is lateinit and is read below in every
        // case, so it has to be set here.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {


            bondDevice = BoundDeviceManager.boundDeviceList[index]


        }


        // A master device skips the set-master page. The device is added to the list and database
        // on IO, and the views are set up on main once that finishes.
        if (bondDevice.master) {
            launchIO{
                addWatchToListAndDatabase()
                withMain { initViewMain()  }
            }
        } else {
            //            设置是否为主表
            binding.chartSetMaster.root.visibility = View.VISIBLE
            binding.chartSystemPermission.root.visibility = View.GONE
            binding.chartDataTransmission.root.visibility = View.GONE
            binding.chartMsg.root.visibility = View.GONE
            binding.chartSleepSetting.root.visibility = View.GONE
            binding.chartSleepSetting700.root.visibility = View.GONE
            showIconAndName()
            // setMasterYes and setMasterNo run on an IO coroutine, not on the main thread.
            binding.chartSetMaster.btnGuideSetYes.setOnClickListener {
                launchIO {
                    setMasterYes()
                }
            }
            binding.chartSetMaster.btnGuideSetNo.setOnClickListener {
                launchIO {
                    setMasterNo()
                }
            }
        }
    }

    private var isBack = true

    private val REQUEST_ANSWERPHONECALLALLOW = 3
    private val PERMISSION_ANSWERPHONECALLALLOW = arrayOf<String?>(
        Manifest.permission.ANSWER_PHONE_CALLS
    )

    private fun displaySystemPermissionPage() {

        // Visibility changes go through launchMain because this page can be opened from an IO
        // coroutine.
        launchMain {
            binding.chartSetMaster.root.visibility = View.GONE
            binding.chartSystemPermission.root.visibility = View.VISIBLE
            binding.chartDataTransmission.root.visibility = View.GONE
            binding.chartMsg.root.visibility = View.GONE
            binding.chartSleepSetting.root.visibility = View.GONE
            binding.chartSleepSetting700.root.visibility = View.GONE
            systemPermissionSetting()
        }
    }

    private fun displayDataTransmissionPage() {
        // isBack is cleared once the data transmission page has been shown.
        isBack = false
        launchMain {
            binding.chartSetMaster.root.visibility = View.GONE
            binding.chartSystemPermission.root.visibility = View.GONE
            binding.chartDataTransmission.root.visibility = View.VISIBLE
            binding.chartMsg.root.visibility = View.GONE
            binding.chartSleepSetting.root.visibility = View.GONE
            binding.chartSleepSetting700.root.visibility = View.GONE
            AnimationUtils.refreshStartAnimation(view = binding.chartDataTransmission.ivGuideDeviceRefresh)
            // Location is requested only when fine or coarse is missing. deviceToDataTransmission
            // runs whatever the answer is.
            if (!PermissionUtils.hasSelfPermissions(
                    this@GuideActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                MessageSettingUtils.requestLocationAllowWithPermissionCheck(this@GuideActivity)
            }
            deviceToDataTransmission()
        }
    }

    private fun displayMsgPage() {
        binding.chartSetMaster.root.visibility = View.GONE
        binding.chartSystemPermission.root.visibility = View.GONE
        binding.chartDataTransmission.root.visibility = View.GONE
        binding.chartMsg.root.visibility = View.VISIBLE
        binding.chartSleepSetting.root.visibility = View.GONE
        binding.chartSleepSetting700.root.visibility = View.GONE
        msgSetting()
        // Each call replaces the listener set before, so repeated visits leave only one handler.
        binding.chartMsg.btnGuideMsgFinish.setOnClickListener {

            // The next step depends on the name prefix. TA700 finishes on IO, and TA3000 and
            // TA3700 finish on main. Any other model goes straight to the sleep page.
            if (bondDevice.name.startsWith("TA700"))
                launchIO { msgFinishTa700() }
            else
            {
                if(bondDevice.name.startsWith("TA3000")||bondDevice.name.startsWith("TA3700")) {
                    launchMain { msgFinishTa3000() }
                }
                else{
                    displaySleepSettingPage()

                }
            }

        }


    }

    private fun displaySleepSettingPage() {
        binding.chartSetMaster.root.visibility = View.GONE
        binding.chartSystemPermission.root.visibility = View.GONE
        binding.chartDataTransmission.root.visibility = View.GONE
        binding.chartMsg.root.visibility = View.GONE
        binding.chartSleepSetting.root.visibility = View.VISIBLE
        binding.chartSleepSetting700.root.visibility = View.GONE
        inflateSleepSettingUI()
        sleepSetting()
        // Clicks on this button are handled by this activity's onClick.
        binding.chartSleepSetting.btnGuideSleepSettingFinish.setOnClickListener(this)
    }

    private lateinit var notifyTimePicker: NotifyTimePickerView
    private lateinit var notifyTimePicker700: NotifyTimePickerView
    private  val userViewModel by viewModels<UserViewModel> {
        ViewModelFactory.build { UserViewModel() }

    }
    private  val reportViewModel by viewModels<ReportViewModel> {
        ViewModelFactory.build { ReportViewModel() }

    }

    /**
     * -1 means no hour or type is chosen yet. The times stay "08:00" until the user picks one.
     */
    private var curHourIndex = -1
    private var curHourIndex700 = -1
    private var selectType = -1
    private var selectType700 = -1
    private var userSelectedSleepTime = "08:00"
    private var userSelectedWakeUpTime = "08:00"
    private var userSelectedSleepTime700 = "08:00"
    private var userSelectedWakeUpTime700 = "08:00"

    private fun displaySleepSettingPage700() {
        binding.chartSetMaster.root.visibility = View.GONE
        binding.chartSystemPermission.root.visibility = View.GONE
        binding.chartDataTransmission.root.visibility = View.GONE
        binding.chartMsg.root.visibility = View.GONE
        binding.chartSleepSetting.root.visibility = View.GONE
        binding.chartSleepSetting700.root.visibility = View.VISIBLE
        inflateSleepSetting700UI()
        sleepSetting700()
        binding.chartSleepSetting700.btnGuideSleepSettingNext700.setOnClickListener(this)
    }

    private fun showIconAndName() {
        binding.chartSetMaster.ivGuideDevice.setImageResource(GlobalObject.getWatchIcon(bondDevice))
        // A null model is passed as an empty string.
        binding.chartSetMaster.tvGuideDeviceName.text =
            GlobalObject.getShowBoundNameNoMac(bondDevice.name, bondDevice.model ?: "")
    }

}
