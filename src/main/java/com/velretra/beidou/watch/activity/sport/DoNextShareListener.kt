/*
 * Share-result callback that deletes a cached screenshot once sharing ends, whether it completes,
 * fails or is cancelled.
 */
package com.velretra.beidou.watch.activity.sport

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.velretra.beidou.watch.helper.ImageSaveUtils
import kotlin.jvm.internal.Ref

class DoNextShareListener(_path: Ref.ObjectRef<String>) : PlatformActionListener {
    /**
     * The path is read from the holder's element when a callback fires, so a value set after
     * construction is the one deleted.
     */
    private val path = _path

    override fun onComplete(platform: Platform, action: Int, hashMap: java.util.HashMap<String, Any>) {
        ImageSaveUtils.deleteCacheScreenshot(path.element)
    }

    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
        // The error is only printed; the cleanup below still runs.
        throwable.printStackTrace()
        ImageSaveUtils.deleteCacheScreenshot(path.element)
    }

    override fun onCancel(platform: Platform, action: Int) {
        ImageSaveUtils.deleteCacheScreenshot(path.element)
    }

}
