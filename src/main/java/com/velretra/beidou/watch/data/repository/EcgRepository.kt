/*
 * Wraps the ECG endpoints of EcgWebService in suspend functions that build each request's
 * arguments and then run the inherited execute on Dispatchers.IO. execute receives the service,
 * the name of a service function and that function's arguments. Each result is cast to the
 * ServerResultData type that the matching service function declares. Callers reach the repository
 * only through getInstance, so they all share one instance and one service proxy.
 */
package com.velretra.beidou.watch.data.repository

import android.text.TextUtils
import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.data.model.ecg.EcgListData
import com.velretra.common.utils.RetrofitUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class EcgRepository private constructor() : BaseRepository()  {
    /**
     * Built once per repository from the shared Retrofit instance; Retrofit generates the
     * implementation from EcgWebService's annotations.
     */
    private val ecgWebService: EcgWebService = RetrofitUtils.getRetrofit().create(EcgWebService::class.java)

    /**
     * Empty strings act as "no filter": with startTime set and endTime empty, neither time field
     * is sent, and an empty type is left out, while pageNum and pageSize are always sent.
     */
    suspend fun getEcgListData(pageNum: Int,pageSize: Int, startTime: String, endTime: String, type: String) : ServerResultData<EcgListData>{
        return withContext(Dispatchers.IO){
            val parameters = HashMap<String, Any>()
            parameters["pageNum"] = pageNum
            parameters["pageSize"] = pageSize
            // The time range is only sent when both ends are given
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                parameters["startTime"] = startTime
                parameters["endTime"] = endTime
            }
            if (!TextUtils.isEmpty(type)){
                parameters["type"] = type
            }
            return@withContext execute(ecgWebService, "getEcgList", parameters) as ServerResultData<EcgListData>
        }
    }

    suspend fun getEcgDataDetails(id: Int): ServerResultData<EcgDataInfo>{
        return withContext(Dispatchers.IO){
            return@withContext execute(ecgWebService, "getEcgDataDetail", id) as ServerResultData<EcgDataInfo>
        }
    }

    suspend fun deleteEcgData(id: Int): ServerResultData<Any> {
        return withContext(Dispatchers.IO){
            return@withContext execute(ecgWebService, "deleteEcg", id) as ServerResultData<Any>
        }
    }

    /**
     * ecgFile is a local file path; its last path segment becomes the uploaded file name, and the
     * file's bytes are read when OkHttp writes the request body, not here.
     */
    suspend fun addEcgData(deviceName: String, duration: String, ecgFile: String, endTime: String, mac: String, startTime: String): ServerResultData<EcgDataInfo> {
        return withContext(Dispatchers.IO){
            val file = File(ecgFile)
            val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("ecgFile", file.name, requestBody)

            val deviceNameBody = MultipartBody.Part.createFormData("deviceName", deviceName)
            val durationBody = MultipartBody.Part.createFormData("duration", duration)
            val endTimeBody = MultipartBody.Part.createFormData("endTime", endTime)
            val macBody = MultipartBody.Part.createFormData("mac", mac)
            val startTimeBody = MultipartBody.Part.createFormData("startTime", startTime)
            // The parts follow EcgWebService.addEcg's parameter order (deviceName, duration, file,
            // endTime, mac, startTime), not this method's.
            return@withContext execute(ecgWebService, "addEcg", deviceNameBody, durationBody, part, endTimeBody, macBody, startTimeBody) as ServerResultData<EcgDataInfo>
        }
    }

    suspend fun getLatest1EcgData(): ServerResultData<MutableList<EcgDataInfo>>{
        return withContext(Dispatchers.IO){
            return@withContext execute(ecgWebService, "getLatestEcgData") as ServerResultData<MutableList<EcgDataInfo>>
        }
    }

    companion object {
        const val TAG: String = "EcgRepository"

        private var instance: EcgRepository? = null

        /**
         * Creates the instance lazily; the second null check inside the lock stops two threads
         * that both saw null from each building one.
         */
        fun getInstance(): EcgRepository {
            return instance ?: synchronized(this) {
                instance ?: EcgRepository().also {
                    instance = it
                }
            }
        }
    }
}
