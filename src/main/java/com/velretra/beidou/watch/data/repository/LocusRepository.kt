/*
 * Singleton repository that routes track-record requests through a Retrofit service interface,
 * moving each call onto the IO dispatcher. Every public method hands the service, a method-name
 * string and its arguments to the inherited execute, then casts the result to the expected
 * ServerResultData type. Callers get the shared object through instance or getInstance, which
 * creates it the first time. After that, each call reuses the same webService.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 轨迹仓库
 */

class LocusRepository private constructor()  : BaseRepository() {

    /**
     * Built once per repository object, so all methods share one service proxy.
     */
    private val webService: LocusWebService

    init {
        // Depends on RetrofitUtils.retrofit being usable when the singleton is first requested.
        webService = RetrofitUtils.retrofit.create(LocusWebService::class.java)
    }

    companion object {
        const val TAG: String = "LocusRepository"

        /**
         * Stays null until the first getInstance call.
         */
        private var INSTANCE: LocusRepository? = null
        /**
         * JvmName lets Java callers use instance() instead of the default getter name.
         */
        val instance: LocusRepository @JvmName("instance") get() = getInstance()

        fun getInstance(): LocusRepository {
            // The first null check avoids locking once the object exists. The second check, inside
            // the lock, stops two threads that both saw null from each building a repository.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LocusRepository().also { INSTANCE = it }
            }
        }

    }

    /**
     * 获取热门记录
     */
    suspend fun getHotLocus(): ServerResultData<List<Locus>> {
        return withContext(Dispatchers.IO) {
            // Page number and size are fixed here, so this call always asks for page 1 with a size
            // of 3.
            val pageNum = 1
            val pageSize = 3
            // The runtime cast checks only ServerResultData itself, because the List<Locus>
            // element type is erased.
            execute(webService, "getHotLocus", pageNum, pageSize) as ServerResultData<List<Locus>>
        }
    }

    /**
     * 条件搜索记录
     * @param sportType 运动类型
     * @param city 城市名称
     * @param pageNum 请求的页数
     * @param pageSize 每页的记录数
     */
    suspend fun searchLocus(
        sportType: String = "",
        city: String = "",
        pageNum: Int = 1,
        pageSize: Int = 10
    ): ServerResultData<List<Locus>> {
        return withContext(Dispatchers.IO) {
            // Both searchLocus overloads pass the same name string and differ only in their
            // arguments: four here (two strings and two ints), three strings in the date version.
            execute(webService, "searchLocus", sportType, city, pageNum, pageSize) as ServerResultData<List<Locus>>
        }
    }

    /**
     * 按日期范围搜索记录
     * @param sportType 运动类型
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
    suspend fun searchLocus(
        sportType: String = "",
        startDate: String = "",
        endDate: String = ""
    ): ServerResultData<List<Locus>> {
        return withContext(Dispatchers.IO) {
            execute(webService, "searchLocus", sportType, startDate, endDate) as ServerResultData<List<Locus>>
        }
    }

    /**
     * 条件搜索地图上的记录
     * @param centralLatitude 中心点纬度
     * @param centralLongitude 中心点经度
     * @param distance 视图与经纬度之间的距离
     */
    suspend fun searchLocusInMap(
        centralLatitude: String = "",
        centralLongitude: String = "",
        distance: Int = 2000
    ): ServerResultData<List<Locus>> {
        return withContext(Dispatchers.IO) {
            // Distance is sent as a string, so the default 2000 becomes "2000".
            execute(webService, "searchLocusInMap", centralLatitude, centralLongitude, distance.toString()) as ServerResultData<List<Locus>>
        }
    }
    /**
     * 获取记录的详细信息
     * @param locusId 记录的id
     */
    suspend fun getLocusDetail(locusId: Int): ServerResultData<Locus> {
        return withContext(Dispatchers.IO) {
            execute(webService, "getLocusDetail", locusId) as ServerResultData<Locus>
        }
    }

    /**
     * 创建新的轨迹记录
     * @param locus 记录信息内容
     */
    suspend fun publishLocus(locus: Locus): ServerResultData<Any> {
        return withContext(Dispatchers.IO) {
            execute(webService, "publishLocus", locus) as ServerResultData<Any>
        }
    }

    /**
     * 点赞或取消点赞记录
     * @param locusId 记录的id
     * @param prise 是否点赞
     */
    suspend fun priseLocus(locusId: Int, prise: Int): ServerResultData<Any> {
        return withContext(Dispatchers.IO) {
            // The prise flag is forwarded unchanged as an Int.
            execute(webService, "priseLocus", locusId, prise) as ServerResultData<Any>
        }
    }

    /**
     * 收藏或取消收藏记录
     * @param locusId 记录的id
     * @param collect 是否收藏
     */
    suspend fun collectLocus(locusId: Int, collect: Int): ServerResultData<Any> {
        return withContext(Dispatchers.IO) {
            execute(webService, "collectLocus", locusId, collect) as ServerResultData<Any>
        }
    }

    /**
     * 获取当前用户的收藏夹列表
     * @param pageNum 请求的页数
     * @param pageSize 每页的记录数
     */
    suspend fun getMyCollection(pageNum: Int = 1, pageSize: Int = 10): ServerResultData<List<Locus>> {
        return withContext(Dispatchers.IO) {
            // A constant 1 goes ahead of pageNum and pageSize, so execute receives three values
            // although this method takes two.
            execute(webService, "getMyCollection", 1, pageNum, pageSize) as ServerResultData<List<Locus>>
        }
    }
    /**
     * 获取当前用户的发布列表
     * @param status 记录的状态
     * @param pageNum 请求的页数
     * @param pageSize 每页的记录数
     */
    suspend fun getMyPublish(status:Int = 1, pageNum: Int = 1, pageSize: Int = 10): ServerResultData<List<Locus>> {
        return withContext(Dispatchers.IO) {
            // Status defaults to 1 when the caller omits it.
            execute(webService, "getMyPublish", status, pageNum, pageSize) as ServerResultData<List<Locus>>
        }
    }

    /**
     * 删除我的轨迹记录
     * @param locusId 轨迹的id
     */
    suspend fun deleteMyLocus(locusId: String): ServerResultData<Any> {
        return withContext(Dispatchers.IO) {
            // Unlike the detail, like and collect calls, this id is a String.
            execute(webService, "deleteMyLocus", locusId) as ServerResultData<Any>
        }
    }

    /**
     * 取消收藏
     * @param locusId 收藏的id
     */
    suspend fun cancelCollectBatch(locusId: String): ServerResultData<Any> {
        return withContext(Dispatchers.IO) {
            // The String id is forwarded as is.
            execute(webService, "cancelCollectBatch", locusId) as ServerResultData<Any>
        }
    }
}
