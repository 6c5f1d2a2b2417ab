/*
 * Loads today's home summary for the bound device from HomeDataRepository, using the device
 * address, the device name and the current date formatted as yyyy-MM-dd, and reads the result code
 * the same way in all three methods: -1 means the token is invalid, 1 means info is usable, and
 * anything else counts as a failure. showTargetDialog keeps per-day flags in the "date"
 * SharedPreferences file. It resets them when the local day changes, shows step and calorie goal
 * dialogs while those flags are true, and shows unread medals only once neither goal dialog is
 * pending. upDateHomeData posts successful data as a sticky message and retries failures after a
 * pause.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnOKClickListener
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DateUtils

import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * context opens the preferences file and hosts the dialogs; device supplies the request keys and
 * receives the token-invalid flag from getMainData and showTargetDialog.
 */
open class HomeBleModel(var context: Context, var device: BaseDeviceInfo) {
    val TAG = "HomeBleModel"
    /**
     * Attempts left in the current upDateHomeData failure run; starting at 5, a run of failures
     * makes 5 requests in total before giving up.
     */
    private var retryCount = 5

    /**
     * Assigned only in the success branch of showTargetDialog; the OK callbacks of the goal
     * dialogs write through it, so they depend on that assignment having happened.
     */
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Mirrors the "targetStep" preference for the current call and is also cleared in memory when
     * the goal is not reached.
     */
    var isShowStep: Boolean = true//是否还显示步数
    var isShowEnergy: Boolean = true//是否还显示卡路里
    // 首次获取主数据
    open suspend fun getMainData(): HomeBasicDataNew? {
        // The date string makes the request cover only the current calendar day.
        val data = HomeDataRepository.getInstance().getHomeDataByServerNew(DateUtils.getTimeText("yyyy-MM-dd",Date()), device.address, device.name)
        // Returning null marks an invalid token, which callers can tell apart from the non-null
        // default returned on other failures.
        if (data.result != null && data.result == -1) {
            device.isTokenInvalid = true
            Log.d(TAG, "getMainData,TOKEN_INVALID")
            return null
        } else {
            if (data.result != null && data.result == 1) {
                return data.info
            } else {
                Log.d(TAG, "getMainData, 数据库也拿失败了,构建一个默认的")
                // Any other result, including a null result code, gives an empty default object
                // instead of null.
                return HomeBasicDataNew()
            }
        }
    }


    /**
     * Local-midnight timestamp read from "zeroMillis"; it stays 0 until a day has been stored.
     */
    var savedZeroMillis: Long = 0//上一次的时间
    private lateinit var prefs: SharedPreferences

    // 获取主数据并显示目标达成和勋章弹框
    open suspend fun showTargetDialog() {
        val data = HomeDataRepository.getInstance().getHomeDataByServerNew(DateUtils.getTimeText("yyyy-MM-dd",Date()), device.address, device.name)
        if (data.result != null && data.result == -1) {
            device.isTokenInvalid = true
            Log.d(TAG, "getMainData,TOKEN_INVALID")

        } else {
            if (data.result != null && data.result == 1) {


                val messageInfo = data.info
                // The editor is reassigned on every successful call, so the callbacks always use
                // the latest editor.
                editor = context.getSharedPreferences("date", Context.MODE_PRIVATE).edit()
                prefs = context.getSharedPreferences("date", Context.MODE_PRIVATE)
                // 获取当前时间戳（毫秒）
                val millis = System.currentTimeMillis()

                // 获取时区偏移量（毫秒）
                val timezoneOffset = TimeZone.getDefault().getOffset(millis).toLong()

                // 计算当前日期的零点时间戳
                val currentZeroTimeMillis =  ((millis + timezoneOffset) / (1000 * 60 * 60 * 24))* (1000 * 60 * 60 * 24) - timezoneOffset


                // 获取保存的零点时间戳
                savedZeroMillis = prefs.getLong("zeroMillis", 0)
                isShowStep = prefs.getBoolean("targetStep", true)
                isShowEnergy = prefs.getBoolean("targetEnergy", true)

              // The computed value is the UTC timestamp of local midnight. For example, with
              // millis 100,000,000 and an offset of 28,800,000, the sum divided by 86,400,000 is
              // 1, giving 86,400,000 - 28,800,000 = 57,600,000. A stored value of 0 also counts as
              // a day change, so the first run initialises the flags.
              val isChangeDay =  currentZeroTimeMillis- savedZeroMillis != 0L
                if (isChangeDay) {

                    // On a new day, both goal flags go back to true. The re-reads below see these
                    // values at once because apply updates the in-memory preferences before it
                    // writes to disk.
                    editor.putLong("zeroMillis", currentZeroTimeMillis)
                    editor.putBoolean("targetStep", true)
                    editor.putBoolean("targetEnergy", true)
                    editor.apply()
                    savedZeroMillis = prefs.getLong("zeroMillis", 0)
                    isShowStep= prefs.getBoolean("targetStep", true)
                    isShowEnergy = prefs.getBoolean("targetEnergy", true)

                }
                //显示目标达成特殊处理逻辑
                if (isShowStep && messageInfo?.todayActivity != null) {
                    // The goal counts as reached when step is at least userTargetStep. The dialog
                    // runs in a new Main scope that this function does not wait for, and the flag
                    // turns false in preferences only when the user taps OK.
                    if (messageInfo.todayActivity!!.userTargetStep <=messageInfo.todayActivity!!.step) {
                        val scope = CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            try {
                                DialogManager.showImageTipDialog(context,messageInfo.todayActivity!!.userTargetStep.toString()+"步",R.mipmap.ic_target_step,   object : OnOKClickListener {
                                    override fun onOKClickListener() {
                                        editor.putBoolean("targetStep", false)
                                        editor.apply() // 应用更改
                                    }

                                })
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "【步数弹框异常】(context=" + context + "):" + e)
                            }
                        }
                    } else {
                        // This is cleared only in memory and not saved, so the next call checks
                        // the goal again.
                        isShowStep = false//不显示可以不再判断
                    }
                    }

                if (isShowEnergy && messageInfo?.todayActivity != null) {
                    // This follows the same pattern as the step check, using calorie against
                    // userTargetCalorie and the "targetEnergy" preference.
                    if (messageInfo.todayActivity!!.userTargetCalorie <= messageInfo.todayActivity!!.calorie) {
                        val scope = CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            try {
                                // The label divides the target by 1000 before adding the unit
                                // text.
                                DialogManager.showImageTipDialog(context,(messageInfo.todayActivity!!.userTargetCalorie/1000).toString()+"千卡",R.mipmap.ic_target_energy,   object : OnOKClickListener {
                                    override fun onOKClickListener() {
                                        editor.putBoolean("targetEnergy", false)
                                        editor.apply() // 应用更改
                                    }

                                })
                            } catch (e: Exception) {
                                LogUtils.e(TAG, "卡路里弹框异常(context=" + context + "):" + e)
                            }
                        }
                    } else {
                        isShowEnergy = false//不显示可以不再判断
                    }
                }


                // While a goal is reached but not yet acknowledged, its flag stays true, so medals
                // wait until a later call.
                if (!isShowStep && !isShowEnergy) {
                    //勋章处理逻辑
                    if (messageInfo?.unreadMedals != null &&messageInfo?.unreadMedals!!.isNotEmpty()) {
                        val scope = CoroutineScope(Dispatchers.Main)
                        scope.launch {
                            try {
                                // The OK callback does nothing; the read-marking request below is
                                // issued in the same coroutine right after this call.
                                DialogManager.showMedalsTipDialog(context,messageInfo?.unreadMedals,   object : OnOKClickListener {
                                    override fun onOKClickListener() {
                                    }

                                })
                                //已读调用接口
                                val unreadChallengeIds= mutableListOf<Int>()
                                val unreadMedalId= mutableListOf<Int>()

                                // Zero ids are skipped. For example, the medals (challenge 3,
                                // medal 0) and (challenge 0, medal 7) give "3" and "7".
                                for (i in 0 until messageInfo?.unreadMedals!!.size) {
                                    if (messageInfo?.unreadMedals!![i].userChallengeId!=0) {
                                        unreadChallengeIds.add(messageInfo?.unreadMedals!![i].userChallengeId)
                                    }

                                    if (messageInfo?.unreadMedals!![i].userMedalId!=0) {
                                        unreadMedalId.add(messageInfo?.unreadMedals!![i].userMedalId)

                                    }


                                }

                               var commaSeparatedChallengeId= unreadChallengeIds.joinToString(",")
                               var commaSeperatedUserMedalId=unreadMedalId.joinToString (",")

                               // Either joined string can be empty if every id of that kind was
                               // zero.
                               HomeDataRepository.getInstance().readMedal(commaSeparatedChallengeId,commaSeperatedUserMedalId)

                            } catch (e: Exception) {
                                LogUtils.e(TAG, "勋章弹框异常(context=" + BleDeviceManager.context + "):" + e)
                            }
                        }
                    }
                }
            }
        }
    }
    //  主数据更新
   suspend fun upDateHomeData() {
        // This shares its request and result codes with getMainData but does not set
        // device.isTokenInvalid.
        val data = HomeDataRepository.getInstance().getHomeDataByServerNew(DateUtils.getTimeText("yyyy-MM-dd",Date()), device.address, device.name)
        if (data.result != null && data.result == -1) {
            // An invalid token stops the update without any retry.
            return
        } else {
            if (data.result != null && data.result == 1) {
                // A success restores the full retry budget for the next failure run.
                retryCount = 5
                val messageInfo = data.info
                if (messageInfo != null) {
                    // Data is posted only when info is non-null; a success with null info sends
                    // nothing.
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_GET_HOME_DATA_SUCCESS_WITH_SERVER)
                        .setData(messageInfo).postSticky()
                }
            } else {
                // The count goes 5→4→3→2→1→0, and at 0 it is reset to 5 and the method stops.
                retryCount--
                if (retryCount == 0) {
                    retryCount = 5
                    return
                }
                delay(1000)
                // Each retry is a recursive suspend call after a one-second delay, so the nesting
                // is at most five calls deep.
                upDateHomeData()
            }
        }
    }
}
