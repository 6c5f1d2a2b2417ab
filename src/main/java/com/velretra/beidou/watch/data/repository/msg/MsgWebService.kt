/*
 * Declares the Retrofit service whose getMsg method name MsgRepository passes as a string to
 * execute.
 */
package com.velretra.beidou.watch.data.repository.msg

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MsgWebService : BaseWebService {
    /**
     * Sends msgTimeStamp as a form-encoded field in a POST to msg/getMsg, returning an unexecuted
     * Call.
     */
    @FormUrlEncoded
    @POST("msg/getMsg")
    fun getMsg(@Field("msgTimeStamp") msgTimeStamp: Int): Call<ServerResultData<List<GetuiPersonal>>>
}
