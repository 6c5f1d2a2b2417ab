/*
 * Room DAO for SleepResultData rows: insert skips a row whose primary key already exists, so the
 * stored record stays, update and delete match by key, and getSleepData returns all rows
 * unfiltered.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface SleepDataDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(data: SleepResultData)

    @Update
    suspend fun update(data: SleepResultData)

    @Delete
    suspend fun delete(data: SleepResultData)

    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_HEALTH_SLEEP_DATA}")
    suspend fun getSleepData(): List<SleepResultData>
}
