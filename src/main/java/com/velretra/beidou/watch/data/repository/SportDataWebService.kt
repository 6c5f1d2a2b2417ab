/*
 * Describes the sport endpoints as Retrofit Calls. Sport, outdoor-climb and triathlon uploads go
 * either as form fields taken from a map or as a single multipart file part. Queries send ids,
 * sport types, start times or dates as form fields and get typed ServerResultData back. Two
 * methods hit the same detail path and differ only in the model the response is parsed into.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.data.model.AllSportStatisticsData
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportListData
import com.velretra.beidou.watch.data.model.SportStatisticsMonth
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.beidou.watch.data.model.SportWechatGrant
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Keeps Kotlin from writing wildcard types such as Map<String, ? extends Object> into the Java
 * signatures, because Retrofit refuses wildcard parameter types.
 */
@JvmSuppressWildcards
interface SportDataWebService: BaseWebService {


    /**
     * Every map entry becomes one form field with its value converted to text; the outdoor-climb,
     * relation and triathlon uploads below follow the same pattern.
     */
    @POST("sport/uploadSport")
    @FormUrlEncoded
    fun uploadSportData(@FieldMap hiking:Map<String,Any>):Call<ServerResultData<Any>>

    /**
     * The caller builds the part, so its form name and file name are set by the caller and not by
     * this declaration.
     */
    @Multipart
    @POST("sport/uploadSportFile")
    fun uploadSportDataFile(@Part sportFile: MultipartBody.Part):Call<ServerResultData<Any>>

    @POST("sport/uploadOutdoorClimb")
    @FormUrlEncoded
    fun uploadOutdoorClimb(@FieldMap hiking:Map<String,Any>):Call<ServerResultData<Any>>

    @POST("sport/addOutdoorClimbRelation")
    @FormUrlEncoded
    fun addOutdoorClimbRelation(@FieldMap hiking:Map<String,Any>):Call<ServerResultData<Any>>

    @POST("sport/addTriathlonRelation")
    @FormUrlEncoded
    fun addTriathlonRelation(@FieldMap hiking:Map<String,Any>):Call<ServerResultData<Any>>

    @Multipart
    @POST("sport/uploadOutdoorClimbFile")
    fun uploadOutdoorClimbFile(@Part sportFile: MultipartBody.Part):Call<ServerResultData<Any>>

    @POST("sport/getLatest7SportData")
    fun getLatest7SportData(): Call<ServerResultData<List<SportListDataItems>>>


    @POST("sport/getSportData")
    @FormUrlEncoded
    fun getSportData(@FieldMap map: HashMap<String, Any>): Call<ServerResultData<SportListData>>

    @POST("sport/getSportStatistics")
    @FormUrlEncoded
    fun getSportStatistics(@FieldMap map: HashMap<String, Any>): Call<ServerResultData<AllSportStatisticsData>>

    @POST("sport/getSportDataDetail")
    @FormUrlEncoded
    fun getSportDetail(@Field("id")id: Int,
                       @Field("sportType")sportType: String,
                       @Field("startSportTime")startSportTime: String): Call<ServerResultData<SportData>>

    @POST("sport/getOutDoorClimbDes")
    @FormUrlEncoded
    fun getOutDoorClimbDes(@Field("id")id: Int): Call<ServerResultData<SportData>>

    /**
     * Uses the same path and fields as getSportDetail; only the response model differs, so the
     * caller chooses by the model it expects.
     */
    @POST("sport/getSportDataDetail")
    @FormUrlEncoded
    fun getSportTriathlonDetail(@Field("id")id: Int,
                       @Field("sportType")sportType: String,
                       @Field("startSportTime")startSportTime: String): Call<ServerResultData<SportTriathlonData>>
    /**
     * Identifies a record by the same id, sportType and startSportTime fields that the detail
     * calls use.
     */
    @POST("sport/deleteSport")
    @FormUrlEncoded
    fun deleteSport(@Field("id")id: Int,
                       @Field("sportType")sportType: String,
                       @Field("startSportTime")startSportTime: String): Call<ServerResultData<Any>>

    @POST("sport/getSportMonth")
    @FormUrlEncoded
    fun getSportMonth(@Field("date")date: String,
                    @Field("sportType")sportType: String): Call<ServerResultData<SportStatisticsMonth>>


    @Multipart
    @POST("sport/uploadTriathlonSportFile")
    fun uploadTriathlonSportFile(@Part sportFile: MultipartBody.Part):Call<ServerResultData<Any>>

    @POST("sport/uploadTriathlonSport")
    @FormUrlEncoded
    fun uploadTriathlonSport(@FieldMap hiking:Map<String,Any>):Call<ServerResultData<Any>>

    /**
     * The Kotlin parameter modelId is sent under the form field name model.
     */
    @POST("wechat/getWatchGrant")
    @FormUrlEncoded
    fun getSportWechatGrant(@Field("mac")mac: String,
                            @Field("model")modelId: String): Call<ServerResultData<SportWechatGrant>>

}
