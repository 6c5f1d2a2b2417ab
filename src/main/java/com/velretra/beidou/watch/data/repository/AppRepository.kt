/*
 * Turns the form-POST calls of AppWebService into suspend functions. Each one moves to the IO
 * dispatcher and passes the service, a method name and the arguments to the inherited execute. The
 * result is then cast to the ServerResultData type that the matching service method's Call
 * carries. The list query packs its paging values into a map, while the other calls pass their
 * arguments in the same order as the service's parameters. A single lazily created instance is
 * shared through getInstance, and the private constructor stops other code from building one.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.app.AppDescInfo
import com.velretra.beidou.watch.data.model.app.AppList
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppRepository private constructor() : BaseRepository() {

    /**
     * Built from the shared Retrofit object in RetrofitUtils when the repository is constructed,
     * so the one shared repository also holds one service proxy.
     */
    val appWebService: AppWebService = RetrofitUtils.retrofit.create(AppWebService::class.java)

    suspend fun queryJsList(watchModel: String, pageNum: Int, pageSize: Int): ServerResultData<AppList> =
        withContext(Dispatchers.IO) {
            // The map's keys become the form field names through @FieldMap on the service. For
            // example, model "X" with page 1 and size 20 sends three fields.
            val map = hashMapOf<String, Any>().apply {
                this["watchModel"] = watchModel
                this["pageNum"] = pageNum
                this["pageSize"] = pageSize
            }
            // The string matches the name of the AppWebService method of the same name, so the two
            // must be renamed together.
            return@withContext execute(
                appWebService,
                "queryJsList",
                map
            ) as ServerResultData<AppList>
        }

    suspend fun queryJsDesc(jsId: String): ServerResultData<AppDescInfo> =
        withContext(Dispatchers.IO) {
            return@withContext execute(
                appWebService,
                "queryJsDesc",
                jsId
            ) as ServerResultData<AppDescInfo>
        }

    suspend fun uploadWater(date: String,waterCount: Int, waterTarget: Int): ServerResultData<Any> =
        withContext(Dispatchers.IO) {
            // Arguments follow the order of uploadWater's parameters: date, waterCount,
            // waterTarget.
            return@withContext execute(
                appWebService,
                "uploadWater",
                date,waterCount, waterTarget
            ) as ServerResultData<Any>
        }

    suspend fun uploadWeight(date:String,weight: String): ServerResultData<Any> =
        withContext(Dispatchers.IO) {
            return@withContext execute(
                appWebService,
                "uploadWeight",
                date,weight
            ) as ServerResultData<Any>
        }

    companion object {
        val TAG = "AppRepository"

        private var instance: AppRepository? = null

        /**
         * The first null check skips the lock once the instance exists. The second check, inside
         * synchronized, stops two threads that both saw null from each building an instance.
         */
        fun getInstance(): AppRepository {
            return instance ?: synchronized(this) {
                instance ?: AppRepository().also {
                    instance = it
                }
            }
        }
    }
}
