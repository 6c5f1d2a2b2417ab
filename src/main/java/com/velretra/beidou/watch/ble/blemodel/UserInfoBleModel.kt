/*
 * Syncs the signed-in user's profile between the app, a connected watch and the server. The watch
 * protocol is chosen by substrings of the device name: one model family is handled as Watch900 and
 * the other as Watch2000. getUserInfoAndGeTui must run first, because it loads the private
 * userInfo field that syncUserInfo and writeTargetToWatch read; without it syncUserInfo returns at
 * once and the targets fall back to defaults. uploadUserInfo reads heart-rate zones from the watch
 * into GlobalObject.userInfo, builds the comma-joined zone string, writes the profile back through
 * syncUserInfo and then pushes GlobalObject.userInfo to the server. On some watches syncUserInfo
 * also checks firmware version and ownership and syncs weight and caffeine data.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.util.Log
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.model700.CaffeineRespInfo
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.SportSetting
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.data.repository.AppRepository
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.data.repository.msg.MsgRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.helper.UserTimestampManager
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.CalendarUtils
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.DeviceTools
import java.util.Date
import kotlin.comparisons.compareValues

//手表或手环同步用户信息。目标步数、目标热量
open class UserInfoBleModel constructor(context: Context, device: BaseDeviceInfo) {

    /**
     * Log tag shared by the LogUtils and Log calls in this class.
     */
    val TAG: String = "UserInfoBleModel"

    /**
     * The device's name decides which branch runs. A name in the TA806/TA900/TA600/TA610 group
     * must belong to a Watch900 instance, and one in the TA2000/TA700/TA3000/TA3700 group to a
     * Watch2000, or the casts below throw ClassCastException.
     */
    var device: BaseDeviceInfo = device
    /**
     * Set only by getUserInfoAndGeTui. Until then it is null, which makes syncUserInfo return
     * immediately and computeHeartRateRage do nothing.
     */
    private var userInfo: UserInfo? = null
    /**
     * Used for the dialogs in syncUserInfo and for UserTimestampManager.
     */
    var context = context

    /**
     * 上传用户信息
     */
    open suspend fun uploadUserInfo() {
        LogUtils.d(TAG, "手表同步--同步用户信息")
        if (device.name.contains("TA806") || device.name.contains("TA900") || device.name.contains(
                "TA600"
            ) || device.name.contains("TA610")
        ) {

            // Copies the watch's stored values into the global user one field at a time. When
            // GlobalObject.userInfo is null every assignment is skipped and the result of
            // readUserInfo is dropped.
            val info = (device as Watch900).readUserInfo()
            GlobalObject.userInfo?.userVo2max = info.userVo2max
            GlobalObject.userInfo?.userLtSpeed = info.userLtSpeed
            GlobalObject.userInfo?.userLtHeartRate = info.userLtHeartRate
            GlobalObject.userInfo?.userHeartRateRage0Min = info.userHeartRateRage0Min
            GlobalObject.userInfo?.userHeartRateRage0Max = info.userHeartRateRage0Max
            GlobalObject.userInfo?.userHeartRateRage1Min = info.userHeartRateRage1Min
            GlobalObject.userInfo?.userHeartRateRage1Max = info.userHeartRateRage1Max
            GlobalObject.userInfo?.userHeartRateRage2Min = info.userHeartRateRage2Min
            GlobalObject.userInfo?.userHeartRateRage2Max = info.userHeartRateRage2Max
            GlobalObject.userInfo?.userHeartRateRage3Min = info.userHeartRateRage3Min
            GlobalObject.userInfo?.userHeartRateRage3Max = info.userHeartRateRage3Max
            GlobalObject.userInfo?.userHeartRateRage4Min = info.userHeartRateRage4Min
            GlobalObject.userInfo?.userHeartRateRage4Max = info.userHeartRateRage4Max


            val item = GlobalObject.userInfo
            if (item != null) {

                // If all ten bounds are non-zero, the watch supplied a full set and they are
                // joined as they are. Any zero sends the code through computeHeartRateRage first,
                // which recomputes the bounds on the userInfo field before the string is built
                // from item.
                item.userHrRange =
                    if (item.userHeartRateRage0Min != 0 && item.userHeartRateRage0Max != 0 && item.userHeartRateRage1Min != 0 && item.userHeartRateRage1Max != 0 && item.userHeartRateRage2Min != 0 && item.userHeartRateRage2Max != 0 && item.userHeartRateRage3Min != 0 && item.userHeartRateRage3Max != 0 && item.userHeartRateRage4Min != 0 && item.userHeartRateRage4Max != 0) {
                        getHeartRageZone(
                            item.userHeartRateRage0Min!!,
                            item.userHeartRateRage0Max!!,
                            item.userHeartRateRage1Min!!,
                            item.userHeartRateRage1Max!!,
                            item.userHeartRateRage2Min!!,
                            item.userHeartRateRage2Max!!,
                            item.userHeartRateRage3Min!!,
                            item.userHeartRateRage3Max!!,
                            item.userHeartRateRage4Min!!,
                            item.userHeartRateRage4Max!!,
                        )
                    } else {
                        computeHeartRateRage()
                        getHeartRageZone(
                            item.userHeartRateRage0Min!!,
                            item.userHeartRateRage0Max!!,
                            item.userHeartRateRage1Min!!,
                            item.userHeartRateRage1Max!!,
                            item.userHeartRateRage2Min!!,
                            item.userHeartRateRage2Max!!,
                            item.userHeartRateRage3Min!!,
                            item.userHeartRateRage3Max!!,
                            item.userHeartRateRage4Min!!,
                            item.userHeartRateRage4Max!!,
                        )
                    }

            }
            // Writes the profile back to the watch; this runs even when GlobalObject.userInfo is
            // null.
            syncUserInfo()
        } else if (device.name.contains("TA2000") || device.name.contains("TA700") || device.name.contains(
                "TA3000"
            ) || device.name.contains("TA3700")
        ) {
            // A null reply sets every zone bound to 0, which sends the block below into its
            // computed fallback.
            val info = (device as Watch2000).getHealthInfo()

            // Zones One to Five on the watch map to indices 0 to 4 here.
            GlobalObject.userInfo?.userHeartRateRage0Min = info?.hrZoneOneMin ?: 0
            GlobalObject.userInfo?.userHeartRateRage0Max = info?.hrZoneOneMax ?: 0
            GlobalObject.userInfo?.userHeartRateRage1Min = info?.hrZoneTwoMin ?: 0
            GlobalObject.userInfo?.userHeartRateRage1Max = info?.hrZoneTwoMax ?: 0
            GlobalObject.userInfo?.userHeartRateRage2Min = info?.hrZoneThreeMin ?: 0
            GlobalObject.userInfo?.userHeartRateRage2Max = info?.hrZoneThreeMax ?: 0
            GlobalObject.userInfo?.userHeartRateRage3Min = info?.hrZoneFourMin ?: 0
            GlobalObject.userInfo?.userHeartRateRage3Max = info?.hrZoneFourMax ?: 0
            GlobalObject.userInfo?.userHeartRateRage4Min = info?.hrZoneFiveMin ?: 0
            GlobalObject.userInfo?.userHeartRateRage4Max = info?.hrZoneFiveMax ?: 0


            val item = GlobalObject.userInfo
            if (item != null) {

                item.userHrRange =
                    if (item.userHeartRateRage0Min != 0 && item.userHeartRateRage0Max != 0 && item.userHeartRateRage1Min != 0 && item.userHeartRateRage1Max != 0 && item.userHeartRateRage2Min != 0 && item.userHeartRateRage2Max != 0 && item.userHeartRateRage3Min != 0 && item.userHeartRateRage3Max != 0 && item.userHeartRateRage4Min != 0 && item.userHeartRateRage4Max != 0) {
                        getHeartRageZone(
                            item.userHeartRateRage0Min!!,
                            item.userHeartRateRage0Max!!,
                            item.userHeartRateRage1Min!!,
                            item.userHeartRateRage1Max!!,
                            item.userHeartRateRage2Min!!,
                            item.userHeartRateRage2Max!!,
                            item.userHeartRateRage3Min!!,
                            item.userHeartRateRage3Max!!,
                            item.userHeartRateRage4Min!!,
                            item.userHeartRateRage4Max!!,
                        )
                    } else {
                        computeHeartRateRage()
                        getHeartRageZone(
                            item.userHeartRateRage0Min!!,
                            item.userHeartRateRage0Max!!,
                            item.userHeartRateRage1Min!!,
                            item.userHeartRateRage1Max!!,
                            item.userHeartRateRage2Min!!,
                            item.userHeartRateRage2Max!!,
                            item.userHeartRateRage3Min!!,
                            item.userHeartRateRage3Max!!,
                            item.userHeartRateRage4Min!!,
                            item.userHeartRateRage4Max!!,
                        )
                    }

            }
            syncUserInfo()


        }
        // Runs for every device name, including names that match neither group, so the server
        // upload happens even when no watch exchange took place.
        GlobalObject.userInfo?.let { UserRepository.getInstance().syncUserInfo(it) }
    }


    /**
     * Writes userInfo to the watch and, for TA700 and TA3000/TA3700, adds binding and weight
     * steps. Every exit before the write is a plain return, not an exception.
     */
    suspend fun syncUserInfo() {
        Log.d(TAG, "同步--------syncUserInfo")
        // 写入用户信息
        val userInfo = userInfo ?: return

        // A disconnected device is skipped without any message.
        if (!BleDeviceManager.checkDeviceConnectState(device)) {
            return
        }
        if (device.name.contains("TA806") || device.name.contains("TA900") || device.name.contains(
                "TA600"
            ) || device.name.contains("TA610")
        ) {
            (device as Watch900).writeUserInfo(userInfo)
        } else if (device.name.contains("TA2000") || device.name.contains("TA700") || device.name.contains(
                "TA3000"
            ) || device.name.contains("TA3700")
        ) {
            // TA700 needs its firmware version first. If getDeviceInfo returns null, the sync ends
            // with a finish event and a dialog.
            if (device.name.contains("TA700")) {
                val deviceInfo = (device as Watch2000).getDeviceInfo()
                if (deviceInfo != null) {
                    val versionName4 = DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
                    // Only firmware that isGreaterThan reports as newer than V0.0.0B24 goes
                    // through the ownership check and sendBoundSucceed. Older firmware just gets
                    // writeUserInfo.
                    if (versionName4.isGreaterThan("V0.0.0B24", false, true)) {
                        // Falls back to reading the IMEI from the phone when none is cached in
                        // GlobalObject.
                        val imei = if (GlobalObject.IMEI == "") {
                            DeviceTools.getIMEIDeviceId(App.getApplication())
                        } else {
                            GlobalObject.IMEI
                        }
                        val userInformationInfo =
                            (device as Watch2000).getUserInfo()

                        if (userInformationInfo == null) {
                            // Each early exit in this branch posts EVENT_SYNC_ALL_DATA_FINISH with
                            // true before showing its dialog, so any changed exit should keep that
                            // post.
                            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
                                .setData(true).post()
                            KDialogHelper.showNoteDialog(context, message = "用户信息获取失败")
                            return
                        }
                        // The ownership test is skipped only when the watch reports no phoneID
                        // together with an id that prints as 0. Otherwise both the phone IMEI and
                        // the current userId must match what the watch holds.
                        if ((userInformationInfo.phoneID != "" || userInformationInfo.id.toString() != "0") && (userInformationInfo.phoneID != "" || userInformationInfo.id.toString() != "")) {
                            // A mismatch on either value stops the sync before anything is written
                            // to the watch.
                            if (!(imei == userInformationInfo.phoneID && GlobalObject.userInfo?.userId == userInformationInfo.id.toString())) {
                                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
                                    .setData(true).post()
                                DialogHelper.showNoteWithImageDialog(
                                    context,
                                    context.getString(R.string.sync_failed2),
                                    "",
                                    context.getString(R.string.connection_disable_tip),
                                )
                                return
                            }

                        }

                        (device as Watch2000).writeUserInfo(userInfo)
                        (device as Watch2000).sendBoundSucceed()
                    } else {
                        (device as Watch2000).writeUserInfo(userInfo)
                    }

                    // Firmware newer than V1.0.5B22 also syncs weight and caffeine data. This
                    // second version test runs after either of the writes above.
                    if (versionName4.isGreaterThan("V1.0.5B22", false, true)
                    ) {
                        // Fetches server home data for today, formatted as yyyy-MM-dd and keyed by
                        // device address and name; its weightUploadTime is compared with the
                        // watch's.
                        val homeDataByServerNew =
                            HomeDataRepository.getInstance().getHomeDataByServerNew(
                                DateUtils.getTimeText(
                                    "yyyy-MM-dd",
                                    Date()
                                ), device.address, device.name
                            )
                        val weightInfo = (device as Watch2000).getWeightInfo()

                        // compareValues treats null as smaller than any value. So nothing uploads
                        // when the watch has no updateTime, and a watch time with no server time
                        // counts as newer.
                        if (compareValues(
                                weightInfo?.updateTime,
                                homeDataByServerNew.info?.weight?.weightUploadTime
                            ) > 0
                        ) {
                            val timeText = DateUtils.getTimeText("yyyy-MM-dd", Date())
                            // The float keeps the fraction while userWeight truncates it: 65.8
                            // stores 65.8 and 65, and the upload sends the text "65.8".
                            GlobalObject.userInfo?.userWeightFloat = weightInfo?.weight ?: 0.0F
                            GlobalObject.userInfo?.userWeight = weightInfo?.weight?.toInt() ?: 0
                            AppRepository.getInstance().uploadWeight(
                                timeText!!,
                                weight = "${weightInfo?.weight ?: 0.0F}"
                            )
                        }

                        // The request goes to BoundDeviceManager's master device, not to device,
                        // and that device must also be a Watch2000. The reply is stored as the
                        // global caffeine info, or null.
                        val sendPackageData =
                            ((BoundDeviceManager.getMasterDevice()) as Watch2000).sendPackageData(
                                CaffeineRespInfo(), 53, CaffeineRespInfo()
                            )

                        GlobalObject.caffeineInfo = sendPackageData as CaffeineRespInfo?
                    }
                } else {
                    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_SYNC_ALL_DATA_FINISH)
                        .setData(true).post()
                    KDialogHelper.showNoteDialog(context, message = "设备信息获取失败")
                    return
                }

            } else if (device.name.contains("TA3000") || device.name.contains("TA3700")) {
                (device as Watch2000).sendBoundSucceed()
                (device as Watch2000).writeUserInfo(userInfo)
                // Runs the same weight sync as the TA700 path, but with no version or ownership
                // check. Here sendBoundSucceed also runs before writeUserInfo, the reverse of the
                // TA700 order.
                val homeDataByServerNew =
                    HomeDataRepository.getInstance().getHomeDataByServerNew(
                        DateUtils.getTimeText(
                            "yyyy-MM-dd",
                            Date()
                        ), device.address, device.name
                    )
                val weightInfo = (device as Watch2000).getWeightInfo()

                if (compareValues(
                        weightInfo?.updateTime,
                        homeDataByServerNew.info?.weight?.weightUploadTime
                    ) > 0
                ) {
                    val timeText = DateUtils.getTimeText("yyyy-MM-dd", Date())
                    GlobalObject.userInfo?.userWeightFloat = weightInfo?.weight ?: 0.0F
                    GlobalObject.userInfo?.userWeight = weightInfo?.weight?.toInt() ?: 0
                    AppRepository.getInstance().uploadWeight(
                        timeText!!,
                        weight = "${weightInfo?.weight ?: 0.0F}"
                    )
                }

            } else {
                (device as Watch2000).writeUserInfo(userInfo)
            }

        }


    }


    /**
     * Only the TA806/TA900/TA600/TA610 group receives the targets; other devices fall through and
     * nothing is written. The defaults of 5000 steps and 6000 energy cost apply when userInfo has
     * not been loaded or lacks a value.
     */
    open suspend fun writeTargetToWatch() {
        //手表需要写入目标到默认的一个运动模式
        LogUtils.d(TAG, "同步--writeTargetToWatch")
        val sportSetting = SportSetting()
        sportSetting.currentSportType = 0
        sportSetting.dailyTargetStep = userInfo?.dailyTargetStep ?: 5000
        sportSetting.dailyTargetEnergyCost = userInfo?.dailyTargetCost ?: 6000
        if (device.name.contains("TA806") || device.name.contains("TA900") || device.name.contains(
                "TA600"
            ) || device.name.contains("TA610")
        ) {
            (device as Watch900).writeSportSetting(sportSetting)
            return
        }


    }

    /**
     * Derives five zones as fractions of 220 minus the user's age and writes them onto the
     * userInfo field. Does nothing when that field is null.
     */
    private fun computeHeartRateRage() {
        userInfo?.apply {
            val calendarUtils = CalendarUtils()
            // age actually holds 220 minus the age. For a user aged 30 it is 190, giving zones
            // 95-114, 114-133, 133-152, 152-171 and 171-171. A missing birthday is treated as
            // 2000-01-01.
            val age = 220 - calendarUtils.calculateAge(userBirthday ?: "2000-01-01")
            userHeartRateRage0Min = (0.5 * age.toDouble()).toInt()
            userHeartRateRage0Max = (0.6 * age.toDouble()).toInt()
            userHeartRateRage1Min = (0.6 * age.toDouble()).toInt()
            userHeartRateRage1Max = (0.7 * age.toDouble()).toInt()
            userHeartRateRage2Min = (0.7 * age.toDouble()).toInt()
            userHeartRateRage2Max = (0.8 * age.toDouble()).toInt()
            userHeartRateRage3Min = (0.8 * age.toDouble()).toInt()
            userHeartRateRage3Max = (0.9 * age.toDouble()).toInt()
            userHeartRateRage4Min = (0.9 * age.toDouble()).toInt()
            // Zone 4 uses 0.9 for both bounds, so its min and max are always equal.
            userHeartRateRage4Max = (0.9 * age.toDouble()).toInt()

        }
    }

    /**
     * Joins the ten bounds with commas in argument order and no trailing comma, for example
     * 95,114,114,133,133,152,152,171,171,171.
     */
    fun getHeartRageZone(
        range0Min: Int,
        range0Max: Int,
        range1Min: Int,
        range1Max: Int,
        range2Min: Int,
        range2Max: Int,
        range3Min: Int,
        range3Max: Int,
        range4Min: Int,
        range4Max: Int
    ): String {
        val stringBuffer = java.lang.StringBuffer()
        stringBuffer.append(range0Min).append(",")
        stringBuffer.append(range0Max).append(",")
        stringBuffer.append(range1Min).append(",")
        stringBuffer.append(range1Max).append(",")
        stringBuffer.append(range2Min).append(",")
        stringBuffer.append(range2Max).append(",")
        stringBuffer.append(range3Min).append(",")
        stringBuffer.append(range3Max).append(",")
        stringBuffer.append(range4Min).append(",")
        stringBuffer.append(range4Max)
        return stringBuffer.toString()
    }

    /**
     * Must run before syncUserInfo and writeTargetToWatch, since it is what fills userInfo. It
     * then fetches server messages newer than the user's stored timestamp, stores each as an
     * unread GetuiPersonal row and advances the timestamp.
     */
    open suspend fun getUserInfoAndGeTui() {
        userInfo = UserRepository.getInstance().getCurrentUserInfo()
        val userTimestampManager = UserTimestampManager(context)
        val userTimestamp = userTimestampManager.getUserTimestamp(userInfo?.userId ?: "")
        val refreshData = MsgRepository.getInstance().getMsg(userTimestamp)
        // A null info list inserts nothing, but the timestamp below is still advanced.
        refreshData.info?.forEach {
            val item = GetuiPersonal()
            item.content = it.content
            item.createTime = it.createTime
            item.id = it.id
            item.title = it.title
            item.type = it.type
            item.url = it.url
            item.userId = userInfo?.userId
            item.read = false
            AppDatabase.getPushMessageDao().insert(item)
        }
        // Saved only after every insert has finished, so an exception from getMsg or insert leaves
        // the old timestamp for the next call. The value is in seconds: 1,700,000,000,000 ms
        // becomes 1,700,000,000.
        userTimestampManager.saveUserTimestamp(userInfo?.userId,(System.currentTimeMillis()/1000).toInt())

    }

}
