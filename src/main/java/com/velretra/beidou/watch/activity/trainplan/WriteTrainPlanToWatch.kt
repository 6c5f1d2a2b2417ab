package com.velretra.beidou.watch.activity.trainplan

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.BleTrainPlanEveryDayData
import com.velretra.beidou.watch.data.model.BleTrainPlanHeader
import com.velretra.beidou.watch.data.model.BleTrainPlanInfo
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfPlanId
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.getFormatDate

/**
 * Writes a joined plan (looked up by its user plan id) to the master watch, then closes the page.
 */
internal suspend fun writeTrainPlanToWatchUserPlanIdBlock(
    detailInfo: SportPlanDetailInfoOfUserPlanId?,
    activity: PlanSettingActivity
) {
    if (detailInfo == null) {
        activity.launchMain { activity.dismissDownloadProgress() }
        return
    }
    writeTrainPlanToWatch(
        activity,
        detailInfo.name,
        detailInfo.getDateFormatBytes(activity.joinStartDate.getFormatDate()),
        detailInfo.getDateFormatBytes(activity.calculateEndDateOfPlanHistory()),
        detailInfo.dailyPlanDataBytes
    )
}

/**
 * Writes a plan joined for the first time (looked up by its plan id) to the master watch, then
 * closes the page.
 */
internal suspend fun writeTrainPlanToWatchPlanIdBlock(
    detailInfo: SportPlanDetailInfoOfPlanId?,
    activity: PlanSettingActivity
) {
    if (detailInfo == null) {
        activity.launchMain { activity.dismissDownloadProgress() }
        return
    }
    writeTrainPlanToWatch(
        activity,
        detailInfo.name,
        detailInfo.getDateFormatBytes(activity.joinStartDate.getFormatDate()),
        detailInfo.getDateFormatBytes(activity.calculateEndDateOfPlanDetail()),
        detailInfo.getDailyPlanDataBytes()
    )
}

/**
 * The header carries the join md5 (the same one sent to the server), the user's id, the plan name,
 * the reminder time ("H:mm" as hour and minute bytes), the first and last day and the reminder
 * switch; the day records follow it. Progress 0..1 drives the download dialog.
 */
private suspend fun writeTrainPlanToWatch(
    activity: PlanSettingActivity,
    name: String,
    startDate: ByteArray,
    stopDate: ByteArray,
    days: List<BleTrainPlanEveryDayData>
) {
    val notifyTime = activity.userSelectedNotifyTime.split(":")
    val info = BleTrainPlanInfo().apply {
        enableNotify = activity.enableNotifyWhenJoin
        header = BleTrainPlanHeader(
            md5 = activity.getJoinPlanMd5(),
            uuid = GlobalObject.userInfo?.userId ?: "",
            name = name,
            notifyTime = byteArrayOf(
                (notifyTime.getOrNull(0)?.toIntOrNull() ?: 0).toByte(),
                (notifyTime.getOrNull(1)?.toIntOrNull() ?: 0).toByte()
            ),
            startDate = startDate,
            stopDate = stopDate,
            notifySwitch = byteArrayOf(if (activity.enableNotifyWhenJoin) 1 else 0)
        )
        dayDataList = days.toMutableList()
    }
    val device = BoundDeviceManager.masterDevice ?: run {
        activity.launchMain { activity.dismissDownloadProgress() }
        return
    }
    activity.sportPlanViewModel.writeTrainPlanToWatch(info, device) { progress ->
        activity.launchMain { activity.downloadProgress?.setProgress((progress * 100).toInt()) }
    }
    activity.launchMain {
        activity.dismissDownloadProgress()
        activity.finish()
    }
}
