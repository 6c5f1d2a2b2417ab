package com.velretra.beidou.watch.data.model.msg

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velretra.beidou.watch.database.config.DBConfig

/**
 * One message of msg/getMsg, kept in push_message_data_new for the current user.
 */
@Entity(tableName = DBConfig.TAB_NAME_OF_PUSH_MESSAGE_NEW)
class GetuiPersonal {
    var content: String? = null

    var createTime: String? = null

    @PrimaryKey
    var id: Int = 0

    var title: String? = null

    var type: String? = null

    var url: String? = null

    var userId: String? = null

    var isRead: Boolean = false

    /** The same flag, under the name the message list and the watch sync set. */
    var read: Boolean
        get() = isRead
        @JvmName("setReadFlag") set(value) {
            isRead = value
        }
}
