/*
 * Fetches and deletes ECG records through the EcgRepository singleton, and each call runs on a new
 * IO coroutine. The list, detail and latest fetches store their result in a public property and
 * then post true to loadStateLiveData. Observers react to that signal and read the property.
 * Deletion reports its outcome through deleteEcgDataSuccess instead.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.data.model.ecg.EcgListData
import com.velretra.beidou.watch.data.repository.EcgRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EcgViewModel : BaseReactiveViewModel() {

    /**
     * Gets true when the server reports success and false otherwise, so observers must check the
     * value rather than just react to a change.
     */
    val deleteEcgDataSuccess = MutableLiveData<Boolean>()
    fun deleteEcgData(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val serverResultData = EcgRepository.getInstance().deleteEcgData(id)
            if (serverResultData.isSuccess) {
                deleteEcgDataSuccess.postValue(true)
            } else {
                deleteEcgDataSuccess.postValue(false)
            }
        }
    }


    var ecgListData: ServerResultData<EcgListData>? = null
    var ecgDataDetails: ServerResultData<EcgDataInfo>? = null

    var latestEcgData: ServerResultData<MutableList<EcgDataInfo>>? = null
    /**
     * Starts false and is only ever posted true. All three fetches share it, so it does not say
     * which one finished.
     */
    val loadStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    fun getEcgListData(pageNum: Int, pageSize: Int, startTime: String, endTime: String, type: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The property is assigned before the post so the result is already in place when
            // observers on the main thread get the signal.
            ecgListData = (EcgRepository.getInstance().getEcgListData(pageNum, pageSize, startTime, endTime, type))
            loadStateLiveData.postValue(true)
        }
    }

    /**
     * Starts with an empty EcgDataInfo, which the first observer receives before any details load.
     */
    val newEcgDataLiveData: MutableLiveData<EcgDataInfo> by lazy { MutableLiveData(EcgDataInfo()) }
    fun getEcgDataDetails(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            ecgDataDetails = (EcgRepository.getInstance().getEcgDataDetails(id))
            loadStateLiveData.postValue(true)
            ecgDataDetails?.let {
                newEcgDataLiveData.postValue(it.info)
            }
        }
    }

    fun getLatest1EcgData() {
        CoroutineScope(Dispatchers.IO).launch {
            latestEcgData = (EcgRepository.getInstance().getLatest1EcgData())
            loadStateLiveData.postValue(true)
        }
    }

}
