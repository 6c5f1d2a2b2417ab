/*
 * Loads the user's medals and marks a medal as read through HomeDataRepository, each on an IO
 * coroutine. Each call stores its server result in its own field and then posts true to
 * loadLiveData. Both calls post the same value, so an observer cannot tell from the flag alone
 * which call finished.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.medal.MedalInfo
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MedalViewModel : BaseReactiveViewModel() {

    /**
     * Starts false and is only ever set to true in this class.
     */
    val loadLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    var medalData: ServerResultData<MedalInfo>? = null
    var medalReadData: ServerResultData<Any>? = null

    fun getUserMedalNew() {
        CoroutineScope(Dispatchers.IO).launch {
            medalData = HomeDataRepository.instance.getUserMedalNew()
            loadLiveData.postValue(true)
        }
    }

    fun readMedal(userChallengeId: String, userMedalId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            medalReadData =
                HomeDataRepository.instance.readMedal(userChallengeId = userChallengeId, userMedalId = userMedalId)
            loadLiveData.postValue(true)
        }
    }
}
