/*
 * Converts dp and sp sizes to pixels using the context's display metrics.
 */
package com.velretra.common.utils

import android.content.Context
import android.util.TypedValue

/**
 * 屏幕相关的工具类
 */
object ScreenUtils {
        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        fun dp2px(context: Context, dpVal: Float): Int {
                // The result is truncated by toInt, so 10.7 px becomes 10.
                return TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dpVal, context.resources.displayMetrics
                ).toInt()
        }

        /**
         * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
         */
        fun sp2px(context: Context, spVal: Float): Float {
                // Unlike dp, sp also scales with the user's font size setting, and the result
                // keeps its fraction.
                return TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        spVal,
                        context.resources.displayMetrics
                )
        }
}
