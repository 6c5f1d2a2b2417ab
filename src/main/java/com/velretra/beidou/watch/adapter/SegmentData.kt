/*
 * Row data for SegmentDetailAdapter: four texts, a progress amount and a style flag.
 */
package com.velretra.beidou.watch.adapter

data class SegmentData(val value1:String? = null,val value2:String? = null,val value3:String? = null,
                       val value4:String? = null,val value5:Int? = null,var flag:Int = 0) {
}
