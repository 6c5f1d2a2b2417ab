/*
 * Models one group chat message whose kind is set by msgType and which fills only the payload
 * fields that kind needs. Each create method sets groupId, msgType, its own payload field and
 * sendTime, then calls createSenderInfo to stamp the sender from GlobalObject's network user info.
 * No create method clears fields set by an earlier call on the same instance.
 * GroupListInfo.handleChatInfo later reads msgType to decide which of these fields it copies onto
 * the sender's member entry.
 */
package com.velretra.beidou.watch.data.model.group

import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.global.GlobalObject

class GroupChatInfo {

    var msgId: Int? = null          //消息id

    var groupId: Int? = null        //群ID

    var senderInfo: ChatSenderInfo? = null    //发送者信息

    var msgType: Int? = null //GroupMsgType 消息类型

    /**
     * In GroupListInfo.handleChatInfo, the captain's status 5 ends the whole group instead of
     * updating the member.
     */
    var activityStatus: Int? = null  // 0 -准备出发 1-已出发 2-暂停 3-已终止 4-已完成 5-已退出  GroupActivityStatus 活动状态消息时有值

    var content: String? = null  //内容

    var socketStatus: Int? = null    //连接状态  1-已连接，0-已断开

    var deviceStatus: Int? = null    //设备状态  1-已连接，0-已断开

    var location: GroupLocationInfo? = null   //    位置消息或sos消息时有值

    var sosStatus: Int? = null   //sos状态  1-已开启，0-已关闭

    var activityData:  GroupActivityInfo? = null   //    活动数据消息时有值

    var sendTime: Long? = null      //发送时间

    var ext: String? = null



    /**
     * Copies the name, avatar and id from GlobalObject.userInfoNet, and each is null when that
     * object is null. A phone sender gets device type 1 and the name "Android". Any other sender
     * gets type 2 and the bound master device's name, which may be null.
     */
    fun createSenderInfo(isPhone: Boolean = false) {
        val sender = ChatSenderInfo()
        sender.userName = GlobalObject.userInfoNet?.userName
        sender.userAvatar = GlobalObject.userInfoNet?.userAvatar
        sender.userId = GlobalObject.userInfoNet?.userId
        sender.senderDeviceType = if (isPhone) 1 else 2
        sender.senderDeviceName = if (isPhone) "Android" else BoundDeviceManager.masterDevice?.name
        this.senderInfo = sender
    }

    /// 普通消息
    public fun createNormalMsg(groupId: Int, content: String, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.NORMAL_MSG.value
        this.content = content
        // sendTime is wall-clock epoch milliseconds, so it follows the device clock.
        this.sendTime = System.currentTimeMillis()
        // Sender info is built last and replaces any senderInfo this object already held.
        createSenderInfo(isPhone = isPhone)
    }

    /// sos消息
    public fun createSOSMsg(groupId: Int, isSOS: Boolean, locationInfo: GroupLocationInfo? = null, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.SOS.value
        // isSOS is encoded as 1 for on and 0 for off. When no location is passed, handleChatInfo
        // keeps the member's previous location.
        this.sosStatus = if (isSOS) 1 else 0
        this.location = locationInfo
        this.sendTime = System.currentTimeMillis()
        createSenderInfo(isPhone = isPhone)
    }

    /// 设备状态消息
    public fun createDeviceStatusMsg(groupId: Int, isConnect: Boolean, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.DEVICE_STATUS.value
        // The flag is encoded as 1 for connected and 0 for disconnected, matching the deviceStatus
        // field's codes.
        this.deviceStatus = if (isConnect) 1 else 0
        this.sendTime = System.currentTimeMillis()
        createSenderInfo(isPhone = isPhone)
    }

    /// 活动状态消息
    public fun createActivityStatusMsg(groupId: Int, activityStatus: Int, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.ACTIVITY_STATUS.value
        // The code is stored unchecked. For example, 2 marks a pause, and handleChatInfo copies it
        // to the group status only when the sender is the current user.
        this.activityStatus = activityStatus
        this.sendTime = System.currentTimeMillis()
        createSenderInfo(isPhone = isPhone)
    }

    /// 活动数据消息
    public fun createActivityDataMsg(groupId: Int, activityData: GroupActivityInfo, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.ACTIVITY.value
        // The passed object is stored by reference, so later changes to it also show in this
        // message.
        this.activityData = activityData
        this.sendTime = System.currentTimeMillis()
        createSenderInfo(isPhone = isPhone)
    }

    /// 位置消息
    public fun createLocationMsg(groupId: Int, locationInfo: GroupLocationInfo, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.LOCATION.value
        this.location = locationInfo
        this.sendTime = System.currentTimeMillis()
        createSenderInfo(isPhone = isPhone)
    }

    /// socket状态消息
    public fun createSocketStatusMsg(groupId: Int, isConnect: Boolean, isPhone: Boolean = false) {
        this.groupId = groupId
        this.msgType = GroupMsgType.SOCKET_STATUS.value
        // The flag is encoded as 1 for connected and 0 for disconnected.
        this.socketStatus = if (isConnect) 1 else 0
        this.sendTime = System.currentTimeMillis()
        createSenderInfo(isPhone = isPhone)
    }
}
