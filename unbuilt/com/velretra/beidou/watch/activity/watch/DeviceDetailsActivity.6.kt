package com.velretra.beidou.watch.activity.watch

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.DeviceType
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.databinding.ActivityDeviceDetailsBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.proto.BleResponseOuterClass
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Device details screen for the bonded watch. It registers itself with DialogManager as the item
 * listener for the user-manual and sport-plan dialogs.
 */
class DeviceDetailsActivity : BaseHeaderActivity<ActivityDeviceDetailsBinding>(), OnMoreItemClickListener {

    /**
     * The bonded watch. While it is null, initDeviceFunction changes nothing and every tile stays
     * as laid out.
     */
    private var bondDevice: BaseDeviceInfo? = null
    /**
     * Last successful readWatchInfo result, filled on demand by the tile handlers. The TA700 sleep
     * check and the TA3000 training-plan check reuse it so they don't read the watch again.
     */
    private var deviceInfo : BleResponseOuterClass.BleResponse.DeviceInfo? = null

    @JvmField
    var index = -1

    private var watchVersion = "V1.0.0B5"

    // Sets up the function tiles of the device screen for the bonded watch model:
    // which tiles show, their icons and labels, and what each tile opens.
    private fun initDeviceFunction() {
        bondDevice?.let {
            // Type 0 falls through to the name-based setup below. Every other type gets the
            // manual-only layout and leaves early.
            when (it.type) {
                0 -> {
                    binding.viewDetailsFunction.constraintFragmentDeviceEcg.visibility = View.GONE
                }
                else -> {
                    binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                    binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.GONE
                    binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                    binding.viewDetailsFunction.constraintFragmentDeviceEcg.visibility = View.VISIBLE
                    binding.viewDetailsFunction.constraintFragmentDeviceEcg.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", CommonConst.URL_USER_MANUAL_902)
                            .navigation()
                    }
                    // Returns from initDeviceFunction itself, not just from the let block, because
                    // let is inline. So for any type other than 0 only the ECG tile is set up, and
                    // none of the later tiles get a label, state or listener.
                    return
                }
            }
            // Models are told apart by a substring of the device name, and the first match wins.
            // The later blocks repeat these tests in their own chains, so a new model has to be
            // added to each chain or its tiles keep their layout defaults.
            if(bondDevice?.name?.contains("TA806") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                // TA806 reuses the GNSS tile for sport settings and the sleep tile for the cloud
                // track route. The handlers below match these labels.
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_setting)
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.sport_setting)
                binding.viewDetailsFunction.ivFragmentDeviceSleepSetting.setImageResource(R.drawable.ic_cloud_track_route)
                binding.viewDetailsFunction.tvFragmentDeviceSleepSetting.text = getString(R.string.cloud_track_route)
            }else if(bondDevice?.name?.contains("TA900") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE

                // The TA900 layout puts weather on the GNSS tile and the old plan on the weather
                // tile. The blocks below rewrite these per model.
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.weather_setting)
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_weather_setting)
                binding.viewDetailsFunction.ivFragmentDeviceWeather.setImageResource(R.drawable.ic_plan_old)
                binding.viewDetailsFunction.tvFragmentDeviceWeather.text = getString(R.string.training_plan_old)
                binding.viewDetailsFunction.ivFragmentDeviceSleepSetting.setImageResource(R.drawable.ic_cloud_track_route)
                binding.viewDetailsFunction.tvFragmentDeviceSleepSetting.text = getString(R.string.cloud_track_route)

            }else if(bondDevice?.name?.contains("TA600") == true ||
                bondDevice?.name?.contains("TA2000") == true ||
                bondDevice?.name?.contains("TA610") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE
                if(bondDevice?.name?.contains("TA2000") == true){
                    binding.viewDetailsFunction.ivFragmentDeviceTrainPlanOld.setImageResource(R.drawable.ic_cloud_track_route)
                    binding.viewDetailsFunction.tvFragmentDeviceTrainPlanOld.text = getString(R.string.cloud_track_route)
                    binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the slot's space in the row next to the
                    // TA2000 cloud-route tile.
                    binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.INVISIBLE
                }
            }else if(bondDevice?.name?.contains("TA700") == true){
                // TA700 gets all three rows but hides track, music, training plan and the second
                // undetermined tile.
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE


                binding.viewDetailsFunction.constraintFragmentDeviceTrack.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined2.visibility = View.GONE


            }else if(bondDevice?.name?.contains("TA3000") == true || bondDevice?.name?.contains("TA3700") == true){
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE


                // Differs from TA700 only in showing the track and music tiles.
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined2.visibility = View.GONE


            }else{
                // Unmatched names get all three rows. Track, music and training-plan visibility is
                // left as laid out.
                binding.viewDetailsFunction.constraintFragmentDeviceSelect700.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectCommon.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceSelectItem3.visibility = View.VISIBLE
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.visibility = View.GONE
                binding.viewDetailsFunction.constraintFragmentDeviceUndetermined.visibility = View.GONE

            }


            // TA906 is recognised by model, not by name. It also matches the TA900 name checks, so
            // every TA900 branch below tests the model again before choosing what to show.
            if (bondDevice?.model?.contains("TA906") == true){
                binding.viewDetailsFunction.tvFragmentDeviceMessageNotification.text = getString(R.string.weather_setting)
                binding.viewDetailsFunction.ivFragmentDeviceMessageNotification.setImageResource(R.drawable.ic_weather_setting)
                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                    // Full alpha plus a listener marks a usable tile. The dimmed branch attaches
                    // no listener in this pass.
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/weather")
                            .withInt("PARAM_DEVICE_INDEX", 0)
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 0.5f
                }
            }else{
                binding.viewDetailsFunction.tvFragmentDeviceMessageNotification.text = getString(R.string.message_notification)
                binding.viewDetailsFunction.ivFragmentDeviceMessageNotification.setImageResource(R.drawable.ic_message_notification)
                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/watch_message_setting")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceMessageNotification.alpha = 0.5f
                }
            }

            

            // This block sets the final label and icon of the GNSS tile, replacing the ones set in
            // the layout chain above. For example, a TA906 first gets the weather label as a TA900
            // and ends up with GNSS upgrade here.
            if(bondDevice?.name?.contains("TA806") == true){
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.sport_setting)
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_setting)
                if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/sport_setting_list")
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                }
            }else if(bondDevice?.name?.contains("TA900") == true){
                if (bondDevice?.model?.contains("TA906") == true){
                    binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.gnss_upgrade)
                    binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_gnss_upgrade)

                    if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                            // Watch info is read before the upgrade page opens, and the result is
                            // cached in deviceInfo. On a non-OK code a toast is shown and nothing
                            // opens.
                            launchIO {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("supported configuration file failed")
                                    return@launchIO
                                }
                                this@DeviceDetailsActivity.deviceInfo = result.data
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/watch_gnss_upgrade")
                                    .withInt("PARAM_DEVICE_INDEX", index)
                                    .navigation()
                            }
                        }
                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                    }
                }else{
                    binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.weather_setting)
                    binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_weather_setting)
                    if(BleDeviceManager.checkBleValid(bondDevice, this, true)){
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                            ARouter
                                .getInstance()
                                .build("/app/activity/weather")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                    }

                }
            }else if(bondDevice?.name?.contains("TA600") == true ||
                bondDevice?.name?.contains("TA2000") == true ||
                bondDevice?.name?.contains("TA610") == true ||
                bondDevice?.name?.contains("TA700") == true ||
                bondDevice?.name?.contains("TA3000") == true ||
                bondDevice?.name?.contains("TA3700") == true){
                binding.viewDetailsFunction.tvFragmentDeviceGnssUpgrade.text = getString(R.string.gnss_upgrade)
                binding.viewDetailsFunction.ivFragmentDeviceGnssUpgrade.setImageResource(R.drawable.ic_gnss_upgrade)
                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 1f
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/watch_gnss_upgrade")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceGnssUpgrade.alpha = 0.5f
                }
            }



            // Watch900 names (TA806, TA900, TA600, TA610) and Watch2000 names (TA2000, TA700,
            // TA3000, TA3700) support search. Any other name gets a toast.
            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceWatchSearch.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceWatchSearch.setOnClickListener {
                    try {
                        // The search dialog opens before the model check, so it also shows for
                        // models that then get the unsupported toast.
                        DialogManager.showWatchSearchDialog(this)
                        // The cast follows the name check. If the object's class doesn't match, it
                        // throws ClassCastException, and the catch below logs it instead of
                        // letting the tap crash.
                        if (bondDevice?.name?.contains("TA806") == true ||
                            bondDevice?.name?.contains("TA900") == true ||
                            bondDevice?.name?.contains("TA600") == true ||
                            bondDevice?.name?.contains("TA610") == true){
                            (bondDevice as Watch900).findWatch(true)
                        }else if (bondDevice?.name?.contains("TA2000") == true ||
                            bondDevice?.name?.contains("TA700") == true ||
                            bondDevice?.name?.contains("TA3000") == true ||
                            bondDevice?.name?.contains("TA3700") == true){
                            (bondDevice as Watch2000).findWatch()
                        }else {
                            val str = resources.getString(R.string.nonsupport_device)
                            showToast(str)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG,"${bondDevice?.name}寻找手表异常:${e}")

                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceWatchSearch.alpha = 0.5f
            }

            binding.viewDetailsFunction.constraintFragmentDeviceUserManual.setOnClickListener {
                // Each model's manual URL carries its model type, the session token (null without
                // user info), the night-mode flag and the system language.
                if (bondDevice?.name?.contains("TA806") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA806",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA900") == true){
                    if (bondDevice?.model?.contains("TA906") == true){
                        // TA906 uses a fixed manual URL with no query parameters.
                        ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", CommonConst.URL_USER_MANUAL_906).navigation()
                    }else{
                        val language = Locale.getDefault().language
                        val theme = App.application.isNightModeActive(this)
                        val userInfo = GlobalObject.getUserInfo()
                        val params = mapOf(
                            "type" to "TA900",
                            "token" to userInfo?.token,
                            "theme" to theme,
                            "lang" to language
                        )
                        val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                        ARouter
                            .getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }else if (bondDevice?.name?.contains("TA600") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA600",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA610") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA610",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA2000") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA2000",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA700") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA700",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA3000") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA3000",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else if (bondDevice?.name?.contains("TA3700") == true){
                    val language = Locale.getDefault().language
                    val theme = App.application.isNightModeActive(this)
                    val userInfo = GlobalObject.getUserInfo()
                    val params = mapOf(
                        "type" to "TA3700",
                        "token" to userInfo?.token,
                        "theme" to theme,
                        "lang" to language
                    )
                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_USER_MANUAL,params)
                    ARouter
                        .getInstance()
                        .build("/app/activity/privacy_policy")
                        .withString("PARAM_URL", url)
                        .navigation()
                }else {
                    launchMain {
                        // Other models ask the watch for its languages. A non-OK code shows a
                        // toast and nothing opens.
                        val result = readWatchLanguages().await()
                        if (result.code != RespStatus.OK.value) {
                            showToast("hand show device not support user manual")
                            return@launchMain
                        }

                        // Copied into a mutable list; the dialog receives this copy.
                        val setLanguages = result.data.setLanguagesList.toMutableList()

                        // A watch that reports only the first entry of SET_LANGUAGE_LIST gets the
                        // in-app manual dialog instead of the web page. This activity is
                        // registered to receive that dialog's item clicks.
                        if (setLanguages.size == 1 && setLanguages[0] == CommonConst.SET_LANGUAGE_LIST[0]) {
                            DialogManager.showDlgUserManual(this@DeviceDetailsActivity, setLanguages)
                            DialogManager.setItemOnClickListener(this@DeviceDetailsActivity)
                            return@launchMain
                        }

                        // LinkedHashSet drops duplicate codes but keeps the watch's order for the
                        // lookup below.
                        val pending = LinkedHashSet<Int>(setLanguages)
                        val supportedLanguagesCodesString = setLanguages.toSet()

                        val currentLanguage = Locale.getDefault().language
                        val theme = App.application.isNightModeActive(this@DeviceDetailsActivity)

                        // Falls back to the first listed language when the system language isn't on the watch
                        val available = if (pending.contains(getLanguageCodeFromId(currentLanguage))) {
                            getLanguageCodeFromId(currentLanguage)
                        } else {
                            // If the default code isn't on the watch either, the watch's first
                            // code is used, and an empty list ends on the default. For example,
                            // watch codes [7, 3], a system code of 5 and a default of 1 give 7.
                            val defaultLang = CommonConst.SET_LANGUAGE_LIST[0]
                            if (pending.contains(defaultLang)) defaultLang
                            else setLanguages.firstOrNull() ?: defaultLang
                        }

                        val baseUserManualUrl = CommonConst.URL_USER_MANUAL
                        val userInfo = GlobalObject.getUserInfo()
                        // Both language arrays hold the watch's codes; the second one has
                        // duplicates removed. The token is null when no user info is stored.
                        val params = mapOf(
                            "supportedLanguages" to setLanguages.toTypedArray(),
                            "type" to "WATCH",
                            "token" to userInfo?.token,
                            "theme" to theme,
                            "lang" to available,
                            "supportedLanguagesCodes" to supportedLanguagesCodesString.toTypedArray()
                        )
                        val userManualUrl = URLUtils.buildUrlWithParams(baseUserManualUrl,params)
                        ARouter
                            .getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", userManualUrl)
                            .navigation()

                        }
                }
            }


            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceWeather.alpha = 1f
                // The weather tile is reused: TA906 gets the cloud track route, other TA900 the
                // old training plan, and every other model the weather page.
                if (bondDevice?.name?.contains("TA900") == true){
                    if (bondDevice?.model?.contains("TA906") == true){
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.visibility = View.VISIBLE
                        binding.viewDetailsFunction.ivFragmentDeviceWeather.setImageResource(R.drawable.ic_cloud_track_route)
                        binding.viewDetailsFunction.tvFragmentDeviceWeather.text = getString(R.string.cloud_track_route)
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.setOnClickListener {
                            ARouter
                                .getInstance()
                                .build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }

                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.visibility = View.VISIBLE
                        binding.viewDetailsFunction.ivFragmentDeviceWeather.setImageResource(R.drawable.ic_plan_old)
                        binding.viewDetailsFunction.tvFragmentDeviceWeather.text = getString(R.string.training_plan_old)
                        binding.viewDetailsFunction.constraintFragmentDeviceWeather.setOnClickListener {
                            // Index 0 opens the plan page directly. Any other index first reads
                            // signKey from the watch and lists the plans for it.
                            if (this.index == 0){
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/sport_plan")
                                    .navigation()
                            }else{
                                launchMain {
                                    val result = WatchDeviceUtils.readWatchInfo().await()
                                    if (result.code != RespStatus.OK.value) {
                                        showToast("read device info error")
                                        return@launchMain
                                    }

                                    val signKey = result.data.signKey
                                    // The plan list is fetched off the main thread. With no stored
                                    // user or a null result, the dialog gets an empty list.
                                    val plans = withContext(Dispatchers.IO) {
                                        val userInfo = GlobalObject.getUserInfo()
                                        userInfo?.let {
                                            commonViewModel.getHuaweiCardList(signKey,it.userId) ?: emptyList()
                                        } ?: emptyList()
                                    }

                                    DialogManager.showSportPlanDialog(this@DeviceDetailsActivity,signKey,plans,null)
                                    DialogManager.setItemOnClickListener(this@DeviceDetailsActivity)
                                }
                            }
                        }
                    }
                }else{
                    binding.viewDetailsFunction.constraintFragmentDeviceWeather.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/weather")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceWeather.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.alpha = 1f
                // The sleep tile is reused: TA806 and non-TA906 TA900 get the cloud track route.
                // TA600, TA2000 and TA610 get the plain sleep page, and the 700 page is for TA700
                // (version-gated), TA3000 and TA3700.
                if (bondDevice?.name?.contains("TA806") == true || bondDevice?.name?.contains("TA900") == true){
                    if (bondDevice?.model?.contains("TA906") == true){
                        // INVISIBLE keeps the tile's space so the tiles around it don't shift.
                        binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.visibility = View.INVISIBLE
                    }else{
                        binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.visibility = View.VISIBLE
                        binding.viewDetailsFunction.ivFragmentDeviceSleepSetting.setImageResource(R.drawable.ic_cloud_track_route)
                        binding.viewDetailsFunction.tvFragmentDeviceSleepSetting.text = getString(R.string.cloud_track_route)
                        binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                            ARouter
                                .getInstance()
                                .build("/app/activity/cloud_locus")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                    }

                }else if (bondDevice?.name?.contains("TA600") == true ||
                    bondDevice?.name?.contains("TA2000") == true ||
                    bondDevice?.name?.contains("TA610") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/sleep_setting")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }else if (bondDevice?.name?.contains("TA700") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                        // Watch info cached by an earlier read is reused. Only when none is cached
                        // is the watch asked, and its answer is then cached for the next tap.
                        val deviceInfo = deviceInfo
                        if (deviceInfo != null){
                            val deviceVersion = deviceInfo.appVersion
                            val allow = DeviceVersionUtils.getVersionString4(deviceVersion)
                            val comparison = "V1.0.3B25"
                            // The 700 sleep page opens only when the app version, normalised by
                            // getVersionString4, compares greater than V1.0.3B25. Otherwise the
                            // dialog is shown instead.
                            val result = allow.isGreaterThan(comparison)
                            if (result){
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/sleep_setting_700")
                                    .withInt("PARAM_DEVICE_INDEX", index)
                                    .navigation()
                            }else{
                                launchMain {
                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                }
                            }

                        }else{
                            launchMain {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("read device info error")
                                    return@launchMain
                                }
                                this@DeviceDetailsActivity.deviceInfo = result.data
                                // Same version gate as the cached path, applied to the fresh read.
                                val allow = DeviceVersionUtils.getVersionString4(result.data.appVersion)
                                val comparison = "V1.0.3B25"
                                val judge = allow.isGreaterThan(comparison)
                                if (judge){
                                    ARouter
                                        .getInstance()
                                        .build("/app/activity/sleep_setting_700")
                                        .withInt("PARAM_DEVICE_INDEX", index)
                                        .navigation()
                                }else{
                                    launchMain {
                                        DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                    }
                                }
                            }
                        }
                    }
                }else if (bondDevice?.name?.contains("TA3000") == true ||
                    bondDevice?.name?.contains("TA3700") == true){
                    binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/sleep_setting_700")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }

            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSleepSetting.alpha = 0.5f
            }



            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.alpha = 1f
                if (bondDevice?.name?.contains("TA806") == true){
                    // Same plan flow as the TA900 weather tile: index 0 opens the page directly,
                    // otherwise signKey and plans are read first.
                    binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.setOnClickListener {
                        if (this.index == 0){
                            ARouter
                                .getInstance()
                                .build("/app/activity/sport_plan")
                                .navigation()
                        }else{
                            launchMain {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("read device info error")
                                    return@launchMain
                                }

                                val signKey = result.data.signKey
                                val plans = withContext(Dispatchers.IO) {
                                    val userInfo = GlobalObject.getUserInfo()
                                    userInfo?.let {
                                        commonViewModel.getHuaweiCardList(signKey,it.userId) ?: emptyList()
                                    } ?: emptyList()
                                }

                                DialogManager.showSportPlanDialog(this@DeviceDetailsActivity,signKey,plans,null)
                                DialogManager.setItemOnClickListener(this@DeviceDetailsActivity)
                            }
                        }
                    }
                }else if (bondDevice?.name?.contains("TA2000") == true){
                    // The TA2000 label matches the layout change above, so the tile opens the
                    // cloud track route.
                    binding.viewDetailsFunction.ivFragmentDeviceTrainPlanOld.setImageResource(R.drawable.ic_cloud_track_route)
                    binding.viewDetailsFunction.tvFragmentDeviceTrainPlanOld.text = getString(R.string.cloud_track_route)
                    binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.setOnClickListener {
                        ARouter
                            .getInstance()
                            .build("/app/activity/cloud_locus")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }

            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceTrainPlanOld.alpha = 0.5f
            }


            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceMenuManagement.alpha = 1f
                // Only TA700, TA3000 and TA3700 navigate. For other models the tile looks active,
                // but a tap does nothing.
                binding.viewDetailsFunction.constraintFragmentDeviceMenuManagement.setOnClickListener {
                    when {
                        bondDevice?.name?.contains("TA700") == true ||
                                bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true ->  ARouter
                            .getInstance()
                            .build("/app/activity/menu_manager")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceMenuManagement.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceSportSetting.alpha = 1f
                // Same model set as menu management. Other models get no navigation on tap.
                binding.viewDetailsFunction.constraintFragmentDeviceSportSetting.setOnClickListener {
                    when {
                        bondDevice?.name?.contains("TA700") == true ||
                                bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true -> ARouter
                            .getInstance()
                            .build("/app/activity/sport_setting_700")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSportSetting.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceSecondaryScreenManagement.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceSecondaryScreenManagement.setOnClickListener {
                    ARouter
                        .getInstance()
                        .build("/app/activity/secondary_screen")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceSecondaryScreenManagement.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceAppMarket.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceAppMarket.setOnClickListener {
                    ARouter
                        .getInstance()
                        .build("/app/activity/app_list")
                        .withInt("PARAM_DEVICE_INDEX", index)
                        .navigation()
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceAppMarket.alpha = 0.5f
            }

            bondDevice?.let {
                when {
                    it.name?.contains("TA700") == true -> {
                        binding.viewDetailsFunction.tvFragmentDeviceFrequentContact.text = getString(R.string.frequent_contact)
                        binding.viewDetailsFunction.ivFragmentDeviceFrequentContact.setImageResource(R.drawable.ic_frequent_contact)
                        // On TA700 this tile only answers with the unsupported toast.
                        if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                            binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 1f
                            binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.setOnClickListener {
                                val str = getString(R.string.nonsupport_device2)
                                showToast(str)
                            }
                        }else{
                            binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 0.5f
                        }
                    }

                    else -> {
                        // Names other than TA700, TA3000 and TA3700 keep the layout's label and
                        // icon and get no listener.
                        when {
                            it.name?.contains("TA3000") == true ||
                                    it.name?.contains("TA3700") == true -> {
                                binding.viewDetailsFunction.tvFragmentDeviceFrequentContact.text = getString(R.string.access_card)
                                binding.viewDetailsFunction.ivFragmentDeviceFrequentContact.setImageResource(R.drawable.ic_access_card)
                                if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                                    binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 1f
                                    binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.setOnClickListener {

                                        // The version already held by bondDevice is tried first.
                                        // If it is null or not newer than V1.0.9B2, the watch is
                                        // read again before falling back to the dialog.
                                        if (bondDevice?.let { device ->
                                                val version = device.getWatchVersion()
                                                version != null && version.isGreaterThan("V1.0.9B2")
                                            } == true) {
                                            ARouter.getInstance()
                                                .build("/app/activity/card/access_card")
                                                .withInt("PARAM_DEVICE_INDEX", index)
                                                .navigation()
                                        } else {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                val result = WatchDeviceUtils.readWatchInfo().await()
                                                if (result.code != RespStatus.OK.value) {
                                                    showToast("read device info error")
                                                    return@launch
                                                }
                                                // The fresh read is cached, so later version checks
                                                // on other tiles can use it.
                                                this@DeviceDetailsActivity.deviceInfo = result.data
                                                val allow = DeviceVersionUtils.getVersionString4(result.data.appVersion)
                                                val comparison = "V1.0.9B2"
                                                val judge = allow.isGreaterThan(comparison)
                                                if (judge){
                                                    ARouter
                                                        .getInstance()
                                                        .build("/app/activity/card/access_card")
                                                        .withInt("PARAM_DEVICE_INDEX", index)
                                                        .navigation()
                                                }else{
                                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                                }
                                            }

                                        }
                                    }
                                }else{
                                    binding.viewDetailsFunction.constraintFragmentDeviceFrequentContact.alpha = 0.5f
                                }
                            }
                        }
                    }
                }
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentSoundRecorder.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentSoundRecorder.setOnClickListener {
                    // This check goes by deviceType, not by name. TA700 always qualifies, and
                    // TA3000 only with a watch version above V1.0.9B83. Every other device gets
                    // the unsupported toast.
                    if (bondDevice?.deviceType == DeviceType.TA700 ||
                        (bondDevice?.deviceType == DeviceType.TA3000 && bondDevice?.getWatchVersion()?.isGreaterThan("V1.0.9B83") == true)
                    ) {
                        showLoading()
                        // The upload runs on IO. The callback hides the loader and turns the
                        // boolean result into a success or error toast.
                        CoroutineScope(Dispatchers.IO).launch {
                            uploadRecordDataFromWatchHandler.uploadRecordDataFromWatch(this@DeviceDetailsActivity, index) {
                                hideLoading()
                                if (it) showToast(getString(R.string.handle_success))
                                else showToast(getString(R.string.error_unknown))
                            }
                        }
                    }else{
                        launchMain {
                            showToast(getString(R.string.nonsupport_device))
                        }
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentSoundRecorder.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.setOnClickListener {
                    when {
                        // Only TA3000 and TA3700 open the cloud track route from this tile. Others
                        // get the unsupported toast.
                        bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true -> ARouter
                            .getInstance()
                            .build("/app/activity/cloud_locus")
                            .withInt("PARAM_DEVICE_INDEX", index)
                            .navigation()

                        else -> Toast.makeText(this, com.velretra.base.getString(R.string.nonsupport_device),
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceTrack.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.setOnClickListener {
                    when {
                        // Only TA3000 and TA3700 open the music list.
                        bondDevice?.name?.contains("TA3000") == true ||
                                bondDevice?.name?.contains("TA3700") == true -> {
                            ARouter
                                .getInstance()
                                .build("/app/activity/music_list")
                                .withInt("PARAM_DEVICE_INDEX", index)
                                .navigation()
                        }
                        else -> showToast(com.velretra.base.getString(R.string.nonsupport_device))
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceMusic.alpha = 0.5f
            }

            if(BleDeviceManager.checkBleValid(bondDevice, this, false)){
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.alpha = 1f
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.setOnClickListener {
                    // Only names containing TA3000 qualify. The plan library page also needs an
                    // app version above V1.0.8B10; older firmware gets the dialog.
                    if (bondDevice?.name?.contains("TA3000") == true){
                        val deviceInfo = deviceInfo
                        if (deviceInfo != null){
                            val deviceVersion = deviceInfo.appVersion
                            val allow = DeviceVersionUtils.getVersionString4(deviceVersion)
                            val comparison = "V1.0.8B10"
                            val result = allow.isGreaterThan(comparison)
                            if (result){
                                val language = Locale.getDefault().language
                                val theme = App.application.isNightModeActive(this)
                                val userInfo = GlobalObject.getUserInfo()
                                val params = mapOf(
                                    "token" to userInfo?.token,
                                    "theme" to theme,
                                    "lang" to language
                                )
                                // The plan library opens in the in-app web page with token, theme
                                // and system language, the same parameters the manual uses minus
                                // the type.
                                val url = URLUtils.buildUrlWithParams(CommonConst.URL_PLAN_LIBRARY,params)
                                ARouter
                                    .getInstance()
                                    .build("/app/activity/privacy_policy")
                                    .withString("PARAM_URL", url)
                                    .navigation()
                            }else{
                                CoroutineScope(Dispatchers.Main).launch {
                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                }
                            }

                        }else{
                            CoroutineScope(Dispatchers.Main).launch {
                                val result = WatchDeviceUtils.readWatchInfo().await()
                                if (result.code != RespStatus.OK.value) {
                                    showToast("read device info error")
                                    return@launch
                                }
                                this@DeviceDetailsActivity.deviceInfo = result.data
                                val allow = DeviceVersionUtils.getVersionString4(result.data.appVersion)
                                val comparison = "V1.0.8B10"
                                val judge = allow.isGreaterThan(comparison)
                                if (judge){
                                    val language = Locale.getDefault().language
                                    val theme = App.application.isNightModeActive(this@DeviceDetailsActivity)
                                    val userInfo = GlobalObject.getUserInfo()
                                    val params = mapOf(
                                        "token" to userInfo?.token,
                                        "theme" to theme,
                                        "lang" to language
                                    )
                                    val url = URLUtils.buildUrlWithParams(CommonConst.URL_PLAN_LIBRARY,params)
                                    ARouter
                                        .getInstance()
                                        .build("/app/activity/privacy_policy")
                                        .withString("PARAM_URL", url)
                                        .navigation()
                                }else{
                                    DialogManager.showSportBinDialog(this@DeviceDetailsActivity,null)
                                }
                            }
                        }
                    }else{
                        showToast(getString(R.string.nonsupport_device))
                    }
                }
            }else{
                binding.viewDetailsFunction.constraintFragmentDeviceTrainingPlan.alpha = 0.5f
            }
        }
    }

	/**
	 * TAG is the simple class name and labels this screen's log lines.
	 */
	companion object {
        val TAG = DeviceDetailsActivity::class.java.simpleName
	}

}
