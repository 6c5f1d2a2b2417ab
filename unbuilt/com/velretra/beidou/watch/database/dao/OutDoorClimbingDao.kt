package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.SportOutdoorClimbingData
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface OutDoorClimbingDao {

    /**
     * Default conflict strategy aborts, so inserting an existing primary key throws.
     */
    @Insert
    suspend fun insert(data: SportOutdoorClimbingData)

    @Update
    suspend fun update(data: SportOutdoorClimbingData)

    @Delete
    suspend fun delete(data: SportOutdoorClimbingData)

    /**
     * Lookup by time_stamp only. Returns null if absent, and the first row if several share that
     * timestamp.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_OUTDOOR_CLIMBING_DATA}  WHERE time_stamp = :key")
    suspend fun get(key: Long): SportOutdoorClimbingData?


    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_OUTDOOR_CLIMBING_DATA}")
    suspend fun getAllData(): List<SportOutdoorClimbingData>

}
