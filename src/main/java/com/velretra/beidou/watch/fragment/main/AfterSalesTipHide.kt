/*
 * Hides the after-sales service tip block, removing it from the layout.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View

//隐藏售后信息
suspend fun MineFragment.hideAfterSalesTip() {
  binding.constraintAfterSalesServiceTip.visibility = View.GONE
}
