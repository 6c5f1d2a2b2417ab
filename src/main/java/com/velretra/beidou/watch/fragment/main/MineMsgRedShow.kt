/*
 * Shows the unread message red dot on the mine page.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View

//显示消息红点
suspend fun MineFragment.showUnreadDot() {
  binding.ivMineMsgRed.visibility = View.VISIBLE
}
