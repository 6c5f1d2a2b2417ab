/*
 * Loads a typeface from the app's assets, the bundled medium font by default, and falls back to
 * the system default typeface if loading fails.
 */
package com.velretra.beidou.watch.helper

import android.content.Context
import android.graphics.Typeface

object FontUtils {
    fun getTypeFace(
        context: Context,
        fontName: String = "fonts/harmonyosmedium.ttf",
    ): Typeface {
        return try {
            Typeface.createFromAsset(context.assets, fontName)
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
    }
}
