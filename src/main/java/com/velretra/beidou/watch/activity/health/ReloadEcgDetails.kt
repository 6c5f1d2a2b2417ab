/*
 * Asks the ViewModel to fetch details again for the current report id.
 */
package com.velretra.beidou.watch.activity.health

/**
 * 重新加载心电详情
 */
internal fun EcgInfoActivity.reloadEcgDetails() {
    ecgViewModel.getEcgDataDetails(reportId)
}
