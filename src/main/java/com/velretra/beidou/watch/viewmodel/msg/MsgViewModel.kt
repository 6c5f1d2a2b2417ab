/*
 * Fetches the personal message list for a timestamp on a background coroutine, stores it in
 * msgDataList and then posts true to loadStateLiveData, so observers should read the list only
 * after that flag changes.
 */
package com.velretra.beidou.watch.viewmodel.msg

import androidx.lifecycle.MutableLiveData
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.data.repository.msg.MsgRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MsgViewModel : BaseReactiveViewModel() {

    var msgDataList: ServerResultData<List<GetuiPersonal>>? = null

    val loadStateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    fun getMsg(msgTimeStamp:Int) {
        // A new scope is created for each call and is not cancelled by this class.
        CoroutineScope(Dispatchers.IO).launch {
            msgDataList = MsgRepository.getInstance().getMsg(msgTimeStamp)
            loadStateLiveData.postValue(true)
        }
    }

}
