/*
 * Runs AppRepository calls on IO coroutines and reports the results through LiveData. The app list
 * and description queries store their results in plain fields, then post true to a shared
 * loadLiveData. Observers must therefore read those fields once the flag fires, and they cannot
 * tell which of the two queries finished. The uploads post true or false from isSuccess.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.app.AppDescInfo
import com.velretra.beidou.watch.data.model.app.AppList
import com.velretra.beidou.watch.data.repository.AppRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppViewModel : BaseReactiveViewModel() {
    /**
     * Starts false and is never reset here; consecutive posts before the main thread runs may
     * reach observers as one update.
     */
    val loadLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    var appListData: ServerResultData<AppList>? = null
    var appDescData: ServerResultData<AppDescInfo>? = null
    fun queryJsList(watchModel: String, pageNum: Int, pageSize: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            appListData = AppRepository.getInstance().queryJsList(watchModel, pageNum, pageSize)
            // The assignment happens before the post, so the field is filled when observers react.
            loadLiveData.postValue(true)
        }
    }

    fun queryJsDesc(jsId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            appDescData = AppRepository.getInstance().queryJsDesc(jsId)
            loadLiveData.postValue(true)
        }
    }

    /**
     * Holds null until the first upload finishes.
     */
    val uploadWaterSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns as soon as the upload coroutine is launched; the outcome arrives only through
     * uploadWaterSuccess.
     */
    suspend fun uploadWater(date: String, waterCount: Int, waterTarget: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val waterResp = AppRepository.getInstance().uploadWater(date, waterCount, waterTarget)
            if (waterResp.isSuccess()) {
                uploadWaterSuccess.postValue(true)
            } else {
                uploadWaterSuccess.postValue(false)
            }
        }
    }

    val uploadWeightSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The result is reported only through uploadWeightSuccess, not a return value.
     */
    fun uploadWeight(date: String, weight: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val weightResp = AppRepository.getInstance().uploadWeight(date, weight)
            if (weightResp.isSuccess()) {
                uploadWeightSuccess.postValue(true)
            } else {
                uploadWeightSuccess.postValue(false)
            }
        }
    }
}
