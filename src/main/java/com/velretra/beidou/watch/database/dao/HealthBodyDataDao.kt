/*
 * Room DAO for HealthBodyData rows: insert replaces on a key conflict, update and delete match by
 * primary key, and getAllData returns every row unfiltered, or an empty list when none.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface HealthBodyDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: HealthBodyData)

    @Update
    suspend fun update(data: HealthBodyData)

    @Delete
    suspend fun delete(data: HealthBodyData)

    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_HEALTH_BODY_DATA}")
    suspend fun getAllData(): List<HealthBodyData>

}
