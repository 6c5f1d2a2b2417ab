/*
 * Shows an ECG report notification for the given data. A null argument throws before anything
 * appears.
 */
package com.velretra.beidou.watch.activity.health

import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo

/**
 * 通知心电报告
 * @param ecgData EcgDataInfo
 */
internal fun EcgInfoActivity.notifyEcgReport(ecgData: EcgDataInfo?) {
    showEcgReportNotification(ecgData!!)
}
