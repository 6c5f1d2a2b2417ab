/*
 * Gives the app one shared repository for serial-number lookups. Each suspend method switches to
 * Dispatchers.IO and hands four things to execute, which is inherited from BaseRepository: the
 * Retrofit-created SnCodeWebService, a method name string, and the two arguments. It then casts
 * the result to the typed ServerResultData.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.SnInfo
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SnCodeRepository private constructor(): BaseRepository() {

    private val snCodeWebService: SnCodeWebService = RetrofitUtils.retrofit.create(SnCodeWebService::class.java)

    suspend fun checkSN(mac: String, sn: String) = withContext(Dispatchers.IO) {
        execute(snCodeWebService, "checkSN", mac, sn) as ServerResultData<SnInfo>
    }

    suspend fun getWatchSn(bleMac: String, watchType: String) = withContext(Dispatchers.IO){
        execute(snCodeWebService, "getWatchSn", bleMac, watchType) as ServerResultData<String>
    }

    companion object{
        const val TAG = "SnCodeRepository"
        private var instance: SnCodeRepository? = null

        fun getInstance(): SnCodeRepository {
            if (instance == null) {
                synchronized(this) {
                    // Re-checks inside the lock so that a thread which waited there keeps the
                    // instance another thread already created, rather than building a second one.
                    instance = instance ?: SnCodeRepository()
                }
            }
            return instance!!
        }
    }


}
