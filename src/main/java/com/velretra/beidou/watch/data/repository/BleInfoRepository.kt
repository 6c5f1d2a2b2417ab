/*
 * Saves a bound BLE device's entity through the device DAO from AppDatabase, behind a lazily
 * created shared instance.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.base.data.repository.BaseRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.database.entity.BleEntity

class BleInfoRepository private constructor() : BaseRepository() {

    // 保存BLE Info
    suspend fun saveBoundDeviceInfo(entity: BleEntity) {
        // Runs in the caller's coroutine context, because there is no withContext switch here as
        // there is in AppRepository.
        AppDatabase.getBleDeviceDao().insert(entity)
    }

    companion object {
        const val TAG = "BleInfoRepository"

        private lateinit var INSTANCE: BleInfoRepository
        val instance: BleInfoRepository @JvmName("instance") get() = getInstance()

        /**
         * Every call takes the lock before checking the lateinit field, so the instance is created
         * at most once.
         */
        fun getInstance(): BleInfoRepository {
            synchronized(this) {
                if (!::INSTANCE.isInitialized) {
                    INSTANCE = BleInfoRepository()
                }
            }
            return INSTANCE
        }
    }
}
