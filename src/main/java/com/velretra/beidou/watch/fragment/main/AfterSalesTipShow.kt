/*
 * Shows the after-sales tip block and sets its content text from the data field of the server
 * result.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View
import com.velretra.beidou.watch.data.retrofit.aftersales.data.AfterSalesServerResultData

//显示售后信息
suspend fun MineFragment.showAfterSalesTip(data: AfterSalesServerResultData) {
  binding.constraintAfterSalesServiceTip.visibility = View.VISIBLE
  //设置提示内容
  binding.tvAfterSalesServiceContent.text = data.data
}
