/*
 * Deletes a cached screenshot when a ShareSDK share ends, whether it completes, fails or is
 * cancelled.
 */
package com.velretra.beidou.watch.activity.user

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.velretra.beidou.watch.helper.ImageSaveUtils
import kotlin.jvm.internal.Ref

/**
 * The path is held in a Ref.ObjectRef, so each callback deletes whatever file path its element
 * holds when the callback runs, not when the listener is built.
 */
class ScreenshotCleanupShareListener(
    private val path: Ref.ObjectRef<String>,
) : PlatformActionListener {

    override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
        ImageSaveUtils.deleteCacheScreenshot(path.element)
    }

    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        throwable.printStackTrace()
        ImageSaveUtils.deleteCacheScreenshot(path.element)
    }

    override fun onCancel(platform: Platform, action: Int) {
        ImageSaveUtils.deleteCacheScreenshot(path.element)
    }
}
