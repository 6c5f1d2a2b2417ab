package com.velretra.beidou.watch.data.model.group

/**
 * Who sent a group chat message: senderDeviceType 1 is the phone, 2 the watch.
 */
class ChatSenderInfo {
    var userId: String? = null
    var userName: String? = null
    var userAvatar: String? = null
    var senderDeviceType: Int? = null
    var senderDeviceName: String? = null
}
