/*
 * Declares the two form-encoded challenge POSTs: the list request takes its fields from a
 * caller-built map, and the join request takes them from fixed parameters.
 */
package com.velretra.beidou.watch.data.repository.challenge

import com.velretra.base.data.repository.BaseWebService
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.challenge.ChallengeListData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChallengeWebService : BaseWebService {
    /**
     * Each map key becomes a field name and each value is sent as text, so the keys the caller
     * puts in the map decide exactly which fields go out.
     */
    @FormUrlEncoded
    @POST("userChallenge/getChallengeList")
    fun getChallengeList(
        @FieldMap map:HashMap<String, Any>
    ) : Call<ServerResultData<ChallengeListData>>

    @FormUrlEncoded
    @POST("userChallenge/addChallenge")
    fun addChallenge(
        @Field("challengeId") challengeId: Int,
        @Field("userId") userId: String,
    ) : Call<ServerResultData<Any>>
}
