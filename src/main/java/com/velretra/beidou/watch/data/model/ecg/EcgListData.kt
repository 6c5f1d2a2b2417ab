package com.velretra.beidou.watch.data.model.ecg

/**
 * One page of ecgInfo/getEcgList.
 */
class EcgListData {
    var items: List<EcgDataInfo>? = null
}
