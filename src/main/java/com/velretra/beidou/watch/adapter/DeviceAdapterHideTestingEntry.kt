/*
 * Extension on DeviceAdapter that takes the testing row out of a device item's layout.
 */
package com.velretra.beidou.watch.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velretra.beidou.watch.R

/**
 * 隐藏内部测试入口
 */
internal fun DeviceAdapter.hideTestingEntry(holder: BaseViewHolder) {
    // GONE rather than INVISIBLE, so the row also frees its layout space.
    holder.getView<ConstraintLayout>(R.id.constraint_device_testing).visibility = View.GONE
}
