/*
 * Holds one shared set of settings for drawing an ECG segment: line color and width, sample cap,
 * data and grid cell counts. The color is read from BleDeviceManager.context when the instance is
 * first created, so that context is needed on first access.
 */
package com.velretra.beidou.watch.grid

import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager

class EcgSegmentBean {

    var per_w = 0f
    var lineColor: Int = BleDeviceManager.context.getColor(R.color.app_light_red)
    var lineWidth = 2f
    var maxCount = 512

    //数据
    var drawData: List<Double> = ArrayList()

    //小格子的个数
    var x = 20

    //小格子的个数
    var y = 11

    //有效的宽度
    var widthUseful = -1

    //有效的高度
    var heightUseful = -1
    private constructor() {
    }

    companion object {
        private var sInstance: EcgSegmentBean? = null
        /**
         * Builds the instance lazily with double-checked locking, so every caller gets the same
         * object.
         */
        val instance: EcgSegmentBean?
            get() {
                if (sInstance == null) {
                    synchronized(EcgSegmentBean::class.java) {
                        if (sInstance == null) {
                            sInstance = EcgSegmentBean()
                        }
                    }
                }
                return sInstance
            }
    }
}
