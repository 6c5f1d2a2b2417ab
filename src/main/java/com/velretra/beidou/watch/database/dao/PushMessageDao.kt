/*
 * Room DAO over the newer push message table of GetuiPersonal rows, giving per-user lookup by id,
 * newest-first listing, unread filtering and a clear across all users.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface PushMessageDao {

    /**
     * A duplicate primary key makes this insert throw, since no conflict strategy is set.
     */
    @Insert
    suspend fun insert(data: GetuiPersonal)

    @Update
    suspend fun update(data: GetuiPersonal)

    /**
     * Deletes the messages of every user, not just one user. Returns the number of rows removed.
     */
    @Query("DELETE FROM ${DBConfig.TAB_NAME_OF_PUSH_MESSAGE_NEW}")
    suspend fun clear(): Int

    /**
     * Both userId and msgId must match; the result is null otherwise.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_PUSH_MESSAGE_NEW} where userId = :userId AND id = :msgId")
    suspend fun getData(userId: String, msgId: Int): GetuiPersonal?

    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_PUSH_MESSAGE_NEW}  where userId = :userId ORDER BY id DESC")
    suspend fun getAllData(userId: String): MutableList<GetuiPersonal>

    /**
     * Returns the user's rows whose isRead column is 0, or an empty list when none.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_PUSH_MESSAGE_NEW} where userId = :userId AND isRead = 0")
    suspend fun getUnReadData(userId: String): List<GetuiPersonal>
}
