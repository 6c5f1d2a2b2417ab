/*
 * Wraps the group room endpoints: creating, joining, reading and leaving a group, removing a
 * member, and adding an emergency contact. Each suspend method switches to the IO dispatcher and
 * hands GroupRoomWebService, the endpoint method's name and its arguments to the inherited
 * execute. It then returns the server's wrapped result. One instance is created lazily and shared
 * by all callers.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.base.model.ServerResultData
import com.velretra.beidou.watch.data.model.group.CreateGroupInfo
import com.velretra.beidou.watch.data.model.group.GroupListInfo
import com.velretra.common.utils.RetrofitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用于对群房间互动的接口
 */
class GroupRoomRepository private constructor(): BaseRepository(){
    private val webService = RetrofitUtils.retrofit.create(GroupRoomWebService::class.java)

    companion object {
        private var instance: GroupRoomRepository? = null
        const val TAG = "GroupRoomRepository"
        fun getInstance(): GroupRoomRepository {
            return instance ?: synchronized(this) {
                instance ?: GroupRoomRepository().also { instance = it }
            }
        }
    }

    /**
     * create and join cast the result to a nullable CreateGroupInfo payload, so callers must
     * handle a null group.
     */
    suspend fun create(endDate:String, groupName:String):ServerResultData<CreateGroupInfo?> =withContext(Dispatchers.IO){
        execute(webService,"create",endDate,groupName) as ServerResultData<CreateGroupInfo?>
    }

    suspend fun join(inviteCode:String):ServerResultData<CreateGroupInfo?> =withContext(Dispatchers.IO){
        execute(webService,"join",inviteCode) as ServerResultData<CreateGroupInfo?>
    }

    suspend fun getGroupInfo():ServerResultData<GroupListInfo?> =withContext(Dispatchers.IO){
        execute(webService,"getGroupInfo") as ServerResultData<GroupListInfo?>
    }

    /**
     * quit, addEmergencyContact and remove carry no payload type, and their result is returned as
     * execute gives it, with no cast.
     */
    suspend fun quit(groupId:Int):ServerResultData<Any?> =withContext(Dispatchers.IO){
        execute(webService,"quit",groupId)
    }

    suspend fun addEmergencyContact(emergencyContact: String, emergencyName: String):ServerResultData<Any?> =withContext(Dispatchers.IO){
        execute(webService,"addEmergencyContact",emergencyContact,emergencyName)
    }

    suspend fun remove(groupId:Int,userId:String):ServerResultData<Any?> =withContext(Dispatchers.IO){
        execute(webService,"remove",groupId,userId)
    }

}
