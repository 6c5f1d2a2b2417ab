/*
 * Checks the watch's ephemeris on start and shows the result through the gnssUpdate LiveData,
 * which also decides whether the update button appears. startUpgrade runs the write on an IO
 * coroutine and reports percent progress to the bar. On either outcome it runs GnssUpgradeFinished
 * on the main thread, followed by the success or failure step. isUpdating blocks a second
 * concurrent upgrade and tells onDestroy whether an unfinished write needs cancelling. clearGnss
 * acts only on a Watch2000 and re-runs the check afterwards, so the tip and button reflect the
 * deletion.
 */
package com.velretra.beidou.watch.activity.watch

import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.blemodel.GnssBleModel
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.databinding.ActivityGnssBinding
import com.velretra.beidou.watch.viewmodel.GnssViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * GNSS ephemeris update (route /app/activity/watch_gnss_upgrade + PARAM_DEVICE_INDEX): shows
 * whether the watch's BeiDou/GPS ephemeris is out of date and how long it stays valid, writes new
 * ephemeris files through GnssBleModel and, on W2 watches, deletes the stored ones (PB42). The
 * end of an update goes through GnssUpgradeFinished and GnssUpgradeSucceeded/Failed.
 */
class GnssActivity : BaseHeaderActivity<ActivityGnssBinding>() {

    companion object {
        val TAG: String = GnssActivity::class.java.simpleName
    }

    @JvmField
    var index: Int = -1
    var bondDevice: BaseDeviceInfo? = null
    /**
     * True from a start click until the IO coroutine ends, whether the upgrade succeeded or threw.
     */
    private var isUpdating = false

    private val gnssViewModel by viewModels<GnssViewModel> {
        ViewModelFactory.build { GnssViewModel() }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.gnss_upgrade))
        if (index in 0 until BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        binding.progressGnssUpdate.visibility = View.GONE
        binding.tvGnssUpdate.visibility = View.GONE
        binding.btnAction.visibility = View.GONE
        // Only a Watch2000 gets the delete button; clearGnss repeats the same type check.
        binding.btnClearGnss.visibility = if (bondDevice is Watch2000) View.VISIBLE else View.GONE
        binding.btnAction.setOnClickListener { startUpgrade() }
        binding.btnClearGnss.setOnClickListener { clearGnss() }
    }

    override fun initData() {
        gnssViewModel.gnssUpdate.observe(this) { needUpdate ->
            dismissLoading()
            binding.tvGnssTip.text = getString(if (needUpdate) R.string.sync_gnss_tip else R.string.no_update)
            // gnssValideTime is printed as hours after the label, for example 72 gives ": 72h";
            // with no device it shows 0h.
            binding.tvTime.text = String.format("%s: %dh", getString(R.string.time), bondDevice?.gnssValideTime ?: 0L)
            binding.btnAction.text = getString(R.string.update_immediately)
            binding.btnAction.visibility = if (needUpdate) View.VISIBLE else View.GONE
        }
        // Without a device the observer is registered but never fires, so the tip keeps its layout
        // text and no loading dialog appears.
        val device = bondDevice ?: return
        showLoading()
        launchIO { gnssViewModel.checkGnssUpgrade(this@GnssActivity, device) }
    }

    private fun startUpgrade() {
        val device = bondDevice ?: return
        // A second tap during an upgrade does nothing; the button is also hidden just below.
        if (isUpdating) return
        isUpdating = true
        binding.btnAction.visibility = View.GONE
        binding.progressGnssUpdate.visibility = View.VISIBLE
        binding.tvGnssUpdate.visibility = View.VISIBLE
        binding.progressGnssUpdate.progress = 0
        binding.tvGnssUpdate.text = getString(R.string.updating)
        launchIO {
            try {
                GnssBleModel(this@GnssActivity, device).startGnssUpgrade(object : IDownloadListener {
                    override fun onProgress(p: Int) {
                        launchMain {
                            binding.progressGnssUpdate.progress = p
                            binding.tvGnssUpdate.text = "$p%"
                        }
                    }
                })
                // Only a completed startGnssUpgrade clears the device's update flag; a thrown
                // error leaves it set.
                device.isGnssUpdate = false
                withMain {
                    GnssUpgradeFinished(this@GnssActivity)()
                    GnssUpgradeSucceeded(this@GnssActivity)()
                }
            } catch (e: Exception) {
                Log.e(TAG, "GNSS更新失败:$e")
                withMain {
                    GnssUpgradeFinished(this@GnssActivity)()
                    GnssUpgradeFailed(this@GnssActivity)()
                }
            }
            // Reached on both paths, so a later tap can start another upgrade.
            isUpdating = false
        }
    }

    private fun clearGnss() {
        val watch = bondDevice as? Watch2000 ?: return
        showLoading()
        launchIO {
            try {
                watch.sendGnssDelete()
                showToast(getString(R.string.handle_success))
                // The re-check answers through the gnssUpdate observer, which refreshes the tip
                // and button after the delete.
                gnssViewModel.checkGnssUpgrade(this@GnssActivity, watch)
            } catch (e: Exception) {
                Log.e(TAG, "GNSS删除失败:$e")
                showToast(getString(R.string.update_failed))
            }
            withMain { dismissLoading() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only an upgrade still running is cancelled; the new IO scope is not tied to the
        // activity, so cancelUpgrade runs after destruction.
        if (isUpdating) {
            bondDevice?.let { device ->
                CoroutineScope(Dispatchers.IO).launch {
                    GnssBleModel(this@GnssActivity, device).cancelUpgrade()
                }
            }
        }
    }
}
