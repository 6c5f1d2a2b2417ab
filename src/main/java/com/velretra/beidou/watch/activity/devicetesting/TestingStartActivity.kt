package com.velretra.beidou.watch.activity.devicetesting

import android.util.Log
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.databinding.ActivityTestingStartBinding
import com.velretra.beidou.watch.helper.AnimationUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 设备自测: starts the watch's self-check (PB36), waits while the watch reports it running (PB37
 * status 1), then opens the result page, which reads the results and restarts the watch. Leaving
 * during the check tells the watch to quit and restart.
 */
class TestingStartActivity : BaseHeaderActivity<ActivityTestingStartBinding>() {
    val TAG = this.javaClass.simpleName

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null

    private var testingJob: Job? = null

    override fun initView() {
        super.initView()
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        setTitle(getString(R.string.view_tv_fragment_device_device_testing))
        setRightViewVisibility(View.GONE)
        binding.constraintFragmentDeviceTestingStart.visibility = View.VISIBLE
        binding.constraintFragmentDeviceTestingIng.visibility = View.GONE
        binding.btnDeviceTestingStart.setOnClickListener { startTesting() }
    }

    override fun initData() {}

    private fun startTesting() {
        val watch = bondDevice as? Watch2000 ?: return
        binding.constraintFragmentDeviceTestingStart.visibility = View.GONE
        binding.constraintFragmentDeviceTestingIng.visibility = View.VISIBLE
        binding.btnDeviceTestingStart.visibility = View.GONE
        AnimationUtils.refreshStartAnimation(view = binding.ivDeviceTestingRotate)
        watch.sendCheck()
        testingJob = launchIO {
            try {
                // Asked every 2 s; 1 means the check is still running.
                do {
                    delay(2000)
                } while (watch.getCheckStatus() == 1)
                withMain {
                    ARouter.getInstance().build("/app/activity/devicetesting/device_testing_result")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                    finish()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e(TAG, "自测状态读取异常:$e")
                quitAndRestart()
            }
        }
    }

    override fun onLeftBackPress() {
        if (testingJob?.isActive == true) quit() else super.onLeftBackPress()
    }

    override fun onBackPressed() {
        if (testingJob?.isActive == true) quit() else super.onBackPressed()
    }

    private fun quit() {
        testingJob?.cancel()
        launchIO { quitAndRestart() }
    }

    // A failed send is only logged; the screen is still closed on the main thread.
    private suspend fun quitAndRestart() {
        try {
            // A null or non-Watch2000 bondDevice throws here; the catch skips only the send.
            val watch = bondDevice as Watch2000
            watch.sendProtoBufDataNoCallBack(11)
        } catch (e: Exception) { Log.e(TAG, "主动退出重启异常:$e") }
        withMain { quitOnMainThread() }
    }

    private fun quitOnMainThread() {
        finish()
    }
}
