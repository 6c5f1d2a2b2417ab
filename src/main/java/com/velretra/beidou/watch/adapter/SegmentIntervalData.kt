/*
 * Row data for SegmentIntervalDetailAdapter: five optional texts and a flag where 1 turns them
 * purple.
 */
package com.velretra.beidou.watch.adapter

data class SegmentIntervalData(val value1:String? = null,val value2:String? = null,val value3:String? = null,
                               val value4:String? = null,val value5:String? = null,var flag:Int = 0) {
}
