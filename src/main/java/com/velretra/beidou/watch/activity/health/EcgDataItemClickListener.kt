/*
 * Opens the ECG details screen through ARouter when a list item is clicked, passing the item's id
 * as the "ecg_id" int extra.
 */
package com.velretra.beidou.watch.activity.health

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.adapter.ecg.EcgDataAdapter
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo

/**
 * 心电图数据项点击监听器
 */
internal class EcgDataItemClickListener : EcgDataAdapter.OnItemClickListener {
    override fun onItemClick(ecgDataItem: EcgDataInfo?) {
        // A null item or an item without an id is ignored.
        ecgDataItem?.id?.also { ecgId ->
            ARouter.getInstance().build("/app/activity/ecg_details")
                .withInt("ecg_id", ecgId).navigation()
        }
    }
}
