/*
 * Carries a dial's download count, which fastjson reads from the key "dialDownloadCount".
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField

data class WatchSkinDownloadInfo(
    @JSONField(name = "dialDownloadCount")
    val downloadCount: Int = 0
)
