package com.velretra.beidou.watch.data.retrofit.aftersales.data

/**
 * The after-sales server's answer; data is the tip text, empty or null when there is none.
 */
class AfterSalesServerResultData {
    var data: String? = null
}
