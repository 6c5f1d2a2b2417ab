/*
 * Wraps the sport-record endpoints of a service interface created from the shared Retrofit
 * instance. Each call is handed to the base class's execute along with a method-name string and
 * its arguments. Every suspend method except the grant lookup switches to the IO dispatcher and
 * casts the result to the payload type its caller expects. Query methods either build parameter
 * maps with optional keys or pass their arguments straight through. The three upload methods first
 * send the record as an object, and only if that fails and a file path was given do they send the
 * file as a multipart part.
 */
package com.velretra.beidou.watch.data.repository

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.data.model.AllSportStatisticsData
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportListData
import com.velretra.beidou.watch.data.model.SportOutdoorClimbingData
import com.velretra.beidou.watch.data.model.SportStatisticsMonth
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.beidou.watch.data.model.SportWechatGrant
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SportDataRepository private constructor() : BaseRepository() {

    /**
     * Every request in this class goes through this one service object, passed to execute together
     * with a method-name string.
     */
    private val webService = RetrofitUtils.retrofit.create(
        SportDataWebService::class.java
    )


    /**
     * Returns one page of records. pageNum and pageSize are always sent, while the range and type
     * keys are left out of the map rather than sent as null. For example, a start date with an
     * empty end date sends only the two paging keys, plus sportType if it is non-empty.
     */
    suspend fun getSportData(
        pageNum: Int,
        pageSize: Int,
        startDate: String?,
        endDate: String?,
        sportType: String?
    ): ServerResultData<SportListData> = withContext(Dispatchers.IO) {
        val params = HashMap<String, Any?>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            // the date range is only sent when both ends are given
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                put("startDate", startDate)
                put("endDate", endDate)
            }


            // A null or empty type leaves the key out of the map entirely.
            if (!TextUtils.isEmpty(sportType)) {
                put("sportType", sportType)
            }
        }
        execute(webService, "getSportData", params)
    } as ServerResultData<SportListData>


    /**
     * Passes both values positionally, nulls included, unlike the map-based queries around it.
     */
    suspend fun getSportMonth(date: String?, sportType: String?) =
        withContext(Dispatchers.IO) {
            execute(webService, "getSportMonth", date, sportType)
        } as ServerResultData<SportStatisticsMonth>


    /**
     * Unlike getSportData, both dates go into the map even when null or empty; only the type is
     * optional here.
     */
    suspend fun getSportStatistics(
        startDate: String?,
        endDate: String?,
        sportType: String?
    ): ServerResultData<AllSportStatisticsData> = withContext(Dispatchers.IO) {
        val params = HashMap<String, Any?>().apply {
            put("startDate", startDate)
            put("endDate", endDate)
            if (!TextUtils.isEmpty(sportType)) {
                put("sportType", sportType)
            }
        }
        execute(webService, "getSportStatistics", params)
    } as ServerResultData<AllSportStatisticsData>


    suspend fun uploadSportData(
        sportData: SportData?,
        filePath: String? = null
    ): ServerResultData<JSONObject> = withContext(Dispatchers.IO) {
        // The first attempt sends the record object itself. Its result is returned unchanged on
        // success, or when no fallback file was given.
        val data = execute(webService, "uploadSportData", sportData)
        // on failure the data is sent again as a file, if one is given
        if (data.isSuccess || filePath == null) {
            return@withContext data
        }
        // The file is wrapped as a form part named sportFile, with the file's own name as the
        // filename. Its existence is not checked before the request is built.
        val file = File(filePath)
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("sportFile", file.name, requestFile)
        return@withContext execute(webService, "uploadSportDataFile", filePart)
    } as ServerResultData<JSONObject>


    suspend fun uploadTriathlonSport(
        sportData: SportData?,
        filePath: String? = null
    ): ServerResultData<JSONObject> = withContext(Dispatchers.IO) {
        // Same two-step pattern as uploadSportData, on the triathlon endpoints. The fallback
        // targets the same endpoint that uploadTriathlonSportFile calls directly.
        val data = execute(webService, "uploadTriathlonSport", sportData)
        if (data.isSuccess || filePath == null) {
            return@withContext data
        }
        val file = File(filePath)
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("sportFile", file.name, requestFile)
        return@withContext execute(webService, "uploadTriathlonSportFile", filePart)
    } as ServerResultData<JSONObject>


    /**
     * Sends a file on its own without first trying the object upload, using the same part name and
     * media type as the fallback above.
     */
    suspend fun uploadTriathlonSportFile(file: File): ServerResultData<JSONObject> =
        withContext(Dispatchers.IO) {
            val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("sportFile", file.name, requestFile)
            return@withContext execute(webService, "uploadTriathlonSportFile", filePart) as ServerResultData<JSONObject>
        }


    /**
     * Passes the triathlon record through as it is; a null argument is handed to execute
     * unchanged.
     */
    suspend fun addTriathlonRelation(sportTriathlonData: SportTriathlonData?) =
        withContext(Dispatchers.IO) {
            execute(webService, "addTriathlonRelation", sportTriathlonData)
        } as ServerResultData<JSONObject>


    /**
     * Same object-then-file pattern, for outdoor climbing, with uploadOutdoorClimbFile as the
     * fallback endpoint.
     */
    suspend fun uploadOutdoorClimb(
        sportData: SportData?,
        filePath: String? = null
    ): ServerResultData<JSONObject> = withContext(Dispatchers.IO) {
        val data = execute(webService, "uploadOutdoorClimb", sportData)
        if (data.isSuccess || filePath == null) {
            return@withContext data
        }
        val file = File(filePath)
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("sportFile", file.name, requestFile)
        return@withContext execute(webService, "uploadOutdoorClimbFile", filePart)
    } as ServerResultData<JSONObject>


    /**
     * Direct counterpart of the climbing fallback above, for callers that already hold a file.
     */
    suspend fun uploadOutdoorClimbFile(file: File): ServerResultData<JSONObject> =
        withContext(Dispatchers.IO) {
            val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("sportFile", file.name, requestFile)
            return@withContext execute(webService, "uploadOutdoorClimbFile", filePart) as ServerResultData<JSONObject>
        }


    suspend fun addOutdoorClimbRelation(sportOutdoorClimbingData: SportOutdoorClimbingData?) =
        withContext(Dispatchers.IO) {
            execute(webService, "addOutdoorClimbRelation", sportOutdoorClimbingData)
        } as ServerResultData<JSONObject>


    /**
     * The record is identified by id together with sport type and start time. This is the same
     * triple that getSportTriathlonDetail and deleteSport take.
     */
    suspend fun getSportDetail(
        id: Int,
        sportType: String?,
        startSportTime: String?
    ): ServerResultData<SportData> =
        withContext(Dispatchers.IO) {
            execute(webService, "getSportDetail", id, sportType, startSportTime)
        } as ServerResultData<SportData>


    /**
     * Looks up a climbing record by id alone, without type or start time.
     */
    suspend fun getOutDoorClimbDes(id: Int): ServerResultData<SportData> =
        withContext(Dispatchers.IO) {
            execute(webService, "getOutDoorClimbDes", id)
        } as ServerResultData<SportData>


    suspend fun getSportTriathlonDetail(
        id: Int,
        sportType: String?,
        startSportTime: String?
    ): ServerResultData<SportTriathlonData> = withContext(Dispatchers.IO) {
        execute(webService, "getSportTriathlonDetail", id, sportType, startSportTime)
    } as ServerResultData<SportTriathlonData>


    /**
     * Takes no arguments. The result list is typed with the adapter's item class rather than a
     * data model class.
     */
    suspend fun getLatest7SportData(): ServerResultData<MutableList<SportListDataItems>> =
        withContext(Dispatchers.IO) {
            execute(webService, "getLatest7SportData")
        } as ServerResultData<MutableList<SportListDataItems>>


    suspend fun deleteSport(
        id: Int,
        sportType: String?,
        startSportTime: String?
    ): ServerResultData<Any> = withContext(Dispatchers.IO) {
        execute(webService, "deleteSport", id, sportType, startSportTime)
    } as ServerResultData<Any>


    /**
     * Unlike the other methods, this one has no withContext, so execute runs on whatever
     * dispatcher the caller uses. The name passed to execute, getSportWechatGrant, differs from
     * this method's own name.
     */
    suspend fun getWatchGrantQrTicket(mac: String?, modelId: String?): ServerResultData<SportWechatGrant> {
        return execute(webService, "getSportWechatGrant", mac, modelId) as ServerResultData<SportWechatGrant>
    }



    companion object {
        const val TAG: String = "SportDataRepository"

        /**
         * Filled lazily by instance. The constructor is private, so this getter is the only way to
         * obtain a repository.
         */
        private var INSTANCE: SportDataRepository? = null
        /**
         * 获取SportDataRepository的实例
         * @return SportDataRepository
         */
        val instance: SportDataRepository
            /**
             * Reads INSTANCE once without the lock and again inside it. Callers that were waiting
             * on the lock therefore reuse the object made by the first caller instead of
             * constructing another.
             */
            @JvmName("instance") get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: SportDataRepository().also {
                    INSTANCE = it
                }
            }

        /**
         * Returns the same object as instance, for callers that prefer a function call.
         */
        fun getInstance(): SportDataRepository = instance

    }
}
