/*
 * Holds one group's details and keeps its member list current as chat messages arrive.
 * handleChatInfo finds the sender by userId in groupInfo.userInfo.list. For a known sender it
 * copies the field that matches the message type onto that member, or changes the group status; an
 * unknown sender is inserted at the front instead. The list is changed in place, so anything
 * reading this groupInfo sees these updates.
 */
package com.velretra.beidou.watch.data.model.group

import com.velretra.beidou.watch.global.GlobalObject

class GroupListInfo {

    var msgId: Int? = null

    var sendTime: Long? = null

    var groupInfo: GroupInfo? = null

    /**
     * Compares against GlobalObject.userInfo, while myUserInfo and handleChatInfo match on
     * GlobalObject.userInfoNet. The result is also true when both ids are null.
     */
    val isCaptain: Boolean get() = groupInfo?.createUserId == GlobalObject.userInfo?.userId
    fun isCaptain(userId: String): Boolean {
        return groupInfo?.createUserId == userId
    }

    val myUserInfo: GroupUserInfoDetail? get() {
        // indexOfFirst gives -1 when no member matches and null when any link of the chain is
        // null. Both cases make the result null.
        val index = groupInfo?.userInfo?.list?.indexOfFirst {
            GlobalObject.userInfoNet?.userId == it.userId
        }
        return if (index != null && index >= 0) {
            groupInfo?.userInfo?.list?.get(index)
        } else {
            null
        }
    }

    val isSOS: Boolean get() {
        // Returns false when the list is missing or empty; otherwise it is true as soon as any
        // member has sosStatus 1.
        val users = groupInfo?.userInfo?.list ?: return false
        if (users.isNullOrEmpty()) return false
        return users.any { it.sosStatus == 1 }
    }

    fun handleChatInfo(chatInfo: GroupChatInfo) {
        val users = groupInfo?.userInfo?.list
        val index = users?.indexOfFirst {
            chatInfo.senderInfo?.userId == it.userId
        }
        val isMe = chatInfo.senderInfo?.userId == GlobalObject.userInfoNet?.userId

        if (index != null && index >= 0) {
            // msgType must be non-null here, or the !! throws. A value that fromValue does not
            // know gives null and changes nothing.
            when(GroupMsgType.fromValue(chatInfo.msgType!!)) {
                GroupMsgType.DEVICE_STATUS -> {
                    groupInfo?.userInfo?.list?.get(index)?.deviceStatus = chatInfo.deviceStatus
                }
                GroupMsgType.SOCKET_STATUS -> {
                    groupInfo?.userInfo?.list?.get(index)?.socketStatus = chatInfo.socketStatus
                }
                GroupMsgType.ACTIVITY_STATUS -> {
                    // The captain's status 5 sets group status 3 and leaves the captain's own
                    // activityStatus unchanged. Another member's 5 only marks that member.
                    if (chatInfo.activityStatus == 5 && isCaptain(chatInfo.senderInfo?.userId ?: "")) {
                        groupInfo?.status = 3
                    } else {
                        // Only the current user's own pause (2) also sets the group status to 2.
                        // The member's activityStatus is updated for every code in this branch.
                        if (isMe) {
                            if (chatInfo.activityStatus == 2) {
                                groupInfo?.status = 2
                            }
                        }
                        groupInfo?.userInfo?.list?.get(index)?.activityStatus = chatInfo.activityStatus
                    }
                }
                GroupMsgType.SOS -> {
                    groupInfo?.userInfo?.list?.get(index)?.sosStatus = chatInfo.sosStatus
                    // An SOS message without a location keeps the member's last known location. By
                    // contrast, a LOCATION message overwrites the location even when it is null.
                    if (chatInfo.location != null) {
                        groupInfo?.userInfo?.list?.get(index)?.location = chatInfo.location
                    }
                }

                GroupMsgType.LOCATION -> {
                    groupInfo?.userInfo?.list?.get(index)?.location = chatInfo.location
                }

                GroupMsgType.ACTIVITY -> {
                    groupInfo?.userInfo?.list?.get(index)?.activityData = chatInfo.activityData
                }
                // Plain text messages leave member state untouched.
                GroupMsgType.NORMAL_MSG -> {
                }
                null -> {}
            }
        } else {
            // A sender who is not in the list is added with whatever fields this one message
            // carried, and the rest stay null. For example, a first LOCATION message from an
            // unknown user yields an entry with a location and null statuses. In this path an
            // activityStatus of 5 does not end the group.
            val groupUserDetail = GroupUserInfoDetail()
            groupUserDetail.userId = chatInfo.senderInfo?.userId
            groupUserDetail.userName = chatInfo.senderInfo?.userName
            groupUserDetail.userAvatar = chatInfo.senderInfo?.userAvatar
            groupUserDetail.socketStatus = chatInfo.socketStatus
            groupUserDetail.deviceStatus = chatInfo.deviceStatus
            groupUserDetail.location = chatInfo.location
            groupUserDetail.sosStatus = chatInfo.sosStatus
            groupUserDetail.activityStatus = chatInfo.activityStatus
            groupUserDetail.activityData = chatInfo.activityData
            // Index 0 puts the newest member first. Nothing is added when groupInfo or its list is
            // null.
            groupInfo?.userInfo?.list?.add(0, groupUserDetail)
        }
    }
}
