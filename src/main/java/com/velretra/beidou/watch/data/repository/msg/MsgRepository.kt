/*
 * A single shared repository fetches messages. getMsg moves to the IO dispatcher, passes the
 * Retrofit-built service, the name "getMsg" and the timestamp to the inherited execute, and casts
 * the result to a list of GetuiPersonal.
 */
package com.velretra.beidou.watch.data.repository.msg

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MsgRepository private constructor() : BaseRepository() {
    private val msgWebService: MsgWebService = RetrofitUtils.retrofit.create(MsgWebService::class.java)

    suspend fun getMsg(msgTimeStamp: Int): ServerResultData<MutableList<GetuiPersonal>> {
        return withContext(Dispatchers.IO) {
            execute(msgWebService, "getMsg", msgTimeStamp)
        } as ServerResultData<MutableList<GetuiPersonal>>
    }

    companion object {
        val TAG = "MsgRepository"

        private var instance: MsgRepository? = null

        fun getInstance(): MsgRepository {
            // The unlocked read avoids locking once the instance is set, and the second check
            // inside the lock stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: MsgRepository().also { instance = it }
            }
        }
    }
}
