/*
 * Room data-access interface over the user info table, where the row flagged currentUser = 1 is
 * what most reads and updates act on. insertAndUpdate writes a user and then moves the current
 * flag to that user's id inside one transaction. The flag-based updates and getCurrentUserInfo
 * change or return nothing when no row is flagged.
 */
package com.velretra.beidou.watch.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.database.config.DBConfig

@Dao
interface UserInfoDao {

    /**
     * REPLACE overwrites an existing row that has the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: UserInfo)

    @Delete
    suspend fun delete(data: UserInfo)

    @Update
    suspend fun update(data: UserInfo)

    /**
     * Stores the user a login returned and makes that row the only current one.
     */
    @Transaction
    suspend fun insertAndUpdate(data: UserInfo) {
        insert(data)
        // This runs after insert so the new row already exists when the flag moves to it.
        updateCurrentUser(data.userId)
    }

    /**
     * Returns null when no row carries the flag.
     */
    @Query("SELECT * FROM ${DBConfig.TAB_NAME_OF_USER_INFO} WHERE currentUser = 1")
    suspend fun getCurrentUserInfo(): UserInfo?

    @Query("DELETE FROM ${DBConfig.TAB_NAME_OF_USER_INFO}")
    suspend fun deleteAll(): Int

    /**
     * Keeps the row and clears only its token.
     */
    @Query("UPDATE ${DBConfig.TAB_NAME_OF_USER_INFO} SET token = '' WHERE currentUser = 1")
    suspend fun logout(): Int

    @Query("UPDATE ${DBConfig.TAB_NAME_OF_USER_INFO} SET userAvatar = :path WHERE currentUser = 1")
    suspend fun updateAvatar(path: String)

    /**
     * Null arguments write NULL into their columns rather than leaving the old values.
     */
    @Query("UPDATE ${DBConfig.TAB_NAME_OF_USER_INFO} SET userPhone = :phone, qq = :qq, wechat = :wechat WHERE currentUser = 1")
    suspend fun updateBindingInfo(phone: String?, qq: String?, wechat: String?)

    @Query("UPDATE ${DBConfig.TAB_NAME_OF_USER_INFO} SET userPhone = :phoneNumber WHERE currentUser = 1")
    suspend fun updatePhone(phoneNumber: String)

    /**
     * Every row is rewritten, with 1 for the matching userId and 0 for all others; for example,
     * with rows A (current) and B, passing B leaves A at 0 and B at 1.
     */
    @Query("UPDATE ${DBConfig.TAB_NAME_OF_USER_INFO} SET currentUser = CASE WHEN userId = :userId THEN 1 ELSE 0 END")
    fun updateCurrentUser(userId: String)
}
