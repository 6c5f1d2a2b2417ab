/*
 * Lists the sport modes the bound watch supports and opens a per-sport settings screen when one is
 * tapped. On first load, a coroutine on the IO dispatcher reads the supported-mode bitmask from
 * the device, turns its set bits into Sport entries on the main thread, then reads the per-sport
 * settings into a map keyed by sport type before refreshing the list. The sports list and settings
 * map are shared by the adapter, the click handler and the loaders, and are changed inside
 * withMain blocks. Later resumes reread only the settings, so changes made on the settings screen
 * show up on return.
 */
package com.velretra.beidou.watch.activity.sport

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.SportSetting806Adapter
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportSettingOption
import com.velretra.beidou.watch.databinding.ActivitySportSettingListBinding
import com.velretra.common.utils.readBit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SportSettingListActivity : BaseHeaderActivity<ActivitySportSettingListBinding>() {
    companion object {
        const val TAG = "SportSettingActivity"
    }

    lateinit var sportModeAdapter: SportSetting806Adapter
    val sports: MutableList<Sport> = mutableListOf()
    /**
     * Keyed by Sport.type; putAll replaces the lists for types the device returns again and keeps
     * types it no longer returns.
     */
    private val sportSettingMap = mutableMapOf<Int, MutableList<SportSettingOption>>()

    /**
     * Set false only after the first full load succeeds; if that load fails, onResume never
     * rereads the settings.
     */
    var isFirstLoad = true

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.sport_setting))
        setBackViewVisibility(View.VISIBLE)

        binding.recyclerSports.layoutManager = LinearLayoutManager(this)
        sportModeAdapter = SportSetting806Adapter(sports)
        sportModeAdapter.setOnItemClickListener { _, _, position ->
            val settingOption = sportSettingMap[sports[position].type]
            // A tap does nothing when no settings were read for that sport type, for example while
            // the settings read is still running or after it failed.
            if (settingOption != null) {
                // The list is cast to ArrayList because withParcelableArrayList takes that type.
                ARouter.getInstance().build("/app/activity/sport_setting")
                    .withInt("SPORT_TYPE", sports[position].type)
                    .withParcelableArrayList("PARAM_SPORT_SETTING_MAP", (settingOption as ArrayList<SportSettingOption>))
                    .navigation()
            }
        }
        binding.recyclerSports.adapter = sportModeAdapter
    }

    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The finally block hides the loader whether the reads succeed or throw.
            showLoading()
            try {
                val sportModeData = readSportMode()
                withMain {
                    buildSportMode(sportModeData)
                }
                // Settings are read after the modes, so the map is filled before the list is
                // shown.
                readSportSetting()
                withMain {
                    sportModeAdapter.setList(sports)
                    sportModeAdapter.notifyDataSetChanged()
                    isFirstLoad = false
                }
            } catch (e: Exception) {
                // A failure in either read shows this one toast; sports already added by
                // buildSportMode stay in the list, but the adapter is not refreshed.
                withMain {
                    showToast(getString(R.string.failed_read_sport_settings))
                }
            } finally {
                dismissLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstLoad) {
            // Only the settings map is refreshed here; the sport list stays as built on first
            // load.
            lifecycleScope.launch(Dispatchers.IO) {
                readSportSetting()
            }
        }
    }

    private suspend fun readSportMode(): ByteArray {
        // Turns the callback read into a suspend call; the isActive checks stop a late callback
        // after cancellation, or a second callback, from resuming the continuation twice.
        return suspendCancellableCoroutine { continuation ->
            (BoundDeviceManager.masterDevice as Watch900).readSportMode(object : IBleResponseCallBack {
                override fun onSuccess(response: BleResponse) {
                    Log.i(TAG, "readSportMode onSuccess = ${HexUtil.formatHexString(response.result, true)}")
                    if (continuation.isActive) {
                        continuation.resume(response.result)
                    }
                }

                override fun onFail(error: String) {
                    Log.e(TAG, "readSportMode onError:$error")
                    if (continuation.isActive) {
                        // The error text is wrapped in an Exception so the catch in initData shows
                        // the toast.
                        continuation.resumeWithException(Exception(error))
                    }
                }
            })
        }
    }

    private suspend fun readSportSetting() {
        // With no bound device the map is left unchanged and no error is raised.
        if (BoundDeviceManager.masterDevice != null) {
            val result = (BoundDeviceManager.masterDevice as Watch900).readSportSetting()
            withMain {
                sportSettingMap.putAll(result.sportSettingMap)
            }
        }
    }


    // Bytes 1..4 hold a bitmask of the sport modes the watch supports
    private fun buildSportMode(bleData: ByteArray) {
        // sliceArray takes the bytes at indexes 1 through 4 and throws if the response is shorter
        // than five bytes; only the first ten bit positions are read.
        val sportData = bleData.sliceArray(1..4)
        val runValid: Boolean = sportData.readBit(0) == 1
        val marathonValid: Boolean = sportData.readBit(1) == 1
        val runOutdoorValid: Boolean = sportData.readBit(2) == 1
        val runIndoorValid: Boolean = sportData.readBit(3) == 1
        val racingValid: Boolean = sportData.readBit(4) == 1
        val climbingValid: Boolean = sportData.readBit(5) == 1
        val cyclingValid: Boolean = sportData.readBit(6) == 1
        val offRoadValid: Boolean = sportData.readBit(7) == 1
        val swimmingValid: Boolean = sportData.readBit(8) == 1
        val triathlonValid: Boolean = sportData.readBit(9) == 1

        Log.i(
            TAG,
            "runValid=${runValid}\n" +
                    "marathonValid=${marathonValid}\n" +
                    "runOutdoorValid=${runOutdoorValid}\n" +
                    "runIndoorValid=${runIndoorValid}\n" +
                    "racingValid=${racingValid}\n" +
                    "climbingValid=${climbingValid}\n" +
                    "cyclingValid=${cyclingValid}\n" +
                    "offRoadValid=${offRoadValid}\n" +
                    "swimmingValid=${swimmingValid}\n" +
                    "triathlonValid=${triathlonValid}\n"
        )
        // Bit positions map to type codes out of order, and list order follows these checks: with
        // bits 3 and 8 set, Sport(9) is added before Sport(4).
        if (runValid)
            sports.add(Sport(1))
        if (marathonValid)
            sports.add(Sport(2))
        if (runOutdoorValid)
            sports.add(Sport(3))
        if (runIndoorValid)
            sports.add(Sport(9))
        if (racingValid)
            sports.add(Sport(7))
        if (climbingValid)
            sports.add(Sport(6))
        if (cyclingValid)
            sports.add(Sport(5))
        if (offRoadValid)
            sports.add(Sport(8))
        if (swimmingValid)
            sports.add(Sport(4))
        if (triathlonValid)
            sports.add(Sport(10))
    }

}
