/*
 * Room DAO for per-user daily home summary rows, each fetched by user and chart date string.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.HomeBasicData
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface HomeDataDao {

    /**
     * With no conflict strategy, inserting an existing primary key throws instead of replacing.
     */
    @Insert
    suspend fun insert(data: HomeBasicData)

    @Update
    suspend fun update(data: HomeBasicData)

    @Delete
    suspend fun delete(data: HomeBasicData)

    /**
     * Both values must match exactly; the result is null when no row does.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_HOME_DATA} WHERE user_Id = :userId AND chart_time = :date")
    suspend fun getHomeData(userId: String, date: String): HomeBasicData?
}
