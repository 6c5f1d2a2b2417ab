/*
 * Sets the watch-log switch from the global flag, without sending anything to the watch.
 */
package com.velretra.beidou.watch.activity.debug

import com.velretra.beidou.watch.global.GlobalObject

fun readBitSwitch(activity: DebugLogUploadActivity) {
    activity.binding.watchLogSwitch.isChecked = GlobalObject.isEnableDebugWatchLog
}
