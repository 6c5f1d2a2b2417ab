/*
 * Hides the unread message red dot, removing it from the layout.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View

//隐藏消息红点
suspend fun MineFragment.hideUnreadDot() {
  binding.ivMineMsgRed.visibility = View.GONE
}
