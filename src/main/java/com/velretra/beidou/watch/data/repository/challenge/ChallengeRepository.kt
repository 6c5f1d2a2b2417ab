/*
 * Sends the challenge requests on the IO dispatcher through one lazily created repository
 * instance. Joining a challenge passes fixed arguments to execute, while listing collects its form
 * fields into a map so that an optional user id can be left out.
 */
package com.velretra.beidou.watch.data.repository.challenge

import android.text.TextUtils
import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.challenge.ChallengeListData
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChallengeRepository private constructor() : BaseRepository() {
    val challengeWebService =
        RetrofitUtils.retrofit.create(ChallengeWebService::class.java)

    /**
     * userId defaults to empty and is still sent as a field, unlike in getChallengeList.
     */
    suspend fun addChallenge(challengeId: Int, userId: String = ""): ServerResultData<Any> {
        return withContext(Dispatchers.IO) {
            execute(challengeWebService, "addChallenge", challengeId, userId) as ServerResultData<Any>
        }
    }

    suspend fun getChallengeList(
        pageSize: Int,
        pageNum: Int,
        type: Int,
        userId: String
    ): ServerResultData<ChallengeListData> {
        return withContext(Dispatchers.IO) {
            val map = hashMapOf<String, Any>()
            map["pageNum"] = pageNum
            map["pageSize"] = pageSize
            map["type"] = type
            // TextUtils.isEmpty treats an empty string as absent, so getChallengeList(20, 1, 0,
            // "") sends only pageNum=1, pageSize=20 and type=0.
            if (!TextUtils.isEmpty(userId)) {
                map["userId"] = userId
            }
            execute(challengeWebService, "getChallengeList", map) as ServerResultData<ChallengeListData>
        }
    }

    companion object {
        val TAG = "ChallengeRepository"
        private var INSTANCE: ChallengeRepository? = null
        val instance: ChallengeRepository
            get() {
                INSTANCE?.let {
                    return it
                }
                // The second check under the lock keeps a thread that waited here from creating a
                // second repository.
                synchronized(this) {
                    INSTANCE?.let {
                        return it
                    }
                    ChallengeRepository().also {
                        INSTANCE = it
                    }
                }
                return INSTANCE as ChallengeRepository
            }
    }
}
