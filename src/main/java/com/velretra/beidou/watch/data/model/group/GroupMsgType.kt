package com.velretra.beidou.watch.data.model.group

enum class GroupMsgType(val value: Int) {
    ACTIVITY_STATUS(1),      // 动态状态
    NORMAL_MSG(2),         // 普通文字聊天消息
    SOS(3),                 // SOS状态
    LOCATION(4),            // 位置更新消息
    ACTIVITY(5),            // 活动状态
    DEVICE_STATUS(6),      // 检测状态
    SOCKET_STATUS(7);       // 连接状态

    companion object {
        /**
         * 根据 int 值获取对应的 GroupMsgType 枚举
         * @param value 消息类型值
         * @return 对应的枚举值，找不到返回 null
         */
        fun fromValue(value: Int): GroupMsgType? {
            // values() builds a new array on every call; an unlisted code returns null instead of
            // throwing.
            return values().find { it.value == value }
        }
    }

}
