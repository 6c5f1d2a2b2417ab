/*
 * Runs the group sport screen. REST calls through GroupRoomRepository report on paired success and
 * failure LiveData, while a WebSocket owned by the WebSocketManager singleton carries group chat.
 * getGroupInfo stores groupListInfo, and every outgoing message reads its group id from it.
 * Incoming messages and socket events update groupListInfo and republish it on
 * getGroupInfoSuccess. Until group info has loaded, outgoing messages carry group id 0; chat lines
 * are appended to the singleton's shared chatList and summarized one at a time on getNewChat.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.velretra.base.getString
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.group.CreateGroupInfo
import com.velretra.beidou.watch.data.model.group.GroupActivityInfo
import com.velretra.beidou.watch.data.model.group.GroupChatInfo
import com.velretra.beidou.watch.data.model.group.GroupListInfo
import com.velretra.beidou.watch.data.model.group.GroupLocationInfo
import com.velretra.beidou.watch.data.model.group.GroupMsgType
import com.velretra.beidou.watch.data.repository.GroupRoomRepository
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.model.WebSocketManager
import com.velretra.beidou.watch.lanneTec.bridge.JsonUtils

import okio.ByteString

class GroupSportViewModel : BaseReactiveViewModel() {
    var createGroupInfo: CreateGroupInfo? = null
    /**
     * Set only by a successful getGroupInfo; read by every send method and by the socket
     * callbacks, so it must be loaded before connecting or sending.
     */
    var groupListInfo: GroupListInfo? = null

    // 创建群聊相关
    private val _createSuccess = MutableLiveData<CreateGroupInfo?>()
    val createSuccess: LiveData<CreateGroupInfo?> = _createSuccess
    private val _createFailure = MutableLiveData<String?>()
    val createFailure: LiveData<String?> = _createFailure

    // 加入群聊相关
    private val _joinSuccess = MutableLiveData<CreateGroupInfo?>()
    val joinSuccess: LiveData<CreateGroupInfo?> = _joinSuccess
    private val _joinFailure = MutableLiveData<String?>()
    val joinFailure: LiveData<String?> = _joinFailure

    // 移除群聊相关
    private val _removeSuccess = MutableLiveData<Any?>()
    val removeSuccess: LiveData<Any?> = _removeSuccess
    private val _removeFailure = MutableLiveData<String?>()
    val removeFailure: LiveData<String?> = _removeFailure

    // 获取群聊信息相关
    private val _getGroupInfoSuccess = MutableLiveData<GroupListInfo?>()
    val getGroupInfoSuccess: LiveData<GroupListInfo?> = _getGroupInfoSuccess
    private val _getGroupInfoFailure = MutableLiveData<String?>()
    val getGroupInfoFailure: LiveData<String?> = _getGroupInfoFailure

    // 退出群聊相关
    private val _quitSuccess = MutableLiveData<Any?>()
    val quitSuccess: LiveData<Any?> = _quitSuccess
    private val _quitFailure = MutableLiveData<String?>()
    val quitFailure: LiveData<String?> = _quitFailure

    // 添加急救联系人相关
    private val _addEmergencyContactSuccess = MutableLiveData<Any?>()
    val addEmergencyContactSuccess: LiveData<Any?> = _addEmergencyContactSuccess
    private val _addEmergencyContactFailure = MutableLiveData<String?>()
    val addEmergencyContactFailure: LiveData<String?> = _addEmergencyContactFailure

    private val _getChatList = MutableLiveData<List<GroupChatInfo>?>()
    val getChatList: LiveData<List<GroupChatInfo>?> = _getChatList

    private val _getNewChat = MutableLiveData<String?>()
    val getNewChat: LiveData<String?> = _getNewChat

    /**
     * Becomes true once connectWebSocket installs a callback, so onCleared only clears the
     * singleton's callback when this instance set it.
     */
    private var callbackSet = false

    /**
     * 发送聊天消息
     */
    fun sendChatByMsg(text: String) {
        // Each send method follows the same steps: build a GroupChatInfo, fill it through one
        // create method with the current group id, serialize it with JsonUtils and send the text
        // over the shared socket. The !! throws if serialization yields null.
        val createInfo = GroupChatInfo()
        createInfo.createNormalMsg(groupListInfo?.groupInfo?.groupId ?: 0, text)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }

    /**
     * 发送设备状态 消息
     */
    fun sendChatByDeviceStatus(isConnect:Boolean) {
        val createInfo = GroupChatInfo()
        // The third argument is always passed as true here.
        createInfo.createDeviceStatusMsg(groupListInfo?.groupInfo?.groupId ?: 0,isConnect,true)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }

    /**
     * 发送SOS消息
     */
    fun sendChatBySOS(isSOS:Boolean,location:GroupLocationInfo? = null) {
        val createInfo = GroupChatInfo()
        // location defaults to null, so an SOS can be sent without a position.
        createInfo.createSOSMsg(groupListInfo?.groupInfo?.groupId ?: 0,isSOS,location)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }

    /**
     * 发送活动数据
     */
    fun sendChatByActivity(activityData:GroupActivityInfo) {
        val createInfo = GroupChatInfo()
        createInfo.createActivityDataMsg(groupListInfo?.groupInfo?.groupId ?: 0,activityData)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }

    /**
     * 发送活动状态
     */
    fun sendChatByActivityStatus(activityStatus:Int) {
        val createInfo = GroupChatInfo()
        // quit passes 5 or 4 here; on receipt setNewMsg maps 4 to the end text and 5, like any
        // value outside 1 to 4, to the cancel text.
        createInfo.createActivityStatusMsg(groupListInfo?.groupInfo?.groupId ?: 0,activityStatus)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }

    /**
     * 发送设备位置
     */
    fun sendChatByLocation(location: GroupLocationInfo) {
        val createInfo = GroupChatInfo()
        createInfo.createLocationMsg(groupListInfo?.groupInfo?.groupId ?: 0,location)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }


    /**
     * 发送socket 连接状态消息
     */
    fun sendChatBySocketStatus(isConnect:Boolean) {
        val createInfo = GroupChatInfo()
        createInfo.createSocketStatusMsg(groupListInfo?.groupInfo?.groupId ?: 0,isConnect)
        val json = JsonUtils.toJson(createInfo)!!
        WebSocketManager.getInstance().sendTextMessage(json)
    }

    /**
     * 消息处理
     */
    fun handleMsg(json: String) {
        // Gson returns null for empty input, which the safe call below absorbs; malformed JSON
        // throws and is not caught here, so the exception reaches the socket callback caller.
        var groupInfo = Gson().fromJson(json,GroupChatInfo::class.java)
        Log.d("GroupSportViewModel", "handleMsg: $json")
        Log.d("GroupSportViewModel", "handleMsg: $groupInfo")
        // Messages without a msgType are dropped entirely; every typed message first updates group
        // state and republishes it, even types that never reach the chat list.
        groupInfo?.msgType?.let {
            groupListInfo?.handleChatInfo(groupInfo)
            _getGroupInfoSuccess.postValue(groupListInfo)
            when(GroupMsgType.fromValue(it)){
                GroupMsgType.NORMAL_MSG,GroupMsgType.DEVICE_STATUS,GroupMsgType.SOCKET_STATUS,GroupMsgType.ACTIVITY_STATUS,GroupMsgType.SOS ->{
                    // Only these five types become chat lines; any other type only updates
                    // groupListInfo. The same list instance from the singleton is posted each
                    // time, so observers see earlier messages too.
                    WebSocketManager.getInstance().chatList.add(groupInfo)
                    _getChatList.postValue(WebSocketManager.getInstance().chatList)
                    setNewMsg(groupInfo)
                }
                else -> {}
            }
        }
    }

    fun setNewMsg(groupChatInfo: GroupChatInfo) {
        // The !! holds because handleMsg only calls this inside its msgType null check; a direct
        // caller must ensure msgType is set.
        val content = when(GroupMsgType.fromValue(groupChatInfo.msgType!!)){
            GroupMsgType.NORMAL_MSG -> {
                // Every branch formats "[sender]: text" and falls back to 队友 when the sender or
                // its name is missing, e.g. a normal message "hi" with no sender gives "[队友]: hi".
                String.format("[%s]: %s", groupChatInfo.senderInfo?.userName ?: "队友", groupChatInfo.content)
            }
            GroupMsgType.DEVICE_STATUS -> {
                // A deviceStatus of 1 means connected; any other value, including null, gives the
                // disconnected text.
                String.format("[%s]: %s", groupChatInfo.senderInfo?.userName ?: "队友", getString(if (groupChatInfo.deviceStatus == 1) {
                    R.string.watch_connect
                }else{
                    R.string.watch_disconnect
                }))

            }
            GroupMsgType.SOCKET_STATUS -> {
                String.format("[%s]: %s", groupChatInfo.senderInfo?.userName ?: "队友", getString(if (groupChatInfo.socketStatus == 1) {
                    R.string.socket_connect
                }else{
                    R.string.socket_disconnect
                }))
            }
            GroupMsgType.ACTIVITY_STATUS -> {
                String.format("[%s]: %s", groupChatInfo.senderInfo?.userName ?: "队友", getString(
                    when(groupChatInfo.activityStatus){
                        1->R.string.sport_group_no_start
                        2->R.string.sport_group_start
                        3->R.string.sport_group_pause
                        4->R.string.sport_group_end
                        else->R.string.sport_group_cancel
                    }
                ))
            }
            GroupMsgType.SOS -> {
                // The SOS text is chosen by socketStatus being 1, the same field the socket status
                // branch reads.
                String.format("[%s]: %s", groupChatInfo.senderInfo?.userName ?: "队友", getString(if (groupChatInfo.socketStatus == 1) {
                    R.string.sos_start
                }else{
                    R.string.sos_end
                }))
            }
            else -> {
                // Unlisted types return without posting, leaving getNewChat unchanged.
                return
            }
        }


        // postValue delivers on the main thread; if several messages arrive before it runs,
        // observers see only the last line.
        _getNewChat.postValue(content)
    }

    /**
     * websocket 连接
     */
    fun connectWebSocket() {
        // The connection is keyed by the group id as text, so group info must be loaded first.
        WebSocketManager.getInstance().connectGroupSport(groupListInfo?.groupInfo?.groupId.toString())
        callbackSet = true
        // Replaces whatever callback the singleton held; a later setCallback from elsewhere would
        // silently take over these events.
        WebSocketManager.getInstance().setCallback(object : WebSocketManager.WebSocketCallback {
            override fun onConnected() {
                // Announces this member's socket status to the group before updating the local
                // member list.
                sendChatBySocketStatus(true)
                // Finds this user's entry in the member list; the result is null when any part of
                // the chain is missing and -1 when no entry matches.
                var index = groupListInfo?.groupInfo?.userInfo?.list?.indexOfFirst {
                    it.userId == GlobalObject.userInfoNet?.userId
                }
                // Only a found entry is marked online (socketStatus 1) and the whole group info
                // republished so the member list redraws.
                if( index != null && index >= 0){
                    groupListInfo?.groupInfo?.userInfo?.list?.get(index)?.socketStatus = 1
                    _getGroupInfoSuccess.postValue(groupListInfo)
                }

            }

            override fun onConnectFailed(t:Throwable) {

            }

            // Mirrors onConnected by setting this user's socketStatus to 0; no status message is
            // sent, since the socket is already closed.
            override fun onDisconnected(code: Int, reason: String) {
                var index = groupListInfo?.groupInfo?.userInfo?.list?.indexOfFirst {
                    it.userId == GlobalObject.userInfoNet?.userId
                }
                if( index != null && index >= 0){
                    groupListInfo?.groupInfo?.userInfo?.list?.get(index)?.socketStatus = 0
                    _getGroupInfoSuccess.postValue(groupListInfo)
                }

            }

            override fun onMessageReceived(text: String) {
                // All text frames go through handleMsg; binary frames and send confirmations are
                // ignored.
                handleMsg(text)
            }

            override fun onBinaryMessageReceived(bytes: ByteString) {
            }

            override fun onMessageSent(text: String) {
            }

        })
    }


    /**
     * 创建群聊
     */
    fun createGroup(groupName: String, endDate: String) {
        // Three outcomes are reported: a success result posts info, a failed result posts its
        // remark, and an exception posts its message, which may be null.
        launchIO {
            try {
                val result = GroupRoomRepository.getInstance().create(endDate, groupName)
                if (result.isSuccess) {
                    // Stored so later steps can read the created group; the same cast value is
                    // posted to observers.
                    createGroupInfo = result.info as CreateGroupInfo?
                    _createSuccess.postValue(result.info as CreateGroupInfo?)
                } else {
                    _createFailure.postValue(result.remark)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message ?: "")
                _createFailure.postValue(e.message)
            }
        }
    }

    /**
     * 加入群聊
     */
    fun join(inviteCode: String) {
        launchIO {
            try {
                val result = GroupRoomRepository.getInstance().join(inviteCode)
                if (result.isSuccess) {
                    // Join fills the same createGroupInfo field as createGroup, so after either
                    // call it holds the most recent result.
                    createGroupInfo = result.info as CreateGroupInfo?
                    _joinSuccess.postValue(result.info as CreateGroupInfo?)
                } else {
                    _joinFailure.postValue(result.remark)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message ?: "")
                _joinFailure.postValue(e.message)
            }
        }
    }

    /**
     * 获取群聊信息
     */
    fun getGroupInfo() {
        launchIO {
            try {
                val result = GroupRoomRepository.getInstance().getGroupInfo()
                if (result.isSuccess) {
                    // The field is assigned before the post and the socket decision, so the
                    // callbacks and send methods started below see the new group.
                    groupListInfo = result.info as GroupListInfo?
                    _getGroupInfoSuccess.postValue(result.info as GroupListInfo?)
                    // Status 1 or 2 opens the socket, status 3 closes it, and any other status, or
                    // a null one, leaves the connection as it is.
                    when (groupListInfo?.groupInfo?.status) {
                        1, 2 -> {
                            connectWebSocket()
                        }
                        3 -> {
                            WebSocketManager.getInstance().disconnect()
                        }
                    }

                } else {
                    _getGroupInfoFailure.postValue(result.remark)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message ?: "")
                _getGroupInfoFailure.postValue(e.message)
            }
        }
    }

    /**
     * 退出群聊
     */
    fun quit(groupId: Int) {
        launchIO {
            try {
                val result = GroupRoomRepository.getInstance().quit(groupId)
                if (result.isSuccess) {
                    // Sent before disconnecting so the message can still go out; the captain sends
                    // 5, which teammates show as cancelled, and others send 4, shown as ended.
                    sendChatByActivityStatus(if(groupListInfo?.isCaptain == true) 5 else 4)
                    WebSocketManager.getInstance().disconnect()
                    // groupListInfo is not cleared here, so it still holds the group that was
                    // left.
                    _quitSuccess.postValue(result.info)
                } else {
                    _quitFailure.postValue(result.remark)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message ?: "")
                _quitFailure.postValue(e.message)
            }
        }
    }

    /**
     * 移除群聊
     */
    fun remove(groupId: Int, userId: String) {
        launchIO {
            try {
                // Unlike quit, a successful removal sends no socket message and leaves
                // groupListInfo unchanged.
                val result = GroupRoomRepository.getInstance().remove(groupId, userId)
                if (result.isSuccess) {
                    _removeSuccess.postValue(result.info)
                } else {
                    _removeFailure.postValue(result.remark)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message ?: "")
                _removeFailure.postValue(e.message)
            }
        }
    }

    /**
     * 添加急救联系人
     */
    fun addEmergencyContact(emergencyContact: String, emergencyName: String) {
        launchIO {
            try {
                val result = GroupRoomRepository.getInstance().addEmergencyContact(emergencyContact, emergencyName)
                if (result.isSuccess) {
                    _addEmergencyContactSuccess.postValue(result.info)

                } else {
                    _addEmergencyContactFailure.postValue(result.remark)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message ?: "")
                _addEmergencyContactFailure.postValue(e.message)
            }
        }
    }

    override fun onCleared() {
        // Clearing only a callback this instance installed keeps a view model that never connected
        // from wiping a callback set by another owner.
        if (callbackSet) {
            WebSocketManager.getInstance().setCallback(null)
        }
        super.onCleared()
    }

}
