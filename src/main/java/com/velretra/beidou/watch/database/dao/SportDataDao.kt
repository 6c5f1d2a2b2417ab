/*
 * Room DAO for SportData rows, giving a full listing, a per-timestamp summary projected into
 * SportDataItem, and detail rows fetched back by timestamp and activity type, so a summary item's
 * two values select its rows.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportDataItem
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface SportDataDao {

    /**
     * With no conflict strategy, a duplicate primary key makes the insert throw.
     */
    @Insert
    suspend fun insert(data: SportData)

    @Update
    suspend fun update(data: SportData)

    @Delete
    suspend fun delete(data: SportData)

    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_DATA}")
    suspend fun getAllData(): List<SportData>

    /**
     * One item per timeStamp, newest first. SQLite takes activityType, actTime and filePath
     * from an arbitrary row of each group.
     */
    @Query(" SELECT timeStamp, activityType, actTime, filePath FROM ${DBConfig.TAB_NAME_OF_SPORT_DATA} GROUP BY timeStamp ORDER BY timeStamp DESC")
    suspend fun getAllDataForTimeStamp(): List<SportDataItem>

    /**
     * Returns every row matching both values, or an empty list when none.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_SPORT_DATA} WHERE timeStamp = :timeStamp AND activityType = :activityType")
    suspend fun getAllDataByItem(timeStamp: Long, activityType: Int): List<SportData>
}
