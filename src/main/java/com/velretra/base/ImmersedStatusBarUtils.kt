package com.velretra.base

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Lets a page's picture run under the status bar, for pages that hide their header. */
object ImmersedStatusBarUtils {

    /** Call after setContentView: the status bar turns transparent and the content is laid out behind it. */
    @JvmStatic
    fun initWithPicAfterSetContentView(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The light-status-bar flag already set by BaseActivity is kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
