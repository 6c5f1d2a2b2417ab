/*
 * Debug screen for the TA700 and TA3000 watch models. initData sets up the header and copies two
 * GlobalObject flags into the SPP and HS switches. Most rows only open another screen through an
 * ARouter path. One row instead sends a DFU status packet to the master device on an IO coroutine
 * and reports the result with a toast on the main side.
 */
package com.velretra.beidou.watch.activity.debug

import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.DfuStatus2000
import com.velretra.beidou.watch.ble.model700.DfuStatusInfo
import com.velretra.beidou.watch.databinding.ActivityDebugTest700Binding
import com.velretra.beidou.watch.global.GlobalObject

/**
 *  700、3000测试界面
 */

class DebugTest700Activity : BaseHeaderActivity<ActivityDebugTest700Binding>() {

    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    val TAG: String = this.javaClass.simpleName


    override fun initData() {

        setTitle("TA700、TA3000相关操作")
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)

        // SPP、HS协议状态同步
        binding.switchSpp.isChecked = GlobalObject.isEnableBt
        // These values are set before the listeners are attached further down, so filling them in
        // does not write anything back to GlobalObject.
        binding.switchHs.isChecked = GlobalObject.isOpenHSProtocol

        // 文件操作
        binding.tvFile700.setOnClickListener {
            ARouter.getInstance().build("/app/activity/debugfileaction").navigation()
        }

        binding.tvTestData700.setOnClickListener {
            ARouter.getInstance().build("/app/activity/debugrequesttestdata").navigation()
        }
        binding.tvSwitch700.setOnClickListener {
            ARouter.getInstance().build("/app/activity/switch").navigation()
        }
        binding.tvAt3000.setOnClickListener {
            ARouter.getInstance().build("/app/activity/at").navigation()
        }
        binding.tvChangeModel.setOnClickListener {
            ARouter.getInstance().build("/app/activity/change_model").navigation()
        }
        binding.tvAppstore.setOnClickListener {
            // The store screen gets device index 0.
            ARouter.getInstance().build("/app/activity/oh_app_store").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        }
        binding.tvLocation.setOnClickListener {
            ARouter.getInstance().build("/app/activity/test_ble_loc").navigation()
        }
        binding.tvFix7000.setOnClickListener {
            launchIO {
                try {
                    // If the master device is not a Watch2000, the cast throws and the catch below
                    // handles it. Otherwise, isError on the reply decides which toast is shown.
                    if ((BoundDeviceManager.getMasterDevice() as Watch2000).sendPackageData(DfuStatusInfo(), 16, DfuStatus2000(0)).isError) {
                        // Each toast goes through launchMain instead of being shown from inside
                        // the IO block.
                        launchMain {
                            showToast("修复失败")
                        }
                    } else {
                        launchMain {
                            showToast("修复成功")
                        }
                    }
                } catch (e: Exception) {
                    launchMain {
                        showToast("修复失败")
                    }
                    Log.e(TAG, "修复异常:$e")
                }
            }
        }

        // From here on, each toggle writes its new state straight into the shared GlobalObject
        // flag.
        binding.switchSpp.setOnCheckedChangeListener { _, b ->
            GlobalObject.isEnableBt = b
        }

        binding.switchHs.setOnCheckedChangeListener { _, b ->
            GlobalObject.isOpenHSProtocol = b
        }

        binding.tvGroup.setOnClickListener {
            ARouter.getInstance().build("/app/activity/group/add").navigation()
        }

    }

}
