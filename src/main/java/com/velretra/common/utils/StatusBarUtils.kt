package com.velretra.common.utils

import android.app.Activity
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

object StatusBarUtils {

    /** Colours the status bar, with dark icons on a light colour so they stay readable. */
    fun setStatusBar(activity: Activity, color: Int) {
        val window = activity.window
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(color) > 0.5
    }
}
