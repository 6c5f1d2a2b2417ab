/*
 * Shows LockScreenActivity when the screen turns off and closes it when the screen turns back on,
 * but only for Activity contexts; user-present events are ignored.
 */
package com.velretra.beidou.watch.activity.sport

import android.app.Activity
import android.content.Context
import com.velretra.beidou.watch.widgets.swipe.ScreenListener

class SportActivityScreenStateListener internal constructor() : ScreenListener.ScreenStateListener {

  override fun onScreenOn(context: Context) {
    when (context) {
      is Activity -> {
        // A new instance is created just to call finishInstance.
        LockScreenActivity().finishInstance()
      }
      else -> {
      }
    }
  }

  override fun onScreenOff(context: Context) {
    when (context) {
      is Activity -> {
        // The Activity context is passed to gotoMe.
        LockScreenActivity().gotoMe(context)
      }
      else -> {
      }
    }
  }

  override fun onUserPresent(context: Context) {
  }
}
