/*
 * Keeps a single Room database named "beidou-db" for the entities listed in @Database, and hands
 * out its DAOs through companion getters. Each companion DAO getter goes through getDatabase to
 * getInstance. getInstance builds the database once via buildRoomDB under a lock and caches it in
 * INSTANCE until destroyDatabase closes and clears it. buildRoomDB registers one-step schema
 * migrations from version 49 to 61 and falls back to recreating the tables when no path exists.
 * The onCreate callback reports first creation through the instance's databaseCreated LiveData.
 */
package com.velretra.beidou.watch.database

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.velretra.base.KApplication
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.data.model.HomeBasicData
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportOutdoorClimbingData
import com.velretra.beidou.watch.data.model.SportPlanSyncInfo
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.dao.BLEDeviceDao
import com.velretra.beidou.watch.database.dao.HealthBodyDataDao
import com.velretra.beidou.watch.database.dao.OutDoorClimbingDao
import com.velretra.beidou.watch.database.dao.PushMessageDao
import com.velretra.beidou.watch.database.dao.SleepDataDao
import com.velretra.beidou.watch.database.dao.SportDataDao
import com.velretra.beidou.watch.database.dao.SportTriathlonDataDao
import com.velretra.beidou.watch.database.dao.UserInfoDao
import com.velretra.beidou.watch.database.entity.BleEntity

import kotlin.Lazy

/**
 * Room compares the stored version with 61 on open and, after migrating, validates each listed
 * entity's table, throwing on a mismatch. With exportSchema false, no schema JSON is written at
 * build time.
 */
@Database(entities = [
    BleEntity::class,
    UserInfo::class,
    SportData::class,
    SportTriathlonData::class,
    SportOutdoorClimbingData::class,
    HealthBodyData::class,
    SleepResultData::class,
    GetuiPersonal::class,
    HomeBasicData::class,
    SportPlanSyncInfo::class,
], version = 61, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getBLEDeviceDao(): BLEDeviceDao

    abstract fun getUserInfoDao(): UserInfoDao

    abstract fun getSportDataDao(): SportDataDao

    abstract fun getSportTriathlonDataDao(): SportTriathlonDataDao

    abstract fun getSportOutDoorClimbingDao(): OutDoorClimbingDao

    abstract val healthBodyDataDao: HealthBodyDataDao

    abstract val healthSleepDataDao: SleepDataDao

    abstract val pushMessageDataDao: PushMessageDao

    companion object {
        /**
         * The write made inside the lock becomes visible to threads that read INSTANCE in
         * getInstance's unlocked first check.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * applicationContext keeps the cached database from holding a caller's Activity.
         * Migrations chain one version at a time: a database at 55 runs six steps, 55→56 through
         * 60→61. When no chain reaches 61, for example from 48, fallbackToDestructiveMigration
         * drops and recreates the tables, losing stored rows instead of throwing.
         */
        private fun buildRoomDB(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                    AppDatabase::class.java,
                    "beidou-db"
                ).fallbackToDestructiveMigration()
                .addCallback(object : Callback() {
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                    }

                    // Room calls this when the database is created on its first open, which comes
                    // after build() has returned and INSTANCE is set. getInstance therefore
                    // returns the cached instance here. postValue is used because the open may
                    // happen off the main thread.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        // 当数据库第一次被创建的时候这个方法会被调用
                        getInstance(context).databaseCreated.postValue(true)
                    }
                }).addMigrations(MIGRATION_49_50)
                    .addMigrations(MIGRATION_50_51)
                    .addMigrations(MIGRATION_51_52)
                    .addMigrations(MIGRATION_52_53)
                    .addMigrations(MIGRATION_53_54)
                    .addMigrations(MIGRATION_54_55)
                    .addMigrations(MIGRATION_55_56)
                    .addMigrations(MIGRATION_56_57)
                    .addMigrations(MIGRATION_57_58)
                    .addMigrations(MIGRATION_58_59)
                    .addMigrations(MIGRATION_59_60)
                    .addMigrations(MIGRATION_60_61)
                .build()
        }

        val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing sport_data rows take 0.0. The two TEXT columns are nullable and stay
                // NULL.
                database.execSQL("alter table sport_data add column avgSlope real not null default 0.0 ")
                database.execSQL("alter table sport_data add column avgVertical real not null default 0.0 ")
                database.execSQL("alter table sport_data add column maxSlope real not null default 0.0 ")
                database.execSQL("alter table sport_data add column maxVertical real not null default 0.0 ")
                database.execSQL("alter table sport_data add column minSlope real not null default 0.0 ")
                database.execSQL("alter table sport_data add column minVertical real not null default 0.0 ")
                database.execSQL("alter table sport_data add column slopeData text ")
                database.execSQL("alter table sport_data add column verticalData text ")
            }
        }

        val MIGRATION_49_50 = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable but has a default, so existing user_info rows read 0.0
                // rather than NULL.
                database.execSQL("alter table user_info add column userWeightFloat real default 0.0 ")
            }
        }

        val MIGRATION_50_51 = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table user_info add column userTargetSportStrength integer not null default 0 ")
            }
        }

        /**
         * Adds nullable aiAnalysis and hrVal text columns to sport_data, plus integer columns for
         * heart-rate, sampling-interval, score and training-load figures.
         */
        val MIGRATION_51_52 = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column aiAnalysis TEXT ")
                database.execSQL("alter table sport_data add column did3d INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column dropVal INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column startVal INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column endVal INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column hrValCnt INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column resultLvl INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column scorePercent INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column sampleTimeCommon INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column sampleTimeFallGrad INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column sampleTimeGps INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column sampleTimeSpeed INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column sampleTimeStep INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column sportAdvise INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column trainLoad INTEGER not null default undefined ")
                database.execSQL("alter table sport_data add column hrVal TEXT ")
            }
        }

        val MIGRATION_52_53 = object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column weatherStr TEXT ")
            }
        }

        val MIGRATION_53_54 = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column gpsIndexData TEXT ")
            }
        }

        val MIGRATION_54_55 = object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column maxAltitude real default undefined ")
                database.execSQL("alter table sport_data add column minAltitude real default undefined ")
                database.execSQL("alter table sport_data add column avgAltitude real default undefined ")
                database.execSQL("alter table sport_data add column avgMoveSpeed INTEGER default undefined ")
                database.execSQL("alter table sport_data add column avgPower real default undefined ")
                database.execSQL("alter table sport_data add column maxPower real default undefined ")
                database.execSQL("alter table sport_data add column fatConsume real default undefined ")
                database.execSQL("alter table sport_data add column carbConsume real default undefined ")
                database.execSQL("alter table sport_data add column sweatLoss real default undefined ")
                database.execSQL("alter table sport_data add column maxVo INTEGER default undefined ")
                database.execSQL("alter table sport_data add column startStamina INTEGER default undefined ")
                database.execSQL("alter table sport_data add column endStamina INTEGER default undefined ")
            }
        }

        val MIGRATION_55_56 = object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column loadNumMax INTEGER default undefined ")
                database.execSQL("alter table sport_data add column swimPoolLen INTEGER default undefined ")
            }
        }

        val MIGRATION_56_57 = object : Migration(56, 57) {
            // Creates the push message table with an INTEGER primary key and isRead defaulting to
            // 0, then moves rows from any older PushMessageEntity table into it. IF NOT EXISTS
            // keeps the CREATE from failing when the table is already present.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表
                database.execSQL("""
        CREATE TABLE IF NOT EXISTS push_message_data_new (
        id INTEGER PRIMARY KEY NOT NULL,
        content TEXT,
        createTime TEXT,
        title TEXT,
        type TEXT,
        url TEXT,
        userId TEXT,
        isRead INTEGER NOT NULL DEFAULT 0
)""".trimIndent()
                )

                // 迁移旧表中的数据（如果旧表存在）
                val cursor = database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='PushMessageEntity'")
                // moveToFirst is true only when sqlite_master returned a row. On a database that
                // never had PushMessageEntity, the copy and DROP are skipped and the new table
                // stays empty. The cursor is closed before further statements run.
                val oldTableExists = cursor.moveToFirst()
                cursor.close()
                if (oldTableExists) {
                    // Old msgId becomes the id primary key and old time becomes createTime; the
                    // other columns copy by name. The migration runs inside the upgrade
                    // transaction, so a failing INSERT, such as one with a duplicate msgId, aborts
                    // before the DROP.
                    database.execSQL("""INSERT INTO push_message_data_new (id, content, createTime, title, type, url, userId, isRead)
SELECT msgId, content, time, title, type, url, userId, isRead FROM PushMessageEntity""")
                    database.execSQL("DROP TABLE PushMessageEntity")
                }
            }
        }

        val MIGRATION_57_58 = object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing sleep rows hold NULL in the new shortSleep column.
                database.execSQL("alter table health_sleep_data add column shortSleep TEXT ")
            }
        }

        val MIGRATION_58_59 = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column intervalTrain INTEGER default undefined ")
            }
        }

        val MIGRATION_59_60 = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("alter table sport_data add column sportHeadVersion TEXT ")
                // maxSpeedKm is NOT NULL, so it needs the 0 default for existing rows;
                // sportHeadVersion is nullable.
                database.execSQL("alter table sport_data add column maxSpeedKm INTEGER not null default 0 ")
            }
        }

        val MIGRATION_60_61 = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows stored before version 61 have NULL in both log and filePath.
                database.execSQL("alter table sport_data add column log TEXT ")
                database.execSQL("alter table sport_data add column filePath TEXT")
            }
        }

        /**
         * Built on first use, from the application object. The DAO getters below go through
         * getInstance, so they pick up a new instance after destroyDatabase.
         */
        internal fun getDatabase(): AppDatabase {
            return getInstance(KApplication.getKApplication())
        }

        /** The getters above and below, for callers that read them as properties. */
        val database: AppDatabase get() = getDatabase()
        val bleDeviceDao: BLEDeviceDao @JvmName("bleDeviceDao") get() = getBleDeviceDao()
        val userInfoDao: UserInfoDao @JvmName("userInfoDao") get() = getUserInfoDao()
        val pushMessageDao: PushMessageDao @JvmName("pushMessageDao") get() = getPushMessageDao()
        val healthSleepDataDao: SleepDataDao @JvmName("healthSleepDataDao") get() = getHealthSleepDataDao()

        /**
         * Takes the same lock as getInstance, so a build in progress completes before the close.
         * Afterwards INSTANCE is null, and the next getter builds and opens a fresh database.
         */
        fun destroyDatabase() {
            synchronized(AppDatabase::class) {
                INSTANCE?.close()
                INSTANCE = null
            }
        }

        /**
         * The database is resolved on every call. A DAO kept in a field stays tied to the instance
         * it came from, even after destroyDatabase.
         */
        fun getBleDeviceDao(): BLEDeviceDao {
            return getDatabase().getBLEDeviceDao()
        }

        fun getUserInfoDao(): UserInfoDao {
            return getDatabase().getUserInfoDao()
        }

        fun getSportDataDao(): SportDataDao {
            return getDatabase().getSportDataDao()
        }

        fun getSportTriathlonDataDao(): SportTriathlonDataDao {
            return getDatabase().getSportTriathlonDataDao()
        }

        fun getSportOutDoorClimbingDao(): OutDoorClimbingDao {
            return getDatabase().getSportOutDoorClimbingDao()
        }

        fun getPushMessageDao(): PushMessageDao {
            return getDatabase().pushMessageDataDao
        }

        val healthBodyDataDao: HealthBodyDataDao
            get() = getDatabase().healthBodyDataDao

        fun getHealthSleepDataDao(): SleepDataDao {
            return getDatabase().healthSleepDataDao
        }

        @JvmStatic
        // Lazy thread-safe instantiation
        fun getInstance(context: Context): AppDatabase {
            // The unlocked check avoids locking once INSTANCE is set. The second check inside the
            // lock stops two threads that both saw null from each building a database, so the
            // later thread reuses the first one's instance.
            if (INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    if (INSTANCE == null) {
                        INSTANCE = buildRoomDB(context)
                    }
                }
            }
            return INSTANCE!!
        }
    }

    /**
     * This LiveData receives true from onCreate and has no value until then. After
     * destroyDatabase, the new instance carries a new, empty LiveData that earlier observers are
     * not attached to.
     */
    val databaseCreated: MutableLiveData<Boolean> = MutableLiveData()

}
