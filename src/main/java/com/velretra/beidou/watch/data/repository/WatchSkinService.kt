/*
 * Declares the Retrofit calls for watch dials: paging public dial lists, recent and downloaded
 * dials, likes, download counts, logos, AI-generated dials, and uploading, listing and deleting a
 * user's own dials. Each method returns an unstarted Call wrapping ServerResultData, so the caller
 * chooses when and on which thread to run it. Most requests are form-encoded POSTs whose Kotlin
 * parameter names differ from the field names sent, such as mode being sent as watchModel.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.DialModel
import com.velretra.beidou.watch.data.model.WatchSkinCustomListData
import com.velretra.beidou.watch.data.model.WatchSkinDownloadInfo
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.model.WatchSkinLikeInfo
import com.velretra.beidou.watch.data.model.WatchSkinListData
import com.velretra.beidou.watch.data.model.WatchSkinLogo
import com.velretra.beidou.watch.data.model.ai.AiStyle
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface WatchSkinService : BaseWebService {
    /**
     * Takes orderBy, pageSize and pageNum in that order, while getWatchSkinListNew takes pageNum
     * before pageSize, so positional calls must not be copied between the two.
     */
    @FormUrlEncoded
    @POST("dial/queryDialList")
    fun getWatchSkinList(
        @Field("watchModel") mode: String,
        @Field("orderBy") orderBy: Int,
        @Field("pageSize") pageSize: Int,
        @Field("pageNum") pageNum: Int
    ): Call<ServerResultData<List<WatchSkinItemInfo>>>

    @FormUrlEncoded
    @POST("dial/queryDialListNew")
    fun getWatchSkinListNew(
        @Field("watchModel") mode: String,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ServerResultData<WatchSkinListData>>

    @FormUrlEncoded
    @POST("dial/queryDialListLast")
    fun queryDialListLast(
        @Field("watchModel") watchModel: String
    ): Call<ServerResultData<List<WatchSkinItemInfo>>>

    @FormUrlEncoded
    @POST("dial/queryDownloadList")
    fun queryDownloadList(@Field("placeHolder") placeholder: String = "") : Call<ServerResultData<List<WatchSkinItemInfo>>>

    @FormUrlEncoded
    @POST("dial/giveLike")
    fun giveSkinLike(
        @Field("dialId") id: Int,
        @Field("type") type: Int
    ): Call<ServerResultData<WatchSkinLikeInfo>>

    @FormUrlEncoded
    @POST("dial/updateDownloadCount")
    fun reportDownloadSuccess(
        @Field("dialId") id: Int
    ): Call<ServerResultData<WatchSkinDownloadInfo>>

    @FormUrlEncoded
    @POST("dial/getDialLogo")
    fun getDialLogo(
        @Field("dialId") dialId: String
    ): Call<ServerResultData<List<WatchSkinLogo>>>

    /**
     * Unlike the other requests here, this one has no form encoding and no parameters.
     */
    @POST("dial/getAiStyle")
    fun getAiStyle(): Call<ServerResultData<List<AiStyle>>>

    @FormUrlEncoded
    @POST("dial/getDialModel")
    fun getDialModel(
        @Field("watchModel") mode: String,
        @Field("dialType") dialType: Int
    ): Call<ServerResultData<List<DialModel>>>

    @FormUrlEncoded
    @POST("dial/getAiDialNew")
    fun getAiDialNew(
        @Field("prompt") prompt: String,
        @Field("style") style: String,
        @Field("watchModel") watchModel: String
    ): Call<ServerResultData<String>>

    /**
     * Retrofit takes each part's name from the MultipartBody.Part itself, so the caller sets every
     * field name when building the six parts.
     */
    @Multipart
    @POST("dial/makeUserDial")
    fun makeUserDial(
        @Part dial: MultipartBody.Part,
        @Part dialLogo: MultipartBody.Part,
        @Part dialSupportWatch: MultipartBody.Part,
        @Part id: MultipartBody.Part,
        @Part name: MultipartBody.Part,
        @Part type: MultipartBody.Part
    ): Call<ServerResultData<Any>>

    /**
     * Uses the same watchModel, pageNum, pageSize order as getWatchSkinListNew but returns the
     * custom-dial list model.
     */
    @FormUrlEncoded
    @POST("dial/getUserDial")
    fun getUserDial(
        @Field("watchModel") mode: String,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ServerResultData<WatchSkinCustomListData>>

    @FormUrlEncoded
    @POST("dial/deleteUserDial")
    fun deleteUserDial(
        @Field("id") id: Int
    ): Call<ServerResultData<Any>>
}
