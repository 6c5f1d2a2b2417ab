package com.velretra.beidou.watch.activity.sport

import android.util.Log

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

/**
 * Logs platform-share outcomes for [TrackPlaybackActivity]; errors also get a stack trace.
 * Does not show user-facing toasts.
 */
class TrackPlaybackActivityDoNextShareListener : PlatformActionListener {

    /**
     * The action code is never logged, so this log only tells the outcome and platform.
     */
    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        Log.i(TrackPlaybackActivity.TAG, "onError: platform = $platform")
        // The trace goes to stderr, not to Log.
        throwable.printStackTrace()
    }

    override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
        Log.i(TrackPlaybackActivity.TAG, "onComplete: platform = $platform")
    }

    override fun onCancel(platform: Platform, action: Int) {
        Log.i(TrackPlaybackActivity.TAG, "onCancel: platform = $platform")
    }
}
