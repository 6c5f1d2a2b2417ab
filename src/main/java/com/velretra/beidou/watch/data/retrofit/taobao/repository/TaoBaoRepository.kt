/*
 * Fetches a time value from the Taobao API through a Retrofit service. The blocking call runs on
 * the IO dispatcher, and the method returns null when it fails. The constructor is private, so
 * callers get the single shared repository from getInstance.
 */
package com.velretra.beidou.watch.data.retrofit.taobao.repository

import android.util.Log
import com.velretra.beidou.watch.data.retrofit.taobao.TaoBaoRetrofitCreator
import com.velretra.beidou.watch.data.retrofit.taobao.data.TaoBaoTimeResponse
import com.velretra.beidou.watch.data.retrofit.taobao.service.TaoBaoService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaoBaoRepository private constructor() {

    companion object {
        /**
         * Inside the companion, this is the companion object, so the tag is the companion class's
         * name.
         */
        private val TAG: String = this::class.java.getName()
        private var instance: TaoBaoRepository? = null

        fun getTAG(): String {
            return TAG
        }

        // Lazily creates the shared instance with double-checked locking
        fun getInstance(): TaoBaoRepository {
            // The field is read once without locking, and only a null result enters the lock,
            // where it is checked again.
            val repository = instance
            if (repository == null) {
                synchronized(this) {
                    var created = instance
                    if (created == null) {
                        created = TaoBaoRepository()
                        instance = created
                    }
                    return created
                }
            }
            return repository
        }
    }

    suspend fun getTaoBaoTime(): TaoBaoTimeResponse? {
        return withContext(Dispatchers.IO) {
            val dataResult = try {
                val service = TaoBaoRetrofitCreator.create(TaoBaoService::class.java)
                // body() is null for a non-success HTTP status, so callers get null for that case
                // as well as for thrown errors.
                service.getTaoBaoTime().execute().body()
            } catch (e: Exception) {
                Log.e(TAG, "getTaoBaoTime_dataResult:$e")
                null
            }
            Log.e(TAG, "dataResult = $dataResult")
            dataResult
        }
    }
}
