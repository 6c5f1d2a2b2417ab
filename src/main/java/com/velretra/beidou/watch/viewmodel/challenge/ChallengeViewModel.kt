package com.velretra.beidou.watch.viewmodel.challenge

import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.challenge.ChallengeListData
import com.velretra.beidou.watch.data.repository.challenge.ChallengeRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Challenge相关ViewModel
 *
 * ViewModel for challenge-related operations
 *
 * @constructor 创建ChallengeViewModel实例 | Creates a ChallengeViewModel instance
 */
class ChallengeViewModel : BaseReactiveViewModel() {
    /**
     * 加载Challenge列表状态 | Loading Challenge list state
     */
    val loadLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * 添加Challenge | Add a Challenge
     *
     * @param challengeId Challenge ID
     * @param userId 用户ID | User ID
     */
    suspend fun addChallenge(challengeId: Int, userId: String? = "") {

        // Launches in its own scope and returns at once, so suspending callers do not wait for the
        // result; observe addChallengeSuccess instead.
        CoroutineScope(Dispatchers.IO).launch {
            val reuslt = ChallengeRepository.instance.addChallenge(challengeId, userId ?: "")
            if (reuslt.isSuccess) {
                addChallengeSuccess.postValue(true)
            } else {
                addChallengeSuccess.postValue(false)
            }
        }
    }

    val addChallengeSuccess = MutableLiveData<Boolean>()

    var challengeList: ServerResultData<ChallengeListData>? = null

    /**
     * 获取Challenge列表 | Get Challenge list
     *
     * @param pageSize 每页大小 | Page size
     * @param pageNum 页码 | Page number
     * @param type 类型 | Type
     * @param userId 用户ID | User ID
     */
    fun getChallengeList(
        pageSize: Int = 3,
        pageNum: Int = 1,
        type: Int = 0,
        userId: String,
    ) {
        launchIO {
            // Assigned before loadLiveData is posted, so an observer seeing true reads the new
            // list.
            challengeList =
                ChallengeRepository.instance.getChallengeList(pageSize, pageNum, type, userId)
            // Only ever posts true; the initial false means no list has loaded yet.
            loadLiveData.postValue(true)
        }
    }
}
