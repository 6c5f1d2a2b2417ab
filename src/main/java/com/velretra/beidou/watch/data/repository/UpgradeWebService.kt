/*
 * Declares the upgrade-check endpoints, each returning app or firmware info inside
 * ServerResultData, plus a raw download from any URL.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.AppInfo
import com.velretra.beidou.watch.data.model.FirmwareInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 检测升级
 */
interface UpgradeWebService : BaseWebService {

    /**
     * appType defaults to "1", the same value UpgradeRepository passes explicitly.
     */
    @FormUrlEncoded
    @POST("appVersion/downloadPack")
    fun checkAppUpgrade(@Field("appType") appType: String = "1"): Call<ServerResultData<AppInfo>>

    @FormUrlEncoded
    @POST("firmVersion/downloadPack")
    fun checkFirmwareUpgrade(@Field("watchModel") watchModel: String = "",
                             @Field("mcuId") mcuId: String = ""): Call<ServerResultData<FirmwareInfo>>

    @FormUrlEncoded
    @POST("firmVersion/downloadResources")
    fun checkSourceUpgrade(@Field("watchModel") watchModel: String,
                           @Field("version") version: String): Call<ServerResultData<FirmwareInfo>>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
