/*
 * Room entity for the older push message table, one row per message keyed by msg_id, with several
 * fields mapped to snake_case column names through ColumnInfo.
 */
package com.velretra.beidou.watch.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velretra.beidou.watch.database.config.DBConfig

@Entity(tableName = DBConfig.TAB_NAME_OF_PUSH_MESSAGE)
class PushMessageEntity {

    var title: String? = null

    var content: String? = null

    var type: String? = null

    var url: String? = null

    /**
     * Room stores this flag as 0 or 1.
     */
    var isRead: Boolean = false

    @PrimaryKey
    @ColumnInfo(name = "msg_id")
    var msgId: String = ""

    @ColumnInfo(name = "task_id")
    var taskId: String = ""

    @ColumnInfo(name = "payload_id")
    var payloadId: String = ""

    @ColumnInfo(name = "user_id")
    var userId: String = ""

    var time: String = ""
}
