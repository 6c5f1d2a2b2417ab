package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

/**
 *   喜欢表盘
 */
data class WatchSkinLikeInfo(
        /**
         * 当前表盘点赞数量
         */
        @JSONField(name = "dialPraiseCount") val praiseCount: Int = 0
)
