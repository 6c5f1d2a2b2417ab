package com.velretra.beidou.watch.widgets.swipe

/**
 * des  需要实现滑动退出功能的FrameLayout 需要实现的接口
 */
interface ISuperSwipeLayout {

    /***
     * 背景遮罩的透明度
     */
    fun setOffset(offset:Float)
}
