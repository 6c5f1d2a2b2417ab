package com.velretra.beidou.watch.data.model

/**
 * Only activityType can be reassigned; filePath may be null.
 */
data class SportDataItem(
    var activityType: Int,//运动类型
    val timeStamp: Long,//运动开始时间
    val actTime: Int,//运动总耗时
    val filePath: String?//运动file路径

)
