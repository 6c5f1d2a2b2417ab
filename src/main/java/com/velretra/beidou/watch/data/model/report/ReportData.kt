/*
 * Report status codes bound to JSON keys through fastjson @JSONField; toString prints all four.
 */
package com.velretra.beidou.watch.data.model.report

import com.alibaba.fastjson.annotation.JSONField

class ReportData {
    @JSONField(name = "monthState")
    var monthState:Int = 0   //月报告的状态
    @JSONField(name = "newMessage")
    var newMessage:Int = 0  //1-没有，2-有
    @JSONField(name = "weeklyState")
    var weeklyState:Int = 0
    @JSONField(name = "yearState")
    var yearState:Int = 0
    /**
     * Only yearState and newMessage get a legend in the output; monthState and weeklyState print
     * as bare numbers.
     */
    override fun toString(): String {
        return "monthState = $monthState" +
               ",weeklyState = $weeklyState" +
               ",yearState = $yearState(0-没有，1-未读，2-已读)" +
               ",newMessage = $newMessage(1-没有，2-有)"
    }
}
