/*
 * Retrofit declarations for reading and changing the weekly report state, called by name from
 * ReportRepository.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.report.ReportData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReportWebService: BaseWebService {

    @POST("sportWeekly/getReportState")
    fun getReportState(): Call<ServerResultData<ReportData>>


    @FormUrlEncoded
    @POST("sportWeekly/updateReportState")
    fun updateReportState(@Field("type") type: Int): Call<ServerResultData<Any>>
}
