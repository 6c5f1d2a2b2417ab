package com.velretra.beidou.watch.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.velretra.beidou.watch.database.config.DBConfig
import java.io.Serializable

/**
 * Room stores the Boolean columns as 0 or 1, which the DAO filters hasBound = 1 rely on. An id of
 * 0 makes Room assign the key on insert.
 */
@Entity(tableName = DBConfig.TAB_NAME_OF_BLE_DEVICE, indices = [Index(value = ["name", "address"], unique = true)])
data class BleEntity(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var userId: String = "",

    var name: String = "",

    // 设备型号
    var model: String = "",

    var address: String = "",

    var rssi: Int = -1,

    var hasBound: Boolean = false,

    var bondTime: String = "",

    var lastSyncTime: String = "",

    var isMaster: Boolean = false,

    var deviceType: Int = 0
) : Serializable {

    override fun toString(): String {
        // Lists every field, including userId, for logging.
        return "BleEntity(id=$id, name='$name',model='$model', address='$address', rssi=$rssi, hasBound=$hasBound,bondTime=$bondTime,lastSyncTime='$lastSyncTime'+ userId='$userId',isMaster = $isMaster,deviceType = $deviceType)"
    }
}
