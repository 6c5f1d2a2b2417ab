package com.velretra.beidou.watch.activity.devicetesting

import android.util.Log
import com.velretra.beidou.watch.ble.devicemodule.Watch2000

// A failed send is only logged; the screen is still closed on the main thread.
private suspend fun TestingStartActivity.quitAndRestart() {
    try {
        // A null or non-Watch2000 bondDevice throws here; the catch skips only the send.
        val watch = bondDevice as Watch2000
        watch.sendProtoBufDataNoCallBack(11)
    } catch (e: Exception) { Log.e(TAG, "主动退出重启异常:$e") }
    withMain { quitOnMainThread() }
}
