/*
 * Lazily created singleton that runs the ReportWebService calls on the IO dispatcher through
 * BaseRepository.execute. Each call passes the service, a method name string and its arguments,
 * then casts the untyped result to the matching ServerResultData type.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.report.ReportData
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportRepository private constructor(): BaseRepository() {

    private val reportWebService = RetrofitUtils.retrofit.create(ReportWebService::class.java)

    companion object {
        const val TAG = "ReportRepository"

        private var INSTANCE: ReportRepository? = null
        // Property form of getInstance; @JvmName lets Java callers write instance() instead of
        // getInstance().
        val instance: ReportRepository @JvmName("instance") get() = getInstance()

        fun getInstance(): ReportRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ReportRepository().also { INSTANCE = it }
            }
        }
    }

    /**
     * 获取周报状态
     */
    suspend fun getReportState(): ServerResultData<ReportData> = withContext(Dispatchers.IO) {
        // Unchecked cast: a result of another type fails here with ClassCastException, not inside
        // execute.
        execute(reportWebService, "getReportState")
    } as ServerResultData<ReportData>

    /**
     * 修改周报状态
     */
    suspend fun updateReportState(type: Int): ServerResultData<Any> = withContext(Dispatchers.IO) {
        execute(reportWebService, "updateReportState", type)
    } as ServerResultData<Any>
}
