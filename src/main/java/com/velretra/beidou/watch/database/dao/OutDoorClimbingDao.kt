package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.SportOutdoorClimbingData
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface OutDoorClimbingDao {

    /**
     * An existing primary key is skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(data: SportOutdoorClimbingData)

    @Update
    suspend fun update(data: SportOutdoorClimbingData)

    @Delete
    suspend fun delete(data: SportOutdoorClimbingData)

    /**
     * Lookup by startTimestamp only. Returns null if absent, and the first row if several share that
     * timestamp.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_OUTDOOR_CLIMBING_DATA}  WHERE startTimestamp = :key")
    suspend fun get(key: Long): SportOutdoorClimbingData?


    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_OUTDOOR_CLIMBING_DATA}")
    suspend fun getAllData(): List<SportOutdoorClimbingData>

}
