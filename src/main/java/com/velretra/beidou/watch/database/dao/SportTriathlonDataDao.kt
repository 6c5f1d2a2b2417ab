/*
 * Room DAO for SportTriathlonData rows, shaped like the climbing DAO: insert skips existing keys,
 * update and delete act by primary key, and rows are read one at a time by swim start timestamp or
 * all together.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface SportTriathlonDataDao {

    /**
     * A second insert with an existing primary key leaves the stored row unchanged, so overwriting
     * needs update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(data: SportTriathlonData)

    @Update
    suspend fun update(data: SportTriathlonData)

    @Delete
    suspend fun delete(data: SportTriathlonData)

    /**
     * Lookup by swimStartTimestamp only. Returns null if absent, and the first row if several share that
     * timestamp.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_TRIATHLON_DATA}  WHERE swimStartTimestamp = :key")
    suspend fun get(key: Long): SportTriathlonData?

    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_TRIATHLON_DATA}")
    suspend fun getAllData(): List<SportTriathlonData>

}
