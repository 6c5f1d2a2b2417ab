/*
 * Retrofit interface for the Locus endpoints: hot lists, searches, map search, detail, publishing,
 * deletion, collecting and praising. Each method only builds an unstarted Call whose body is
 * parsed as ServerResultData, so the caller must execute or enqueue it.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.Locus
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Kotlin generics such as Map<String, Any?> and List<Locus> are exposed without wildcards, so
 * Retrofit's reflection sees plain parameter and return types.
 */
@JvmSuppressWildcards
interface LocusWebService: BaseWebService {

    @FormUrlEncoded
    @POST("locus/hotLocus")
    fun getHotLocus(@Field("pageNum") pageNum: Int, @Field("pageSize") pageSize: Int): Call<ServerResultData<List<Locus>>>

    /**
     * Two searchLocus overloads hit different paths, and Kotlin picks one by arguments: three
     * Strings go to getSportLocus, two Strings plus two Ints go to searchLocus.
     */
    @FormUrlEncoded
    @POST("locus/getSportLocus")
    fun searchLocus(@Field("sportType") sportType: String,
                          @Field("startDate") startDate: String,
                          @Field("endDate") endDate: String): Call<ServerResultData<List<Locus>>>

    /**
     * The sportType argument is sent under the form name "moveType", not "sportType".
     */
    @FormUrlEncoded
    @POST("locus/searchLocus")
    fun searchLocus(@Field("moveType") sportType: String,
                    @Field("city") city: String,
                    @Field("pageNum") pageNum: Int,
                    @Field("pageSize") pageSize: Int): Call<ServerResultData<List<Locus>>>

    @FormUrlEncoded
    @POST("locus/mapSearchLocus")
    fun searchLocusInMap(@Field("centralLatitude") centralLatitude: String,
                    @Field("centralLongitude") centralLongitude: String,
                    @Field("distance") distance: String): Call<ServerResultData<List<Locus>>>

    /**
     * Each map entry becomes one form field; Retrofit rejects a null value when it builds the
     * request, so callers must leave nulls out.
     */
    @FormUrlEncoded
    @POST("locus/publish")
    fun publishLocus(@FieldMap locus: Map<String, Any?>): Call<ServerResultData<Any>>

    @FormUrlEncoded
    @POST("locus/detail")
    fun getLocusDetail(@Field("locusId") locusId: Int): Call<ServerResultData<Locus>>

    /**
     * Posts to the same path as getMyPublish, but sends a "collect" filter instead of "status";
     * the defaults ask for page 1 of 10 items.
     */
    @FormUrlEncoded
    @POST("locus/searchMyLocus")
    fun getMyCollection(@Field("collect") collect: Int = 1, @Field("pageNum") pageNum: Int = 1, @Field("pageSize") pageSize: Int = 10): Call<ServerResultData<List<Locus>>>

    @FormUrlEncoded
    @POST("locus/searchMyLocus")
    fun getMyPublish(@Field("status") status: Int = 1, @Field("pageNum") pageNum: Int = 1, @Field("pageSize") pageSize: Int = 10): Call<ServerResultData<List<Locus>>>

    @FormUrlEncoded
    @POST("locus/deleteMyLocus")
    fun deleteMyLocus(@Field("locusId") locusId: String): Call<ServerResultData<Any>>

    /**
     * isCollect is sent as the "isCollection" integer flag; the reply is typed as a Locus list,
     * like priseLocus.
     */
    @FormUrlEncoded
    @POST("locus/collect")
    fun collectLocus(@Field("locusId") locusId: Int, @Field("isCollection") isCollect: Int): Call<ServerResultData<List<Locus>>>

    @FormUrlEncoded
    @POST("locus/cancelCollectBatch")
    fun cancelCollectBatch(@Field("locusId") locusId: String): Call<ServerResultData<Any>>

    @FormUrlEncoded
    @POST("locus/praise")
    fun priseLocus(@Field("locusId") locusId: Int, @Field("isPraise") isPraise: Int): Call<ServerResultData<List<Locus>>>
}
