package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.BindingInfo
import com.velretra.beidou.watch.data.model.UserInfo
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Description: User模块相关WebService接口列表(使用Retrofit方式来构造网络请求，适用于Retrofit类型的Web服务端)
 */
@JvmSuppressWildcards
interface UserWebService : BaseWebService {
    /**
     * 获取手机号验证码
     */
    @POST("sms/dispatch")
    @FormUrlEncoded
    fun requestSMSCode(@Field("phone") phone: String, @Field("type") type: String): Call<ServerResultData<Any?>?>?

    /**
     * 手机号验证码登录
     */
    @POST("user/loginBySmsCode")
    @FormUrlEncoded
    fun loginBySMSCode(@FieldMap hiking: Map<String, Any>): Call<ServerResultData<UserInfo?>?>?

    /**
     * 手机号密码登录
     */
    @POST("user/loginByPhone")
    @FormUrlEncoded
    fun loginByAccount(@FieldMap hiking: Map<String, Any>): Call<ServerResultData<UserInfo?>?>?
    @POST("user/loginByPhoneAes")
    @FormUrlEncoded
    fun loginByAccountAes(@FieldMap hiking: Map<String, Any>): Call<ServerResultData<UserInfo?>?>?

    /**
     * 第三方平台登录
     */
    @POST("user/loginByThird")
    @FormUrlEncoded
    fun loginByThirdPlatform(@FieldMap hiking: Map<String, Any>): Call<ServerResultData<UserInfo?>?>?

    /**
     * 第三方平台账号绑定-获取账号绑定信息
     */
    @POST("user/binding/info")
    @FormUrlEncoded
    fun getBindingInfo(@Field("placeHolder") placeholder: String = ""): Call<ServerResultData<BindingInfo?>?>?

    /**
     * 第三方平台账号绑定-手机号
     * @param phone 手机号码
     * @param smsCode 验证码
     */
    @POST("user/binding/phone")
    @FormUrlEncoded
    fun bindPhone(
        @Field("phone") phone: String,
        @Field("smsCode") smsCode: String
    ): Call<ServerResultData<Any?>?>?

    /**
     * 第三方平台账号绑定-第三方平台账号
     * @param id 第三方平台提供的id信息
     * @param platformId 第三系平台类型
     */
    @POST("user/binding/third")
    @FormUrlEncoded
    fun bindAccount(
        @Field("thirdId") id: String = "",
        @Field("userPlatForm") platformId: Int
    ): Call<ServerResultData<BindingInfo?>?>?

    /**
     * 第三方平台账号解绑
     * @param platformId 第三系平台类型
     */
    @POST("user/unbinding")
    @FormUrlEncoded
    fun unbindAccount(@Field("userPlatForm") platformId: Int): Call<ServerResultData<BindingInfo?>?>?

    /**
     * 注销账号
     */
    @POST("user/cancellation")
    fun cancellation(): Call<ServerResultData<Any?>?>?

    /**
     * 更新用户信息
     * @param userInfo 用户信息
     */
    @POST("user/userInfo/update")
    @FormUrlEncoded
    fun syncUserInfo(@FieldMap userInfo: Map<String, Any>): Call<ServerResultData<Any?>?>?

    /**
     * 重置用户密码
     * @param phoneNumber 用户手机号
     * @param newPwd 新密码
     * @param smsCode 短信验证码
     */
    @POST("user/password/replace")
    @FormUrlEncoded
    fun resetPWD(
        @Field("phone") phoneNumber: String,
        @Field("newPwd") newPwd: String,
        @Field("smsCode") smsCode: String
    ): Call<ServerResultData<Any?>?>?

    @POST("user/password/replaceAes")
    @FormUrlEncoded
    fun resetPWDAes(
        @Field("phone") phoneNumber: String,
        @Field("newPwd") newPwd: String,
        @Field("smsCode") smsCode: String
    ): Call<ServerResultData<Any?>?>?

    /**
     * 上传用户CID
     * @param userCid 用户CID
     */
    @POST("user/setUserCid")
    @FormUrlEncoded
    fun setUserCid(@Field("userCid") userCid: String): Call<ServerResultData<Any?>?>?

    /**
     * 从服务端查询最新用户信息
     */
    @POST("user/userInfo/query")
    fun query(): Call<ServerResultData<UserInfo?>?>?

    /**
     * 设置喝水提醒
     * @param endWaterTime 喝水提醒结束时间
     * @param isRemind 是否开启喝水提醒
     * @param remindFreq 喝水提醒频率
     * @param startWaterTime 喝水提醒开始时间
     * @param userWaterCount 喝水次数
     * @param waterTarget 喝水目标
     */
    @POST("user/setUserWater")
    @FormUrlEncoded
    fun setUserWater(
        @Field("endWaterTime") endWaterTime: String,
        @Field("isRemind") isRemind: Int,
        @Field("remindFreq") remindFreq: Int,
        @Field("startWaterTime") startWaterTime: String,
        @Field("userWaterCount") userWaterCount: Int,
        @Field("waterTarget") waterTarget: Int
    ): Call<ServerResultData<Any?>?>?

    /**
     * 绑定手表
     */
    @POST("watch/bindWatch")
    @FormUrlEncoded
    fun bindWatch(
        @Field("watchMac") watchMac: String,
        @Field("watchName") watchName: String,
        @Field("watchType") watchType: String,
        @Field("watchVersion") watchVersion: String,
        @Field("mcuId") mcuId: String,
        @Field("activeTime") activeTime: String
    ): Call<ServerResultData<Any?>?>?

    /**
     * 解绑手表
     */
    @POST("watch/unbindWatch")
    @FormUrlEncoded
    fun unbindWatch(
        @Field("watchMac") watchMac: String
    ): Call<ServerResultData<Any?>?>

    /**
     * 上传App日志
     */
    @POST("appLog/uploadAppLog")
    @FormUrlEncoded
    fun uploadAppLog(@FieldMap hiking: Map<String, Any?>): Call<ServerResultData<Any?>?>?

    /**
     * 上传用户头像
     */
    @POST("user/nsetAvatar")
    @Multipart
    fun uploadAvatar(@Part file: MultipartBody.Part): Call<ServerResultData<Any?>?>?

    /**
     * 上传手表日志
     * @param file 日志文件
     * @param watchName 手表名称
     * @param logType 日志类型
     * @param watchVersion 手表版本
     */
    @POST("appLog/uploadCommonLog")
    @Multipart
    fun uploadCommonLog(
        @Part file: MultipartBody.Part,
        @Part logType: MultipartBody.Part,
        @Part watchName: MultipartBody.Part,
        @Part watchVersion: MultipartBody.Part
    ): Call<ServerResultData<Any?>?>?

    // 健身运动日志上传
    @Multipart
    @POST("appLog/uploadSportLog")
    fun uploadSportLog(
        @Part file: MultipartBody.Part,
        @Part sportType: MultipartBody.Part,
        @Part startSportTime: MultipartBody.Part,
        @Part watchName: MultipartBody.Part
    ): Call<ServerResultData<Any?>?>?
}
