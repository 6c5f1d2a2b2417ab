/*
 * Room DAO for the paired-watch table, whose suspend functions write, delete and look up BleEntity
 * rows by name and address, by owning user, or by the bound master flag.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.database.config.DBConfig
import com.velretra.beidou.watch.database.entity.BleEntity

@Dao
interface BLEDeviceDao {

    /**
     * REPLACE means that inserting a name and address pair already covered by BleEntity's unique
     * index deletes the old row and writes the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: BleEntity)

    @Update
    suspend fun update(data: BleEntity)

    /**
     * The argument is compared with the name column. Returns the number of rows deleted, or 0
     * when none matched.
     */
    @Query("DELETE FROM ${DBConfig.TAB_NAME_OF_BLE_DEVICE} WHERE name = :name")
    suspend fun deleteDeviceBy(name: String): Int

    /**
     * Removes only the rows of the given userId, not the whole table, and returns the number
     * removed.
     */
    @Query("DELETE FROM ${DBConfig.TAB_NAME_OF_BLE_DEVICE}  WHERE userId = :userId")
    suspend fun deleteAll(userId: String): Int

    @Query(
        "SELECT * FROM ${DBConfig.TAB_NAME_OF_BLE_DEVICE}"
    )
    suspend fun queryDevices(): List<BleEntity>

    @Query(
        "SELECT * FROM ${DBConfig.TAB_NAME_OF_BLE_DEVICE} WHERE userId = :userId AND hasBound = 1"
    )
    /**
     * With several bound rows for one user, Room returns the first; with none, null.
     */
    suspend fun queryBoundDevice(userId: String): BleEntity?

    @Query(
        "SELECT * FROM ${DBConfig.TAB_NAME_OF_BLE_DEVICE} WHERE name = :name AND address = :address"
    )
    /**
     * The parameters accept null, but SQL "= NULL" matches no row, so a null argument always
     * yields null.
     */
    suspend fun queryDeviceBy(name: String?, address: String?): BleEntity?

    @Query(
        "SELECT * FROM ${DBConfig.TAB_NAME_OF_BLE_DEVICE} WHERE isMaster = :isMaster AND hasBound = 1"
    )
    /**
     * Only bound rows are searched, and Room passes the flag as 0 or 1.
     */
    suspend fun queryMasterDevice(isMaster: Boolean): BleEntity?
}
