package com.velretra.beidou.watch.widgets.swipe

import android.view.MotionEvent

/**
 * des  模拟滑动关闭 模拟时， 子 View 需要实现的接口
 */
interface ISlideExitChildView {
    /***
     * 是否进行滑动拦截
     */
    fun intercept(ev: MotionEvent):Boolean
}
