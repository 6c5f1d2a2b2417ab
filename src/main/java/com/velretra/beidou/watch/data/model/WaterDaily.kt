/*
 * Mutable holder for one day's water intake: the remembered cup size, the amount drunk and the
 * target in ml, and the upload time, all starting at 0.
 */
package com.velretra.beidou.watch.data.model

/**
 *   每日饮水记录
 */
class WaterDaily {
    override fun toString(): String {
        return "onceWaterCount=$onceWaterCount,waterCount=$waterCount,waterTarget=$waterTarget,waterUploadTime=$waterUploadTime"
    }

    /**
     * 记忆杯量
     */
    var onceWaterCount = 0

    /**
     * 当日已饮用量ml
     */
    var waterCount = 0

    /**
     * 当日饮用目标ml
     */
    var waterTarget = 0

    /**
     * 表盘上传数据时间
     */
    var waterUploadTime = 0

}
