package com.velretra.beidou.watch.activity.customdial

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.io.ArrayPoolProvide
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.helper.AudioManagerUtils
import com.velretra.beidou.watch.helper.FileManager
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Records the spoken description while the voice button is held: the microphone goes to
 * "<name>.pcm" in the app's "/user" folder, which aiVoiceWithIFlyTek later feeds to the recogniser.
 * The recording ends with AudioManagerUtils.stopRecord (button released or the 20 s limit).
 */
internal fun aiDialDescription(activity: AIWatchSkinActivity, name: String): suspend CoroutineScope.() -> Unit = {
    val folder = FileManager.getAppFolder(activity, "/user")
    AudioManagerUtils.startRecord(File(folder.path, "$name.pcm"))
}

/**
 * Fetches the generated picture, keeps it as "AiBitmap.png" in the "/user" folder and opens the
 * editor for this watch's screen shape with it, as the custom face entries do. The crop page reads
 * through the picture library's stream cache, which keeps one stream per address, so the cache is
 * cleared as the library's own picker page does, and a new picture there is read anew.
 */
internal fun downloadAiDial(url: String, activity: AIWatchSkinActivity): suspend CoroutineScope.() -> Unit = {
    try {
        val bitmap = Glide.with(activity).asBitmap().load(url).submit().get()
        val folder = FileManager.getAppFolder(activity, "/user")
        if (activity.saveBitmapToLocal(bitmap, "AiBitmap.png", folder.path)) {
            ArrayPoolProvide.getInstance().clearMemory()
            val route = if (activity.bondDevice?.name?.contains("TA700") == true) {
                "/app/activity/custom_watch_skin_semicircle"
            } else {
                "/app/activity/custom_watch_skin_circle"
            }
            ARouter.getInstance().build(route)
                .withInt("PARAM_DEVICE_INDEX", activity.index)
                .withInt("PARAM_CUSTOM_DIAL_COUNT", activity.dialCount)
                .withString("PARAM_AI_PIC", File(folder.path, "AiBitmap.png").path)
                .navigation()
        } else {
            activity.launchMain { activity.showToast(activity.getString(R.string.error_result_tip)) }
        }
    } catch (e: Exception) {
        activity.launchMain { activity.showToast(activity.getString(R.string.error_result_tip)) }
    }
}

/**
 * The recording could not be read back: the wait ends and the user is told.
 */
internal fun aiVoiceReadFailed(activity: AIWatchSkinActivity): suspend CoroutineScope.() -> Unit = {
    activity.dismissLoading()
    activity.showToast(activity.getString(R.string.error_result_tip))
}
