/*
 * Runs one sync session between the app and a bound watch. Local records are pushed to the server,
 * then user, home and weather data are fetched, and then the watch itself is synced step by step
 * over BLE. startSync fixes that order. startSyncFromDevice checks the connection and device
 * state, picks the master or slave sequence and stamps the sync time. Every step reports progress
 * through setProgress, and model families are picked by substrings of device.name, with device
 * cast to Watch900 or Watch2000 to match. On the master path a GoMore key check may open a dialog
 * whose repair flow runs in its own IO coroutine.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.GomoreKeyRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.service.MusicService
import com.velretra.common.message.KMessageCenter
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one ble model per data area, each built for the same context and device, so an instance
 * serves a single watch.
 */
class DataInteraction(var context: Context, var device: BaseDeviceInfo) {
    val TAG = "DataInteraction"

    /**
     * Built without context or device; the target watch is handed to it per call in step 13 of the
     * master sequence.
     */
    private val musicBleModel = MusicPlayBleModel()

    private val dailyActivitiesBleModel = DailyActivitiesBleModel(context, device)
    private val ecgBleModel = EcgBleModel(context, device)
    private val firmwareBleModel = FirmwareBleModel(context, device)
    private val gnssBleModel = GnssBleModel(context, device)
    private val healthyBleModel = HealthyBleModel(context, device)
    private val homeBleModel = HomeBleModel(context, device)
    private val planBleModel = PlanBleModel(context, device)
    private val sleepBleModel = SleepBleModel(context, device)
    private val sourceBleModel = SourceBleModel(context, device)
    private val userInfoBleModel = UserInfoBleModel(context, device)
    private val weatherBleModel = WeatherBleModel(context, device)
    /**
     * Filled by prepareData and read by the master activity sync for sportPlanHome; it is null
     * until prepareData runs and may stay null, in which case the null is passed on unchanged.
     */
    private var homeBasicData: HomeBasicDataNew? = null

    companion object {
        /**
         * Only startSyncMasterDevice branches on these values; the slave path runs its fixed
         * sequence whatever is given. A value outside 0x00..0x06 matches no branch, so only time
         * sync and the common tail run.
         */
        const val SYNC_ALL = 0x00
        const val SYNC_WEATHER = 0x01
        const val SYNC_ECG = 0x02
        const val SYNC_ACTIVITY = 0x03
        const val SYNC_GNSS = 0x04
        const val SYNC_HEALTH_CHECK = 0x05
        const val SYNC_WEIGHT = 0x06
    }


    /**
     * Progress goes 0, 5, 10 before the watch is touched, so the server round trips happen even if
     * the watch later turns out unusable. Exceptions from any step are not caught here and reach
     * the caller.
     */
    suspend fun startSync(syncType: Int = SYNC_ALL) {
        setProgress(0)
        uploadData()
        setProgress(5)
        prepareData()
        setProgress(10)
        startSyncFromDevice(syncType)
    }

    /**
     * 数据上传，将本地数据库里的运动、健康、睡眠数据上传到服务器
     */
    private suspend fun uploadData() {
        //上传数据库里面的运动数据
        dailyActivitiesBleModel.uploadDatabaseSportData()
        //上传健康数据
        healthyBleModel.uploadHealthBodyData()
        //上传睡眠数据
        sleepBleModel.uploadSleepData()
    }

    /**
     * 准备数据，更新用户信息、获取首页数据，获取天气
     */
    private suspend fun prepareData() {
        //获取用户信息，上传个推
        userInfoBleModel.getUserInfoAndGeTui()
        //获取首页基础数据
        homeBasicData = homeBleModel.getMainData()
        // Only a non-null result is announced; a null keeps homeBasicData null for the later plan
        // sync.
        homeBasicData?.let {
            //发送首页基础数据
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_GET_HOME_DATA_SUCCESS_WITH_SERVER).setData(it).post()
        }

        //获取天气数据
        weatherBleModel.getWeather()

    }

    /**
     * 同步数据：开始从手表获取最新手表数据，这里会进行多个步骤
     */
    private suspend fun startSyncFromDevice(syncType: Int = SYNC_ALL) {
        // Both the bound-entity lookup and the Bluetooth state are checked before any command is
        // sent; returning here leaves progress at 10 and the link speed untouched.
        val bleEntity = BoundDeviceManager.deviceToBleEntity(device)
        if (bleEntity == null || !BleDeviceManager.isEnable()) {
            Log.e(TAG, "finishPrepareData, 没有设备可绑定或者蓝牙没开、没有连接,结束同步流程")
            return
        }
        //开始前台重连定时
        BleDeviceManager.startReconnectTimerForeground(device)
        // 如果不在准备发送状态，或者正在写入flash，则结束
        if (device.state != DeviceState.READYSEND || device.isWriteFlash) {
            // This return comes after the reconnect timer has started but before the switch to
            // fast speed, so there is no slow reset to do.
            return
        }
        //同步期间将连接速度改为高速，结束后再改为低速
        device.setBleSpeedFast()

        // Each exit after the speed switch restores slow speed: the normal end, the poll give-up
        // and the catch, which rethrows so callers still see the failure.
        try {
            if (device.name.contains("TA600")
                || device.name.contains("TA610")
            ) {
                // Trace: the first four polls set index to 1..4; if each returns 2 the loop waits
                // 20 s after each, 80 s in total, and the fifth request reaches index >= 5 and
                // ends the sync before its code is looked at. Any code other than 2 on polls one
                // to four breaks out and the sync goes on.
                var index = 0
                while (true) {
                    // The cast sits inside the try, so a matching name on a device that is not a
                    // Watch900 raises ClassCastException, which ends in slow speed and a rethrow.
                    val watch = device as Watch900
                    val code = watch.requestWatchPageStatus()
                    index++
                    if (index >= 5) {
                        device.setBleSpeedSlow()
                        return
                    }
                    if (code != 2) {
                        //!=2 非校准页面，继续同步；==2 在校准界面，等待后重试
                        Log.e(TAG, "$code(非校准页面)")
                        break
                    }
                    delay(1000 * 20)
                }
            } else if (device.name.contains("TA700")
                || device.name.contains("TA3000")
                || device.name.contains("TA3700")
            ) {
                //配对设备
                val coroutineScope = CoroutineScope(Dispatchers.IO + Job())
                // Launched in a fresh scope with its own Job, so pairing runs alongside the sync
                // below, is not awaited, and is not cancelled when this coroutine is.
                coroutineScope.launch {
                    device.btManager.pairDevice(device.name, device.address)
                }
            }

            //区分主副设备同步
            when (device.master) {
                // syncType reaches only the master sequence.
                true -> startSyncMasterDevice(syncType)
                false -> startSyncSlaveDevice()
            }
            // Reached only when the chosen sequence returns normally.
            updateWatchSyncTime()
            device.setBleSpeedSlow()
        } catch (e: Exception) {
            device.setBleSpeedSlow()
            throw e
        }
    }

    /**
     * Uses epoch milliseconds as a decimal string; the in-memory device always gets it, while the
     * database row is updated only if an entity still exists for the device.
     */
    private suspend fun updateWatchSyncTime() {
        val bleEntity = BoundDeviceManager.deviceToBleEntity(device)
        val syncTime = System.currentTimeMillis().toString()
        device.syncTime = syncTime
        bleEntity?.let {
            bleEntity.lastSyncTime = syncTime
            AppDatabase.getBleDeviceDao().update(it)
        }
    }

    /**
     * Picks the time command by name family; a name in neither list sends nothing but still waits
     * 500 ms, so the next command in either sequence starts at least that much later.
     */
    suspend fun syncTime() {
        LogUtils.d(TAG, "手表同步-------同步时间")
        if (device.name.contains("TA806")
            || device.name.contains("TA900")
            || device.name.contains("TA600")
            || device.name.contains("TA610")
        ) {
            val watch = device as Watch900
            watch.syncTimeNoCallback()
        } else if (device.name.contains("TA2000")
            || device.name.contains("TA700")
            || device.name.contains("TA3000")
            || device.name.contains("TA3700")
        ) {
            val watch = device as Watch2000
            watch.syncTimeNoCallback()
        }
        delay(500)
    }

    /**
     * 副表同步，这个过程，会更新基础信息
     */
    private suspend fun startSyncSlaveDevice() {
        //1、同步时间
        syncTime()
        // Slave progress runs 20, 20, 30, 40, 70, 100; activity, health, sleep and ECG data are
        // never pulled from a slave watch.
        setProgress(20)

        //2、同步手表基础信息
        updateWatchModel()
        setProgress(20)

        //3、同步天气
        weatherBleModel.syncWeather()
        // Weather and temperature go out as two separate commands, in this order, wherever weather
        // is synced.
        weatherBleModel.syncTemp()
        setProgress(30)

        //4、同步用户信息
        userInfoBleModel.uploadUserInfo()
        setProgress(40)

        //5、同步目标信息
        userInfoBleModel.writeTargetToWatch()
        setProgress(70)

        //6、GNSS更新
        gnssBleModel.autoStartUpgrade()
        // The slave path reports 100 itself; startSyncFromDevice then stamps the sync time.
        setProgress(100)
    }

    /**
     * 主表同步的流程：开始准备同步-> 1、同步时间
     * 进度更新                -> 2、同步手表基础信息
     *                      -> 3、同步天气
     *                      -> 4、同步用户信息
     *                      -> 5、同步目标信息
     */
    private suspend fun startSyncMasterDevice(syncType: Int = SYNC_ALL) {
        //1、同步时间
        syncTime()
        // Time sync runs for every syncType before the branch.
        setProgress(15)
        // Example: SYNC_ECG reports 15, 70, then 90 and 100 from the common tail; SYNC_ALL walks
        // 15 through 80 before that tail.
        when (syncType) {
            SYNC_ALL -> {
                //2、同步手表基础信息
                updateWatchModel()
                setProgress(20)

                //3、同步天气
                weatherBleModel.syncWeather()
                weatherBleModel.syncTemp()
                setProgress(30)

                //4、同步用户信息
                userInfoBleModel.uploadUserInfo()
                setProgress(40)

                //5、同步目标信息
                userInfoBleModel.writeTargetToWatch()
                setProgress(50)

                //6、同步运动数据
                dailyActivitiesBleModel.syncWatchDataToDevices()
                // Uses the home data fetched by prepareData in startSync; a null is handed over
                // unchanged.
                planBleModel.syncPlanResult(homeBasicData?.sportPlanHome)
                setProgress(55)

                //7、同步健康数据
                healthyBleModel.syncHealthy()
                setProgress(60)

                //8、同步睡眠数据
                sleepBleModel.syncSleep()
                setProgress(65)

                //9、同步心电图
                ecgBleModel.requestEcgData7()
                setProgress(70)

                gnssBleModel.autoStartUpgrade()
                setProgress(80)
            }
            SYNC_WEATHER -> {
                weatherBleModel.syncWeather()
                weatherBleModel.syncTemp()
                setProgress(30)
            }
            SYNC_ECG -> {
                ecgBleModel.requestEcgData7()
                setProgress(70)
            }
            SYNC_ACTIVITY -> {
                dailyActivitiesBleModel.syncWatchDataToDevices()
                planBleModel.syncPlanResult(homeBasicData?.sportPlanHome)
                setProgress(55)
            }
            SYNC_GNSS -> {
                gnssBleModel.autoStartUpgrade()
                setProgress(80)
            }
            SYNC_HEALTH_CHECK -> {
                // SYNC_HEALTH_CHECK pulls MPE data through the activity model, not the health
                // model.
                dailyActivitiesBleModel.getMpeData()
                setProgress(55)
            }
            SYNC_WEIGHT -> {
                //4、同步用户信息
                userInfoBleModel.uploadUserInfo()
                setProgress(40)
            }
        }
        // Upload and prepare run a second time, so data just pulled from the watch reaches the
        // server and homeBasicData is refreshed; this happens for every syncType, even when
        // nothing was pulled.
        uploadData()
        prepareData()
        setProgress(90)

        //10、资源更新
        sourceBleModel.checkResourceUpgrade()

        //11、固件更新
        firmwareBleModel.checkFirmwareUpgrade()

        //12、目标弹窗
        homeBleModel.showTargetDialog()

        //13、同步音乐信息
        device.toWatch2000()?.let {
            // Sent only when toWatch2000 yields a watch; for other devices step 13 is skipped.
            val musicInfo = MusicService.musicInfoBleReq
            musicBleModel.sendMusicInfo(it, musicInfo)
        }

        // Progress reads 100 before the GoMore check, so a dialog from that check can appear after
        // the sync already looks finished.
        setProgress(100)
        //14、校验手表是否存在GoMore密钥
        if (device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains(
                "TA610"
            )
        ) {
            LogUtils.d(TAG, "checkGomoreKeyInfo")
            val gomoreKeyInfo = (device as Watch900).readGomoreKeyInfo()
            // For this family, status 1 or a missing MCU id means no prompt; any other status with
            // an id present opens the repair dialog.
            if (gomoreKeyInfo.status == 1 || gomoreKeyInfo.mcuId.isNullOrEmpty()) {
                //状态为1，或者MCUID为空，不提示修复
            } else {
                // The dialog is built on the main thread, and this coroutine resumes once
                // showRepairDialog returns.
                withContext(Dispatchers.Main) {
                    //弹窗提示用户手动同步密钥
                    showRepairDialog()
                }
            }
        } else if (device.name.contains("TA2000")) {
            LogUtils.d(TAG, "手表同步---checkGomoreKeyInfo")
            val watch = device as Watch2000
            val deviceInfo = watch.getDeviceInfo()
            // All four must hold: info was read, the firmware version is above V1.0.5B1 as
            // isGreaterThan judges it with these flags, the key status is false, and the chip id
            // is non-empty.
            if (deviceInfo != null && device.watchVersion.isGreaterThan("V1.0.5B1", false, true) && !deviceInfo.gomoreStatus && !deviceInfo.chipId.isNullOrEmpty()) {
                //弹窗提示用户手动同步密钥
                withContext(Dispatchers.Main) {
                    showRepairDialog()
                }
            }
        }
        LogUtils.d(TAG, "手表同步结束")
    }

    /**
     * 更新手表型号到数据库，并绑定手表
     */
    private suspend fun updateWatchModel() {
        // Every path through this method, early returns included, ends by posting
        // EVENT_FIRMWARE_UPGRADE_CHANGE with false as a sticky message.
        LogUtils.d(TAG, "手表同步-------同步手表信息")
        if (device.name.contains("TA806")
            || device.name.contains("TA900")
            || device.name.contains("TA600")
            || device.name.contains("TA610")
        ) {
            // Device info is read from the watch before the entity lookup, so the read happens
            // even when the entity turns out to be missing.
            val deviceInfo = firmwareBleModel.readDeviceInfo()
            val bleDeviceModel = BoundDeviceManager.deviceToBleEntity(device)
            if (bleDeviceModel == null) {
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
                    .setData(false).postSticky()
                return
            }
            // In this branch the model goes into both the device object and the stored entity, and
            // binding then uses the entity's copy.
            device.model = deviceInfo.model
            bleDeviceModel.model = deviceInfo.model
            AppDatabase.getBleDeviceDao().update(bleDeviceModel)
            UserRepository.getInstance()
                .bindWatch(
                    bleDeviceModel.address,
                    bleDeviceModel.name,
                    bleDeviceModel.model,
                    device.watchVersion
                )

            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_WATCH_MODEL).post()
            LogUtils.d(TAG, "手表同步-------更新手表信息到数据库，bleEntity:$bleDeviceModel")
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
                .setData(false).postSticky()
        } else if (device.name.contains("TA2000")
            || device.name.contains("TA700")
            || device.name.contains("TA3000")
            || device.name.contains("TA3700")
        ) {
            // A cached deviceInfo2000 is preferred, and the watch is queried only when it is null;
            // the cast expects every name in this family to be a Watch2000.
            val deviceInfo2000 = device.deviceInfo2000 ?: (device as Watch2000).getDeviceInfo()
            val bleDeviceModel = BoundDeviceManager.deviceToBleEntity(device)
            if (deviceInfo2000 == null || bleDeviceModel == null) {
                LogUtils.e(TAG, "【同步updateWatchModel】${device.name}无法正确获取设备信息")
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
                    .setData(false).postSticky()
                return
            }
            // Unlike the Watch900 branch, device.model is not set here; only the entity row
            // changes.
            bleDeviceModel.model = deviceInfo2000.model
            AppDatabase.getBleDeviceDao().update(bleDeviceModel)
            //TA2000只绑定手表
            if (device.name.contains("TA2000")) {
                // TA2000 binds with the four basic fields only.
                UserRepository.getInstance()
                    .bindWatch(
                        bleDeviceModel.address,
                        bleDeviceModel.name,
                        bleDeviceModel.model,
                        device.watchVersion
                    )
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_WATCH_MODEL).post()
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
                    .setData(false).postSticky()
                return
            } else if (device.name.contains("TA700")
                || device.name.contains("TA3000")
                || device.name.contains("TA3700")
            ) {
                // TA700, TA3000 and TA3700 also bind with the chip id and activation time.
                var activeTime = deviceInfo2000.activeTime
                // An empty activation time is replaced by the current local time as 14 digits from
                // year to second, which is written to the watch and then used for binding.
                if (activeTime == "") {
                    //如果为空，则更新为当前时间
                    val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                    val format = sdf.format(Date()) //当前时间
                    activeTime = format
                    (device as Watch2000).syncActiveTime(format)
                }
                UserRepository.getInstance()
                    .bindWatch(
                        bleDeviceModel.address,
                        bleDeviceModel.name,
                        bleDeviceModel.model,
                        device.watchVersion,
                        deviceInfo2000.chipId,
                        activeTime
                    )
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_WATCH_MODEL).post()
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
                    .setData(false).postSticky()
                return
            } else {
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_REFRESH_WATCH_MODEL).post()
                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE)
                    .setData(false).postSticky()
                return
            }
        } else {
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_FIRMWARE_UPGRADE_CHANGE).setData(false)
                .postSticky()
        }
    }


    /**
     * Writes the value to device.progress and posts the same number; nothing checks that it rises,
     * e.g. the slave path sends 20 twice.
     */
    private fun setProgress(progress: Int) {
        device.progress = progress
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SYNC_PROGRESS)
            .setData(progress).post()
    }


    private fun showRepairDialog() {
        val title = context.resources.getString(R.string.watch_exception)
        val content = context.resources.getString(R.string.gomorekey_exception_tip)
        val leftText = context.resources.getString(R.string.repair_later)
        val rightText = context.resources.getString(R.string.repair_now)
        // Only a click reporting which == 1 leads to startWatchRepair; any other value does
        // nothing here.
        KDialogHelper.showConfirmDialog(
            context,
            title,
            content,
            leftText,
            rightText,
            object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, which: Int, data: String) {
                    if (which == 1) {
                        //立即修复
                        startWatchRepair()
                    }
                }

            })
    }

    private fun startWatchRepair() {
        // Repair starts only if the device is connected and not mid-sync; otherwise the only
        // result is a toast asking to turn on Bluetooth.
        if (BleDeviceManager.checkDeviceConnectState(device, false) && !device.isSyncing) {
            KDialogHelper.showLoadingDialog(
                context,
                context.resources.getString(R.string.repairing)
            )
            // Runs in a new IO scope tied to no lifecycle, so it carries on after the dialog
            // closes.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if (device.name.contains("TA806")
                        || device.name.contains("TA900")
                        || device.name.contains("TA600")
                        || device.name.contains("TA610")
                    ) {
                        val watch = device as Watch900
                        // Checks run in order: a missing MCU id first, then status 1, which gets
                        // the success toast with no write, and only then a server fetch.
                        val deviceInfo = watch.readGomoreKeyInfo()
                        if (deviceInfo.mcuId.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                IdAcquireFailureToast1(this@DataInteraction).run()
                            }
                            return@launch
                        }

                        if (deviceInfo.status == 1) {
                            withContext(Dispatchers.Main) {
                                RepairSuccessToast1(this@DataInteraction).run()
                            }
                            return@launch
                        }
                        // The MCU id is uppercased before the lookup, and a null model is sent as
                        // an empty string.
                        val gomoreKeyInfo = GomoreKeyRepository.getInstance()
                            .getWatchGoMore(deviceInfo.mcuId!!.uppercase(), device.model ?: "")

                        // With no key in the response, nothing is written and a failure toast is shown.
                        if (gomoreKeyInfo.info?.gomoreKey != null) {
                            // The key string is written as US-ASCII bytes; a false result stops
                            // before the watch is restarted.
                            val writeGomoreKey = watch.writeGomoreKey(
                                gomoreKeyInfo.info!!.gomoreKey!!.toByteArray(
                                    Charsets.US_ASCII
                                )
                            )
                            if (!writeGomoreKey) {
                                withContext(Dispatchers.Main) {
                                    RepairFailureToast1(this@DataInteraction).run()
                                }
                                return@launch
                            }

                            // The watch is restarted only after a successful write, and
                            // RepairSuccessToast2 runs after that.
                            watch.reStart()
                            withContext(Dispatchers.Main) {
                                RepairSuccessToast2(this@DataInteraction).run()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                RepairFailureToast1(this@DataInteraction).run()
                            }
                        }
                    } else if (device.name.contains("TA2000")) {
                        val watch = device as Watch2000
                        val deviceInfo = watch.getDeviceInfo()
                        // A null deviceInfo also counts as a missing chip id here, so deviceInfo
                        // is non-null at the later !!.
                        if (deviceInfo?.chipId.isNullOrEmpty()) {
                            withContext(Dispatchers.Main) {
                                IdAcquireFailureToast2(this@DataInteraction).run()
                            }
                            return@launch
                        }

                        if (deviceInfo?.gomoreStatus == true) {
                            withContext(Dispatchers.Main) {
                                RepairSuccessToast3(this@DataInteraction).run()
                            }
                            return@launch
                        }
                        // The chip id is turned into a string and uppercased, and it is paired
                        // with the model from this info rather than device.model.
                        val gomoreKeyInfo = GomoreKeyRepository.getInstance()
                            .getWatchGoMore(deviceInfo!!.chipId.toString().uppercase(), deviceInfo.model)

                        if (gomoreKeyInfo.info?.gomoreKey != null) {
                            // The write runs in yet another IO coroutine that is not awaited, so
                            // the try/catch below does not see its exceptions and the outer
                            // coroutine finishes at once.
                            CoroutineScope(Dispatchers.IO).launch {
                                GoMoreKeyRepair(this@DataInteraction, gomoreKeyInfo).run()
                            }
                        } else {
                            // With no key in the response, a failure toast closes the loading dialog.
                            withContext(Dispatchers.Main) {
                                RepairFailureToast1(this@DataInteraction).run()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the reads, the server fetch or the Watch900 write lands
                    // here and ends with RepairFailureToast2 on the main thread.
                    Log.e(TAG, e.toString())
                    withContext(Dispatchers.Main) {
                        RepairFailureToast2(this@DataInteraction).run()
                    }
                }
            }

        } else {
            // Shown on the calling thread, which is the thread that delivered the dialog click.
            Toast.makeText(context, context.resources.getString(R.string.open_ble), Toast.LENGTH_SHORT).show()
        }
    }
}
