/*
 * Attaches the no-plan layout as the ECG adapter's empty view.
 */
package com.velretra.beidou.watch.activity.health

import com.velretra.beidou.watch.R

/**
 * 显示空列表视图
 */
internal fun EcgInfoActivity.showEmptyEcgList() {
    ecgAdapter.setEmptyView(R.layout.view_no_plan)
}
