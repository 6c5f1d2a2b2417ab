/*
 * Fetches GomoreKeyInfo for a watch: getWatchGoMore sends the watch MCU and type to
 * GomoreKeyWebService through the inherited execute, on the IO dispatcher, from one lazily created
 * instance.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.GomoreKeyInfo
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GomoreKeyRepository private constructor(): BaseRepository(){
    private val webService = RetrofitUtils.retrofit.create(GomoreKeyWebService::class.java)

    companion object {
        private var instance: GomoreKeyRepository? = null
        const val TAG = "GomoreKeyRepository"
        fun getInstance(): GomoreKeyRepository {
            // The unlocked check returns an existing instance cheaply, and the second check inside
            // synchronized(this) stops a caller that waited on the lock from building another.
            return instance ?: synchronized(this) {
                instance ?: GomoreKeyRepository().also { instance = it }
            }
        }
    }

    /**
     * The payload is typed as nullable here, so callers must handle a null GomoreKeyInfo.
     */
    suspend fun getWatchGoMore(watchMcu:String, watchType:String): ServerResultData<GomoreKeyInfo?> =withContext(Dispatchers.IO){
        execute(webService,"getWatchGoMore",watchMcu,watchType) as ServerResultData<GomoreKeyInfo?>
    }

}
