/*
 * Declares the group room endpoints that GroupRoomRepository calls by method name. Each one
 * returns an unexecuted Retrofit Call of the server result wrapper, and each method name must
 * match the string the repository passes.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.group.CreateGroupInfo
import com.velretra.beidou.watch.data.model.group.GroupListInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GroupRoomWebService :BaseWebService{
    @POST("groupRoom/create")
    @FormUrlEncoded
    fun create(@Field("endDate") endDate: String,
               @Field("groupName") groupName: String
    ): Call<ServerResultData<CreateGroupInfo>>


    @POST("groupRoom/join")
    @FormUrlEncoded
    fun join(
        @Field("inviteCode") inviteCode: String
    ): Call<ServerResultData<CreateGroupInfo>>

    @POST("groupRoom/getGroupInfo")
    fun getGroupInfo(
    ): Call<ServerResultData<GroupListInfo>>

    @POST("groupRoom/quit")
    @FormUrlEncoded
    fun quit(@Field("groupId") groupId: Int
    ): Call<ServerResultData<Any>>

    @POST("groupRoom/addEmergencyContact")
    @FormUrlEncoded
    fun addEmergencyContact(@Field("emergencyContact") emergencyContact: String,
                            @Field("emergencyName") emergencyName: String
    ):Call<ServerResultData<Any>>

    /**
     * quit and remove both send groupId as an Int form field, which Retrofit writes as its decimal
     * text.
     */
    @POST("groupRoom/remove")
    @FormUrlEncoded
    fun remove(@Field("groupId") groupId: Int,
               @Field("userId") userId: String
    ):Call<ServerResultData<Any>>
}
