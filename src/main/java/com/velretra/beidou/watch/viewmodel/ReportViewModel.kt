/*
 * Fetches and updates the report state through ReportRepository on IO coroutines and logs each
 * result. Each result is stored in a public field before true is posted to loadLiveData. That flag
 * never goes back to false and is shared by both calls, so a reader checks the field it expects.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.report.ReportData
import com.velretra.beidou.watch.data.repository.ReportRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportViewModel : BaseReactiveViewModel() {

    val loadLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    var reportData: ServerResultData<ReportData>? = null
    var reportState: ServerResultData<Any>? = null

    fun getReportState_2() {
        CoroutineScope(Dispatchers.IO).launch {
            reportData = ReportRepository.instance.getReportState()
            Log.e(TAG, "reportData = $reportData")
            // Posted after the field is assigned, so an observer woken by this sees the new
            // result.
            loadLiveData.postValue(true)
        }
    }

    fun updateReportState(type: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            reportState = ReportRepository.instance.updateReportState(type = type)
            Log.e(TAG, "reportState = $reportState")
            loadLiveData.postValue(true)
        }
    }
}
