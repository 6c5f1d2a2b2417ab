/*
 * Declares the Retrofit endpoints for ECG records, each a POST whose path is resolved against the
 * shared Retrofit base URL and whose reply is a Call of ServerResultData. EcgRepository names
 * these functions in strings, so a rename or parameter reorder here must be mirrored there.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.data.model.ecg.EcgListData
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface EcgWebService : BaseWebService {
    /**
     * Each map entry becomes a form field under its key, so only the filters the repository put in
     * the map are sent.
     */
    @FormUrlEncoded
    @POST("ecgInfo/getEcgData")
    fun getEcgList(@FieldMap map: HashMap<String, Any>): Call<ServerResultData<EcgListData>>

    @FormUrlEncoded
    @POST("ecgInfo/getEcgDataDetail")
    fun getEcgDataDetail(@Field("id") id: Int): Call<ServerResultData<EcgDataInfo>>

    @FormUrlEncoded
    @POST("ecgInfo/deleteEcgData")
    fun deleteEcg(@Field("id") id: Int): Call<ServerResultData<Any>>

    @Multipart
    @POST("ecgInfo/addEcg")
    fun addEcg(@Part deviceName: MultipartBody.Part, @Part duration: MultipartBody.Part, @Part ecgFile: MultipartBody.Part, @Part endTime: MultipartBody.Part, @Part mac: MultipartBody.Part, @Part startTime: MultipartBody.Part): Call<ServerResultData<EcgDataInfo>>

    /**
     * With no parameters and no encoding annotation, this POST is sent with an empty body.
     */
    @POST("ecgInfo/getLatestEcgData")
    fun getLatestEcgData(): Call<ServerResultData<List<EcgDataInfo>>>
}
