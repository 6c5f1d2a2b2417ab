/*
 * Asks the server for GNSS data to upgrade with: one lazily built repository turns each
 * chechGnssUpgrade call into a GnssWebService request through the inherited execute, run on the IO
 * dispatcher.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.ephemeris.GnssData
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用于对星历地址进行数据处理的接口
 */
class GnssRepository private constructor(): BaseRepository(){
    /**
     * Retrofit builds this proxy once per repository from the shared RetrofitUtils instance.
     */
    private val gnssWebService = RetrofitUtils.retrofit.create(GnssWebService::class.java)

    companion object {
        private var instance: GnssRepository? = null
        const val TAG = "GnssRepository"
        fun getInstance(): GnssRepository {
            return instance ?: synchronized(this) {
                instance ?: GnssRepository().also { instance = it }
            }
        }
    }

    /**
     * Suspends the caller while execute runs off the main thread; mode and type are passed on
     * unchanged.
     */
    suspend fun chechGnssUpgrade(mode:Int, type:Int): ServerResultData<GnssData> =withContext(Dispatchers.IO){
        execute(gnssWebService,"checkEphemerisUpgrade",mode,type ) as ServerResultData<GnssData>
    }

}
