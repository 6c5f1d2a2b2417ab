/*
 * Builds, drops and checks the SQLite schema for ten tables of device, user, home, plan, sport,
 * triathlon, climbing, message, body and sleep data, and hands out one lazily created data-access
 * object per DAO type. createOpenDelegate returns a delegate whose callbacks the Room library
 * calls while opening the database: createAllTables for a new file, dropAllTables for a reset,
 * onValidateSchema to compare every live table with the expected shape, and onOpen to start change
 * tracking. The same ten table names recur in the CREATE statements, the DROP statements, the
 * validation blocks, the invalidation tracker and clearAllTables, so these lists must change
 * together. The DAO getters all lock on this instance and cache each DAO in its own volatile
 * field.
 */
package com.velretra.beidou.watch.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.velretra.beidou.watch.database.dao.BLEDeviceDao;
import com.velretra.beidou.watch.database.dao.BLEDeviceDao_Impl;
import com.velretra.beidou.watch.database.dao.HealthBodyDataDao;
import com.velretra.beidou.watch.database.dao.HealthBodyDataDao_Impl;
import com.velretra.beidou.watch.database.dao.OutDoorClimbingDao;
import com.velretra.beidou.watch.database.dao.OutDoorClimbingDao_Impl;
import com.velretra.beidou.watch.database.dao.PushMessageDao;
import com.velretra.beidou.watch.database.dao.PushMessageDao_Impl;
import com.velretra.beidou.watch.database.dao.SleepDataDao;
import com.velretra.beidou.watch.database.dao.SleepDataDao_Impl;
import com.velretra.beidou.watch.database.dao.SportDataDao;
import com.velretra.beidou.watch.database.dao.SportDataDao_Impl;
import com.velretra.beidou.watch.database.dao.SportTriathlonDataDao;
import com.velretra.beidou.watch.database.dao.SportTriathlonDataDao_Impl;
import com.velretra.beidou.watch.database.dao.UserInfoDao;
import com.velretra.beidou.watch.database.dao.UserInfoDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind AppDatabase. Every DAO built in the getters below receives this
 * instance, so all DAOs run through one database and report to one invalidation tracker. The
 * annotation turns off unchecked and deprecation warnings for the whole class. It does not affect
 * behaviour at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached device DAO. It stays null until getBLEDeviceDao first runs, and it is written only
  // inside that getter's synchronized block. Because the field is volatile, a thread that reads a
  // non-null value on the unlocked fast path also sees the constructed instance that another
  // thread wrote under the lock.
  private volatile BLEDeviceDao _bLEDeviceDao;

  // Cached body-data DAO. It is filled once by getHealthBodyDataDao and never cleared, so every
  // later call returns this same object.
  private volatile HealthBodyDataDao _healthBodyDataDao;

  // Cached climbing DAO. It is set on the first call to getSportOutDoorClimbingDao; the field name
  // does not follow the getter's name, so search by type when tracing it.
  private volatile OutDoorClimbingDao _outDoorClimbingDao;

  // Cached message DAO. getPushMessageDataDao fills it; the getter name and the field name differ,
  // as with the climbing DAO.
  private volatile PushMessageDao _pushMessageDao;

  // Cached sleep DAO. It is created by getHealthSleepDataDao on first use and reused on every
  // later call.
  private volatile SleepDataDao _sleepDataDao;

  // Cached sport-data DAO. It is built on the first call to getSportDataDao and handed to every
  // later caller.
  private volatile SportDataDao _sportDataDao;

  // Cached triathlon DAO. It is filled on the first call to getSportTriathlonDataDao.
  private volatile SportTriathlonDataDao _sportTriathlonDataDao;

  // Cached user DAO. It is filled on the first call to getUserInfoDao. Like the other seven
  // fields, it is read without a lock and written only while holding the monitor of this instance.
  private volatile UserInfoDao _userInfoDao;

  // Supplies the object that drives opening the database. A new anonymous delegate is built on
  // each call; it keeps no fields of its own, only the three constructor arguments and the SQL and
  // table shapes written into its methods.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument, 61, is the schema version number handed to the library. The second
    // string is the same literal that createAllTables writes into room_master_table, so the value
    // stored on disk and the value in code start out equal. The third string is passed alongside
    // it. When a CREATE statement or an expected column below changes, these values must be
    // updated together with it.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(61, "d4c8515a4e389662795d88001c00fb47", "3098eb8d81da8adfe7fae98d401971e1") {
      // Runs for a database file that has no schema yet. Every statement uses IF NOT EXISTS, so a
      // table that already exists is skipped rather than causing a failure. However, such a table
      // is never altered to the shape written here. That leaves the check in onValidateSchema to
      // catch any table whose old shape differs.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so SQLite assigns ids that keep
        // increasing and does not hand out again the id of a deleted row. All other columns are
        // NOT NULL, so an insert that leaves any of them null is rejected.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watch_device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `address` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `hasBound` INTEGER NOT NULL, `bondTime` TEXT NOT NULL, `lastSyncTime` TEXT NOT NULL, `isMaster` INTEGER NOT NULL, `deviceType` INTEGER NOT NULL)");
        // A unique index on the pair (name, address). For example, a row named A with address X
        // and another named A with address Y can both exist, but a second row with A and X breaks
        // the constraint. What happens then depends on the conflict strategy of the insert, not on
        // this index.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_watch_device_name_address` ON `watch_device` (`name`, `address`)");
        // userId is a TEXT primary key declared NOT NULL, so each user id can have at most one
        // row. Integer, real and text columns are mixed here, and each affinity and NOT NULL flag
        // must match the user_info Column entries in onValidateSchema exactly.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_info` (`userId` TEXT NOT NULL, `token` TEXT, `userName` TEXT, `userPhone` TEXT, `userAvatar` TEXT, `userSex` INTEGER NOT NULL, `userBirthday` TEXT, `userEmail` TEXT, `userHeight` INTEGER, `userWeight` INTEGER, `userTargetWeight` INTEGER NOT NULL, `stepWidth` INTEGER, `userArea` TEXT, `userSignature` TEXT, `userVo2max` INTEGER NOT NULL, `userLtHeartRate` INTEGER NOT NULL, `userLtSpeed` INTEGER NOT NULL, `userPlatForm` TEXT, `userPhonePush` TEXT, `userMessagePush` TEXT, `userWechatPush` TEXT, `userQqPush` TEXT, `userUpdateTime` TEXT, `userCreateTime` TEXT NOT NULL, `lgType` INTEGER NOT NULL, `userTargetSportStrength` INTEGER NOT NULL, `dailyTargetStep` INTEGER NOT NULL, `dailyTargetCost` INTEGER NOT NULL, `currentUser` INTEGER NOT NULL, `qq` TEXT, `wechat` TEXT, `userHeartRateRage0Min` INTEGER NOT NULL, `userHeartRateRage0Max` INTEGER NOT NULL, `userHeartRateRage1Min` INTEGER NOT NULL, `userHeartRateRage1Max` INTEGER NOT NULL, `userHeartRateRage2Min` INTEGER NOT NULL, `userHeartRateRage2Max` INTEGER NOT NULL, `userHeartRateRage3Min` INTEGER NOT NULL, `userHeartRateRage3Max` INTEGER NOT NULL, `userHeartRateRage4Min` INTEGER NOT NULL, `userHeartRateRage4Max` INTEGER NOT NULL, `userWeightFloat` REAL, PRIMARY KEY(`userId`))");
        // Keyed by userId, so the table holds at most one home-data row per user, while the
        // non-null id column is not part of the key. The column `index` needs its backticks
        // because INDEX is an SQL keyword. Quoting every name in the same way keeps such words
        // usable as column names.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `home_data` (`date` TEXT, `duration` REAL NOT NULL, `distance` REAL NOT NULL, `sportDistance` REAL NOT NULL, `latestSynchronizationTime` TEXT, `heartRate` INTEGER NOT NULL, `latestSportTime` TEXT, `calorie` TEXT, `heartRataList` TEXT, `step` INTEGER NOT NULL, `updateTime` TEXT, `id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `frequency` INTEGER NOT NULL, `maxSportStep` INTEGER NOT NULL, `maxSportEnergy` INTEGER NOT NULL, `sportCalorie` INTEGER NOT NULL, `measureLt` INTEGER NOT NULL, `measureLtHeartRate` INTEGER NOT NULL, `measureVo2max` INTEGER NOT NULL, `todaySportData` TEXT NOT NULL, `recentlySport` TEXT NOT NULL, `index` INTEGER NOT NULL, `subIndex` INTEGER NOT NULL, `userPlanId` INTEGER, `last_activity_index` INTEGER, `planDescribe` TEXT, `userPlanCreateTime` TEXT, `user_sport_plan_userid` TEXT, `cycle` INTEGER, `remind` INTEGER, `planBegin` TEXT, `mileageProgress` INTEGER, `conduct` INTEGER, `hint` TEXT, `name` TEXT, `planId` INTEGER, `timeProgress` INTEGER, `mileage` INTEGER, `md5` TEXT, `lastDate` TEXT, `today_plan_date` TEXT, `today_plan_week` TEXT, `today_plan_skill` TEXT, `today_plan_targetDistance` TEXT, `today_plan_targetMin` TEXT, `today_plan_targetCalory` TEXT, `today_plan_targetPaceMax` TEXT, `today_plan_targetPaceMin` TEXT, `today_plan_type` TEXT, `today_plan_content` TEXT, `completeState` INTEGER, `tomorrow_plan_date` TEXT, `tomorrow_plan_week` TEXT, `tomorrow_plan_skill` TEXT, `tomorrow_plan_type` TEXT, `tomorrow_plan_content` TEXT, `frequencyTotal` INTEGER, `calorieTotal` INTEGER, `durationTotal` REAL, `distanceTotal` REAL, PRIMARY KEY(`userId`))");
        // Keyed by the integer id. lastDate is the only column without NOT NULL, and the
        // validation entries for sport_plan mark it, and only it, as nullable.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sport_plan` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `beginTime` TEXT NOT NULL, `isNotify` INTEGER NOT NULL, `notifyTime` TEXT NOT NULL, `md5` TEXT NOT NULL, `needUpload` INTEGER NOT NULL, `userPlanId` INTEGER NOT NULL, `last_activity_index` INTEGER NOT NULL, `timeProgress` INTEGER NOT NULL, `mileage` INTEGER NOT NULL, `lastDate` TEXT, PRIMARY KEY(`id`))");
        // The primary key is timeStamp, not the non-key id column. This means two activities
        // recorded with the same timeStamp value cannot both be kept; whether the second insert
        // fails or replaces the first is decided by the DAO's insert, not here. The later REAL and
        // INTEGER columns that lack NOT NULL map to nullable entries in validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sport_data` (`activityIndex` INTEGER NOT NULL, `sportType` TEXT NOT NULL, `watchMac` TEXT, `watchName` TEXT NOT NULL, `startSportTime` TEXT NOT NULL, `endSportTime` TEXT NOT NULL, `lapsDistance` INTEGER NOT NULL, `actTime` INTEGER NOT NULL, `stepCount` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `avgSpeed` INTEGER NOT NULL, `maxSpeed` INTEGER NOT NULL, `avgStride` INTEGER NOT NULL, `stamina` INTEGER NOT NULL, `stageNumber` INTEGER NOT NULL, `avgHeartrate` INTEGER NOT NULL, `maxHeartrate` INTEGER NOT NULL, `aerobicEffect` INTEGER NOT NULL, `anaerobicEffect` INTEGER NOT NULL, `heartrateRangeData` TEXT NOT NULL, `heartrateRangeZoneData` TEXT, `totalNumber` INTEGER NOT NULL, `powerGroupNum` INTEGER NOT NULL, `powerCountNum` INTEGER NOT NULL, `recoveryTime` INTEGER NOT NULL, `sportEffect` INTEGER NOT NULL, `heartrateRecovery` INTEGER NOT NULL, `upHeight` INTEGER NOT NULL, `downHeight` INTEGER NOT NULL, `avgCadence` INTEGER NOT NULL, `avgSwolf` INTEGER NOT NULL, `strokeCount` INTEGER NOT NULL, `poseRecognise` INTEGER NOT NULL, `avgStrokeFrequency` INTEGER NOT NULL, `minHeartrate` INTEGER NOT NULL, `maxHeight` INTEGER NOT NULL, `minHeight` INTEGER NOT NULL, `avgHeight` INTEGER NOT NULL, `maxStride` INTEGER NOT NULL, `minStride` INTEGER NOT NULL, `maxCadence` INTEGER NOT NULL, `minCadence` INTEGER NOT NULL, `maxSwolf` INTEGER NOT NULL, `maxStrokeFrequency` INTEGER NOT NULL, `swimTripNum` INTEGER NOT NULL, `lapsNum` INTEGER NOT NULL, `maxFrequency` INTEGER NOT NULL, `minFrequency` INTEGER NOT NULL, `avgFrequency` INTEGER NOT NULL, `avgSlope` REAL NOT NULL, `maxSlope` REAL NOT NULL, `minSlope` REAL NOT NULL, `avgVertical` REAL NOT NULL, `maxVertical` REAL NOT NULL, `minVertical` REAL NOT NULL, `slopeData` TEXT, `verticalData` TEXT, `stepData` TEXT, `heartrateData` TEXT, `pressureData` TEXT, `gpsData` TEXT, `distanceData` TEXT, `calorieData` TEXT, `speedData` TEXT, `lapsGpsData` TEXT, `lapsData` TEXT, `lapsDistanceData` TEXT, `lapsCountNum` TEXT, `lapsWeight` TEXT, `lapsFrequency` TEXT, `lapsSwimStroke` TEXT, `lapsPace` TEXT, `lapsSwolf` TEXT, `pauseTimeData` TEXT, `synchronizeTime` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `address` TEXT, `activityType` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `belongTriathlonKey` INTEGER NOT NULL, `belongOutdoorClimbingKey` INTEGER NOT NULL, `subIndex` INTEGER NOT NULL, `watchVersion` TEXT, `avgPace` INTEGER NOT NULL, `fallCount` INTEGER NOT NULL, `height` INTEGER NOT NULL, `pressure` INTEGER NOT NULL, `maxPressure` INTEGER NOT NULL, `minPressure` INTEGER NOT NULL, `maxStrokeCount` INTEGER NOT NULL, `optimalSpeed` INTEGER NOT NULL, `oxygenIntake` INTEGER NOT NULL, `restTime` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `state` INTEGER NOT NULL, `temperature` INTEGER NOT NULL, `totalLine` INTEGER NOT NULL, `ropeDistance` INTEGER NOT NULL, `id` INTEGER NOT NULL, `difficultyDegree` TEXT, `outClimbLapState` INTEGER NOT NULL, `respiratoryRate` TEXT, `respiratoryRateAvg` INTEGER NOT NULL, `respiratoryRateMax` INTEGER NOT NULL, `respiratoryRateMin` INTEGER NOT NULL, `floorCount` INTEGER NOT NULL, `lapsClimb` TEXT, `lapsComplete` TEXT, `lapsDifficulty` TEXT, `lapsFall` TEXT, `lapsHeight` TEXT, `lapsRopeDistance` TEXT, `lapsStage` TEXT, `lapsState` TEXT, `lapsId` TEXT, `maxHard` TEXT, `tableName` TEXT, `temperatureData` TEXT, `touchdownTime` TEXT, `userId` TEXT, `verticalAmplitudeData` TEXT, `transTime1` INTEGER NOT NULL, `transTime2` INTEGER NOT NULL, `aiAnalysis` TEXT, `did3d` INTEGER NOT NULL, `dropVal` INTEGER NOT NULL, `startVal` INTEGER NOT NULL, `endVal` INTEGER NOT NULL, `hrValCnt` INTEGER NOT NULL, `resultLvl` INTEGER NOT NULL, `scorePercent` INTEGER NOT NULL, `sampleTimeCommon` INTEGER NOT NULL, `sampleTimeFallGrad` INTEGER NOT NULL, `sampleTimeGps` INTEGER NOT NULL, `sampleTimeSpeed` INTEGER NOT NULL, `sampleTimeStep` INTEGER NOT NULL, `sportAdvise` INTEGER NOT NULL, `trainLoad` INTEGER NOT NULL, `hrVal` TEXT, `weatherStr` TEXT, `gpsIndexData` TEXT, `maxAltitude` REAL, `minAltitude` REAL, `avgAltitude` REAL, `avgMoveSpeed` INTEGER, `avgPower` REAL, `maxPower` REAL, `fatConsume` REAL, `carbConsume` REAL, `sweatLoss` REAL, `maxVo` INTEGER, `startStamina` INTEGER, `endStamina` INTEGER, `loadNumMax` INTEGER, `swimPoolLen` INTEGER, `intervalTrain` INTEGER, `sportHeadVersion` TEXT, `maxSpeedKm` INTEGER NOT NULL, `log` TEXT, `filePath` TEXT, PRIMARY KEY(`timeStamp`))");
        // Keyed by swimStartTimestamp. The five id columns swimId, firstSwitchId, rideId,
        // secondSwitchId and runId are the only nullable integers, so a row may omit them. Every
        // time and distance column, however, must be present.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sport_triathlon_data` (`mac` TEXT NOT NULL, `totalDistance` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `swimId` INTEGER, `swimStartTimestamp` INTEGER NOT NULL, `swimStartTime` TEXT NOT NULL, `swimEndTime` TEXT NOT NULL, `swimDuration` INTEGER NOT NULL, `swimDistance` INTEGER NOT NULL, `firstSwitchId` INTEGER, `rideId` INTEGER, `rideStartTime` TEXT NOT NULL, `rideEndTime` TEXT NOT NULL, `rideDuration` INTEGER NOT NULL, `rideDistance` INTEGER NOT NULL, `secondSwitchId` INTEGER, `runId` INTEGER, `runStartTime` TEXT NOT NULL, `runEndTime` TEXT NOT NULL, `runDuration` INTEGER NOT NULL, `runDistance` INTEGER NOT NULL, `syncTag` INTEGER NOT NULL, `uploadTag` INTEGER NOT NULL, `watchName` TEXT, PRIMARY KEY(`swimStartTimestamp`))");
        // Keyed by startTimestamp, the first column. Several names match columns in sport_data,
        // but here endSportTime, sportType and startSportTime are nullable. Each table's rules
        // stand on their own.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sport_outdoor_climbing_data` (`startTimestamp` INTEGER NOT NULL, `actTime` INTEGER NOT NULL, `avgHeartrate` INTEGER NOT NULL, `avgHeight` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `downHeight` INTEGER NOT NULL, `endSportTime` TEXT, `gpsData` TEXT, `heartrateRangeData` TEXT, `heartrateRangeZoneData` TEXT, `id` INTEGER NOT NULL, `watchMac` TEXT, `maxHeartrate` INTEGER NOT NULL, `maxHeight` INTEGER NOT NULL, `minHeartrate` INTEGER NOT NULL, `minHeight` INTEGER NOT NULL, `ropeDistance` INTEGER NOT NULL, `sportType` TEXT, `startSportTime` TEXT, `upHeight` INTEGER NOT NULL, `watchName` TEXT, `difficultyDegree` TEXT, `syncTag` INTEGER NOT NULL, `uploadTag` INTEGER NOT NULL, `address` TEXT, `city` TEXT, `deleteTime` TEXT, `district` TEXT, `heartrateData` TEXT, `lapsData` TEXT, `lapsDistanceData` TEXT, `lapsId` TEXT, `lapsStage` TEXT, `lapsState` TEXT, `maxHard` TEXT, `pressureData` TEXT, `province` TEXT, `userId` TEXT, `lapsDifficulty` TEXT, `lapsRopeDistance` TEXT, PRIMARY KEY(`startTimestamp`))");
        // Keyed by id, with no AUTOINCREMENT. Storing a message whose id already exists collides
        // with the stored row, and the conflict strategy of the insert decides the result. isRead
        // is the only other NOT NULL column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `push_message_data_new` (`content` TEXT, `createTime` TEXT, `id` INTEGER NOT NULL, `title` TEXT, `type` TEXT, `url` TEXT, `userId` TEXT, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the TEXT column date, so the table holds one row per distinct date string.
        // Because the key compares as text, two different spellings of the same day would be
        // stored as two rows. Every column is NOT NULL, so an insert must supply all of them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `health_body_data` (`date` TEXT NOT NULL, `hrData` TEXT NOT NULL, `hrDataYtd` TEXT NOT NULL, `hrMax` INTEGER NOT NULL, `hrMin` INTEGER NOT NULL, `hrAvg` INTEGER NOT NULL, `hrBasic` INTEGER NOT NULL, `hrCurrent` INTEGER NOT NULL, `forecast5` INTEGER NOT NULL, `forecast10` INTEGER NOT NULL, `forecastHalfMarathon` INTEGER NOT NULL, `forecastMarathon` INTEGER NOT NULL, `pressureData` TEXT NOT NULL, `pressureMax` INTEGER NOT NULL, `pressureMin` INTEGER NOT NULL, `pressureAvg` INTEGER NOT NULL, `pressureCurrent` INTEGER NOT NULL, `pressureRelaxRatio` REAL NOT NULL, `pressureNormalRatio` REAL NOT NULL, `pressureMildRatio` REAL NOT NULL, `pressureHighRatio` REAL NOT NULL, `bosData` TEXT NOT NULL, `bosMax` INTEGER NOT NULL, `bosMin` INTEGER NOT NULL, `bosAvg` INTEGER NOT NULL, `bosCurrent` INTEGER NOT NULL, `bosNormalRatio` REAL NOT NULL, `bosMildRatio` REAL NOT NULL, `bosServerRatio` REAL NOT NULL, `fitnessAge` INTEGER NOT NULL, `staminaLevel` REAL NOT NULL, `staminaLevelAerobic` REAL NOT NULL, `staminaLevelAnaerobic` REAL NOT NULL, `trainingLoad` REAL NOT NULL, `trainingStatus` INTEGER NOT NULL, `vo2max` REAL NOT NULL, `lactatePace` REAL NOT NULL, `lactateHr` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // Also keyed by a TEXT date, so the same one-row-per-date-string rule applies. Only
        // startTs, endTs, stages and shortSleep may be null; every measure stored as REAL must be
        // present.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `health_sleep_data` (`date` TEXT NOT NULL, `startTs` TEXT, `endTs` TEXT, `stages` TEXT, `waso` REAL NOT NULL, `sleepPeriod` REAL NOT NULL, `totalSleepTime` REAL NOT NULL, `score` REAL NOT NULL, `efficiency` REAL NOT NULL, `deepNumMinutes` REAL NOT NULL, `deepRatio` REAL NOT NULL, `lightNumMinutes` REAL NOT NULL, `lightRatio` REAL NOT NULL, `remNumMinutes` REAL NOT NULL, `remRatio` REAL NOT NULL, `wakeNumMinutes` REAL NOT NULL, `wakeRatio` REAL NOT NULL, `shortSleep` TEXT, PRIMARY KEY(`date`))");
        // The master table holds the identity string that the library compares on later opens. The
        // CREATE statement has no backticks and no IF NOT EXISTS clause on its columns, but the
        // table itself is still created only if missing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a constant id overwrites the single row instead of adding
        // another, so running createAllTables twice still leaves exactly one stored identity. The
        // literal must equal the second constructor argument above.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4c8515a4e389662795d88001c00fb47')");
      }

      // Drops the ten entity tables in the same order that createAllTables creates them.
      // room_master_table is not dropped; the INSERT OR REPLACE above rewrites its row the next
      // time the tables are created. IF EXISTS lets this run on a database that is only partly
      // created. No table declares foreign keys, so the drop order is not tied to any constraint.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watch_device`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `home_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sport_plan`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sport_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sport_triathlon_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sport_outdoor_climbing_data`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `push_message_data_new`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `health_body_data`");
        // A new table must be added both here and in createAllTables. If it is missing from this
        // list, a reset would leave the old table, and its rows, in place, and createAllTables
        // would then skip it because of IF NOT EXISTS.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `health_sleep_data`");
      }

      // Left empty. Nothing runs for a new database beyond the CREATE and INSERT statements in
      // createAllTables.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Called when a connection to a database whose schema is in place is opened.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Prepares the tracker made by createInvalidationTracker on this connection. Without this
        // step, writes to the ten tables listed there would not be reported to code that observes
        // them.
        internalInitInvalidationTracker(connection);
      }

      // Called before migration steps run against an existing file.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any triggers the library keeps for full-text-search tables, so that migration
        // SQL can rebuild tables without them getting in the way. None of the CREATE statements
        // here make a virtual table, so for this schema the call has nothing to remove.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Left empty. Nothing extra runs after migration, and onValidateSchema still checks the
      // migrated tables.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Confirms that each of the ten tables on disk has exactly the columns, affinities,
      // nullability, primary-key positions, foreign keys and indices this code expects. Tables are
      // checked in the same order as createAllTables, and the method returns at the first
      // mismatch, so a later broken table is only reported once earlier ones pass. Each block
      // builds an expected TableInfo, reads the real one and compares the two with equals.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The capacity of 11 equals the number of put calls that follow. Keys are column names, so
        // putting the same name twice would silently replace the first entry and shrink the
        // expected set.
        final Map<String, TableInfo.Column> _columnsWatchDevice = new HashMap<String, TableInfo.Column>(11);
        // Each Column takes name, affinity, notNull, primary-key position, default value and
        // origin. Here id has notNull set to true and position 1, matching INTEGER PRIMARY KEY ...
        // NOT NULL; position 0 on the other columns means they are not part of the key. The
        // default is null because no CREATE statement declares a DEFAULT.
        _columnsWatchDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rssi, hasBound, isMaster and deviceType are stored as INTEGER NOT NULL, so the expected
        // entries carry INTEGER and true. A BOOLEAN-looking name makes no difference to the
        // affinity being checked.
        _columnsWatchDevice.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("hasBound", new TableInfo.Column("hasBound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("bondTime", new TableInfo.Column("bondTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("isMaster", new TableInfo.Column("isMaster", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchDevice.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set. watch_device declares no REFERENCES clause, and the table read
        // from disk must also have none for equals to hold.
        final Set<TableInfo.ForeignKey> _foreignKeysWatchDevice = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single index that follows. It is the only table of the ten that
        // expects a non-empty index set.
        final Set<TableInfo.Index> _indicesWatchDevice = new HashSet<TableInfo.Index>(1);
        // The unique flag is true and both columns are ASC, which mirrors the CREATE UNIQUE INDEX
        // above, where ASC is the default. Renaming the index or swapping name and address in only
        // one of the two places makes this comparison fail.
        _indicesWatchDevice.add(new TableInfo.Index("index_watch_device_name_address", true, Arrays.asList("name", "address"), Arrays.asList("ASC", "ASC")));
        // Bundles the expected columns, foreign keys and indices under the table name used in the
        // CREATE statement.
        final TableInfo _infoWatchDevice = new TableInfo("watch_device", _columnsWatchDevice, _foreignKeysWatchDevice, _indicesWatchDevice);
        // Reads the table as it actually exists on disk through the same connection, for
        // comparison with the expected description.
        final TableInfo _existingWatchDevice = TableInfo.read(connection, "watch_device");
        // equals compares the whole description, so a single different affinity, a different NOT
        // NULL flag or a moved primary-key position is enough to reject the table.
        if (!_infoWatchDevice.equals(_existingWatchDevice)) {
          // The message names the table and the class it maps to, then prints the expected and
          // found descriptions so that a mismatch can be traced column by column. A false result
          // stops the database from opening.
          return new RoomOpenDelegate.ValidationResult(false, "watch_device(com.velretra.beidou.watch.database.entity.BleEntity).\n"
                  + " Expected:\n" + _infoWatchDevice + "\n"
                  + " Found:\n" + _existingWatchDevice);
        }
        // Capacity 42 equals the number of user_info columns put below.
        final Map<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(42);
        // userId is TEXT, notNull and position 1, matching the NOT NULL column declared as PRIMARY
        // KEY(`userId`) in the CREATE statement.
        _columnsUserInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false because the token column has no NOT NULL clause. Adding NOT NULL on
        // only one side, in the SQL or here, makes the two descriptions differ.
        _columnsUserInfo.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userSex", new TableInfo.Column("userSex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userBirthday", new TableInfo.Column("userBirthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userHeight and userWeight are nullable INTEGERs, while userTargetWeight just below is
        // NOT NULL. That split has to match the CREATE statement flag for flag.
        _columnsUserInfo.put("userHeight", new TableInfo.Column("userHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userWeight", new TableInfo.Column("userWeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userTargetWeight", new TableInfo.Column("userTargetWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("stepWidth", new TableInfo.Column("stepWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userArea", new TableInfo.Column("userArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userSignature", new TableInfo.Column("userSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userVo2max", new TableInfo.Column("userVo2max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userLtHeartRate", new TableInfo.Column("userLtHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userLtSpeed", new TableInfo.Column("userLtSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userPlatForm", new TableInfo.Column("userPlatForm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userPhonePush", new TableInfo.Column("userPhonePush", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userMessagePush", new TableInfo.Column("userMessagePush", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userWechatPush", new TableInfo.Column("userWechatPush", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userQqPush", new TableInfo.Column("userQqPush", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userUpdateTime", new TableInfo.Column("userUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userCreateTime", new TableInfo.Column("userCreateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("lgType", new TableInfo.Column("lgType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userTargetSportStrength", new TableInfo.Column("userTargetSportStrength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("dailyTargetStep", new TableInfo.Column("dailyTargetStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("dailyTargetCost", new TableInfo.Column("dailyTargetCost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("currentUser", new TableInfo.Column("currentUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // qq and wechat are plain nullable TEXT columns. Their names carry no special handling
        // here.
        _columnsUserInfo.put("qq", new TableInfo.Column("qq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("wechat", new TableInfo.Column("wechat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Ten heart-rate range bounds follow, a Min and Max for each of the suffixes 0 to 4, and
        // all of them are INTEGER NOT NULL.
        _columnsUserInfo.put("userHeartRateRage0Min", new TableInfo.Column("userHeartRateRage0Min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage0Max", new TableInfo.Column("userHeartRateRage0Max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage1Min", new TableInfo.Column("userHeartRateRage1Min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage1Max", new TableInfo.Column("userHeartRateRage1Max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage2Min", new TableInfo.Column("userHeartRateRage2Min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage2Max", new TableInfo.Column("userHeartRateRage2Max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage3Min", new TableInfo.Column("userHeartRateRage3Min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage3Max", new TableInfo.Column("userHeartRateRage3Max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage4Min", new TableInfo.Column("userHeartRateRage4Min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userHeartRateRage4Max", new TableInfo.Column("userHeartRateRage4Max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userWeightFloat is the one REAL column in user_info and is nullable, matching
        // `userWeightFloat` REAL in the CREATE statement.
        _columnsUserInfo.put("userWeightFloat", new TableInfo.Column("userWeightFloat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set. The CREATE statements define no CREATE INDEX for user_info, and the
        // same holds for every table after watch_device.
        final Set<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(connection, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          // On a mismatch, user_info is reported only after watch_device has already passed,
          // because the blocks run in order.
          return new RoomOpenDelegate.ValidationResult(false, "user_info(com.velretra.beidou.watch.data.model.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Capacity 61 equals the number of home_data columns put below.
        final Map<String, TableInfo.Column> _columnsHomeData = new HashMap<String, TableInfo.Column>(61);
        // date is nullable TEXT here and is not part of the key, unlike in the two health tables,
        // where a column with the same name is the primary key.
        _columnsHomeData.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("sportDistance", new TableInfo.Column("sportDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("latestSynchronizationTime", new TableInfo.Column("latestSynchronizationTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("latestSportTime", new TableInfo.Column("latestSportTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("calorie", new TableInfo.Column("calorie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("heartRataList", new TableInfo.Column("heartRataList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has notNull set to true and position 0: the column is required but, unlike in
        // watch_device, it is not the key.
        _columnsHomeData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userId has position 1, which makes it the sole primary key of home_data, matching
        // PRIMARY KEY(`userId`).
        _columnsHomeData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("maxSportStep", new TableInfo.Column("maxSportStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("maxSportEnergy", new TableInfo.Column("maxSportEnergy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("sportCalorie", new TableInfo.Column("sportCalorie", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("measureLt", new TableInfo.Column("measureLt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("measureLtHeartRate", new TableInfo.Column("measureLtHeartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("measureVo2max", new TableInfo.Column("measureVo2max", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // todaySportData and recentlySport are the TEXT NOT NULL columns of home_data, so both
        // must be present on every row.
        _columnsHomeData.put("todaySportData", new TableInfo.Column("todaySportData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("recentlySport", new TableInfo.Column("recentlySport", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare word index. Backticks matter only in SQL text, not in these Java
        // strings.
        _columnsHomeData.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("subIndex", new TableInfo.Column("subIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Every column from userPlanId to the end of home_data is nullable. None of them carry NOT
        // NULL in the CREATE statement, so each entry passes false.
        _columnsHomeData.put("userPlanId", new TableInfo.Column("userPlanId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("last_activity_index", new TableInfo.Column("last_activity_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("planDescribe", new TableInfo.Column("planDescribe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("userPlanCreateTime", new TableInfo.Column("userPlanCreateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("user_sport_plan_userid", new TableInfo.Column("user_sport_plan_userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("cycle", new TableInfo.Column("cycle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("remind", new TableInfo.Column("remind", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("planBegin", new TableInfo.Column("planBegin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("mileageProgress", new TableInfo.Column("mileageProgress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("conduct", new TableInfo.Column("conduct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("planId", new TableInfo.Column("planId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("timeProgress", new TableInfo.Column("timeProgress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("mileage", new TableInfo.Column("mileage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("lastDate", new TableInfo.Column("lastDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_date", new TableInfo.Column("today_plan_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_week", new TableInfo.Column("today_plan_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_skill", new TableInfo.Column("today_plan_skill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_targetDistance", new TableInfo.Column("today_plan_targetDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_targetMin", new TableInfo.Column("today_plan_targetMin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_targetCalory", new TableInfo.Column("today_plan_targetCalory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_targetPaceMax", new TableInfo.Column("today_plan_targetPaceMax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_targetPaceMin", new TableInfo.Column("today_plan_targetPaceMin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_type", new TableInfo.Column("today_plan_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("today_plan_content", new TableInfo.Column("today_plan_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("completeState", new TableInfo.Column("completeState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("tomorrow_plan_date", new TableInfo.Column("tomorrow_plan_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("tomorrow_plan_week", new TableInfo.Column("tomorrow_plan_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("tomorrow_plan_skill", new TableInfo.Column("tomorrow_plan_skill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("tomorrow_plan_type", new TableInfo.Column("tomorrow_plan_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("tomorrow_plan_content", new TableInfo.Column("tomorrow_plan_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("frequencyTotal", new TableInfo.Column("frequencyTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("calorieTotal", new TableInfo.Column("calorieTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // durationTotal and distanceTotal are REAL, like duration and distance near the top, but
        // nullable where those are NOT NULL.
        _columnsHomeData.put("durationTotal", new TableInfo.Column("durationTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("distanceTotal", new TableInfo.Column("distanceTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHomeData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHomeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeData = new TableInfo("home_data", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
        final TableInfo _existingHomeData = TableInfo.read(connection, "home_data");
        if (!_infoHomeData.equals(_existingHomeData)) {
          // The mismatch report for home_data, reached only after watch_device and user_info have
          // matched.
          return new RoomOpenDelegate.ValidationResult(false, "home_data(com.velretra.beidou.watch.data.model.HomeBasicData).\n"
                  + " Expected:\n" + _infoHomeData + "\n"
                  + " Found:\n" + _existingHomeData);
        }
        // Capacity 12 equals the number of sport_plan columns.
        final Map<String, TableInfo.Column> _columnsSportPlan = new HashMap<String, TableInfo.Column>(12);
        _columnsSportPlan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has position 1, making it the primary key. It is listed second, which shows that key
        // position is independent of where a column sits in the list.
        _columnsSportPlan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("beginTime", new TableInfo.Column("beginTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("isNotify", new TableInfo.Column("isNotify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("notifyTime", new TableInfo.Column("notifyTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("needUpload", new TableInfo.Column("needUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("userPlanId", new TableInfo.Column("userPlanId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("last_activity_index", new TableInfo.Column("last_activity_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("timeProgress", new TableInfo.Column("timeProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportPlan.put("mileage", new TableInfo.Column("mileage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lastDate is the only entry with notNull set to false in this table, matching the one
        // column without NOT NULL.
        _columnsSportPlan.put("lastDate", new TableInfo.Column("lastDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSportPlan = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSportPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportPlan = new TableInfo("sport_plan", _columnsSportPlan, _foreignKeysSportPlan, _indicesSportPlan);
        final TableInfo _existingSportPlan = TableInfo.read(connection, "sport_plan");
        if (!_infoSportPlan.equals(_existingSportPlan)) {
          // The mismatch report for sport_plan.
          return new RoomOpenDelegate.ValidationResult(false, "sport_plan(com.velretra.beidou.watch.data.model.SportPlanSyncInfo).\n"
                  + " Expected:\n" + _infoSportPlan + "\n"
                  + " Found:\n" + _existingSportPlan);
        }
        // Capacity 163 equals the number of sport_data columns put below, the widest table here. A
        // column added to the CREATE statement needs a matching put here, or validation fails.
        final Map<String, TableInfo.Column> _columnsSportData = new HashMap<String, TableInfo.Column>(163);
        _columnsSportData.put("activityIndex", new TableInfo.Column("activityIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sportType", new TableInfo.Column("sportType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // watchMac is nullable, but watchName, on the next line, is NOT NULL. The two flags are
        // checked independently.
        _columnsSportData.put("watchMac", new TableInfo.Column("watchMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("watchName", new TableInfo.Column("watchName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("startSportTime", new TableInfo.Column("startSportTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("endSportTime", new TableInfo.Column("endSportTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsDistance", new TableInfo.Column("lapsDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("actTime", new TableInfo.Column("actTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgSpeed", new TableInfo.Column("avgSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxSpeed", new TableInfo.Column("maxSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgStride", new TableInfo.Column("avgStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("stamina", new TableInfo.Column("stamina", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("stageNumber", new TableInfo.Column("stageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgHeartrate", new TableInfo.Column("avgHeartrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxHeartrate", new TableInfo.Column("maxHeartrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("aerobicEffect", new TableInfo.Column("aerobicEffect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("anaerobicEffect", new TableInfo.Column("anaerobicEffect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // heartrateRangeData is TEXT NOT NULL, while heartrateRangeZoneData, on the next line, is
        // nullable, matching the CREATE statement.
        _columnsSportData.put("heartrateRangeData", new TableInfo.Column("heartrateRangeData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("heartrateRangeZoneData", new TableInfo.Column("heartrateRangeZoneData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("totalNumber", new TableInfo.Column("totalNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("powerGroupNum", new TableInfo.Column("powerGroupNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("powerCountNum", new TableInfo.Column("powerCountNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("recoveryTime", new TableInfo.Column("recoveryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sportEffect", new TableInfo.Column("sportEffect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("heartrateRecovery", new TableInfo.Column("heartrateRecovery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("upHeight", new TableInfo.Column("upHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("downHeight", new TableInfo.Column("downHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgCadence", new TableInfo.Column("avgCadence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgSwolf", new TableInfo.Column("avgSwolf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("strokeCount", new TableInfo.Column("strokeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("poseRecognise", new TableInfo.Column("poseRecognise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgStrokeFrequency", new TableInfo.Column("avgStrokeFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minHeartrate", new TableInfo.Column("minHeartrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxHeight", new TableInfo.Column("maxHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minHeight", new TableInfo.Column("minHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgHeight", new TableInfo.Column("avgHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxStride", new TableInfo.Column("maxStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minStride", new TableInfo.Column("minStride", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxCadence", new TableInfo.Column("maxCadence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minCadence", new TableInfo.Column("minCadence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxSwolf", new TableInfo.Column("maxSwolf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxStrokeFrequency", new TableInfo.Column("maxStrokeFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("swimTripNum", new TableInfo.Column("swimTripNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsNum", new TableInfo.Column("lapsNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxFrequency", new TableInfo.Column("maxFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minFrequency", new TableInfo.Column("minFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgFrequency", new TableInfo.Column("avgFrequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The slope and vertical measures are REAL NOT NULL. Stored as INTEGER they would fail the
        // affinity comparison even if the values fit.
        _columnsSportData.put("avgSlope", new TableInfo.Column("avgSlope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxSlope", new TableInfo.Column("maxSlope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minSlope", new TableInfo.Column("minSlope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgVertical", new TableInfo.Column("avgVertical", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxVertical", new TableInfo.Column("maxVertical", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minVertical", new TableInfo.Column("minVertical", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("slopeData", new TableInfo.Column("slopeData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("verticalData", new TableInfo.Column("verticalData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("stepData", new TableInfo.Column("stepData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("heartrateData", new TableInfo.Column("heartrateData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("pressureData", new TableInfo.Column("pressureData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("gpsData", new TableInfo.Column("gpsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("distanceData", new TableInfo.Column("distanceData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("calorieData", new TableInfo.Column("calorieData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("speedData", new TableInfo.Column("speedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsGpsData", new TableInfo.Column("lapsGpsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsData", new TableInfo.Column("lapsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsDistanceData", new TableInfo.Column("lapsDistanceData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsCountNum", new TableInfo.Column("lapsCountNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsWeight", new TableInfo.Column("lapsWeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsFrequency", new TableInfo.Column("lapsFrequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsSwimStroke", new TableInfo.Column("lapsSwimStroke", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsPace", new TableInfo.Column("lapsPace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsSwolf", new TableInfo.Column("lapsSwolf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("pauseTimeData", new TableInfo.Column("pauseTimeData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("synchronizeTime", new TableInfo.Column("synchronizeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("activityType", new TableInfo.Column("activityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // timeStamp has position 1 and is the only key column. That is why sport_data rows are
        // unique by timeStamp rather than by id.
        _columnsSportData.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("belongTriathlonKey", new TableInfo.Column("belongTriathlonKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("belongOutdoorClimbingKey", new TableInfo.Column("belongOutdoorClimbingKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("subIndex", new TableInfo.Column("subIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("watchVersion", new TableInfo.Column("watchVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgPace", new TableInfo.Column("avgPace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("fallCount", new TableInfo.Column("fallCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("pressure", new TableInfo.Column("pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxPressure", new TableInfo.Column("maxPressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minPressure", new TableInfo.Column("minPressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxStrokeCount", new TableInfo.Column("maxStrokeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("optimalSpeed", new TableInfo.Column("optimalSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("oxygenIntake", new TableInfo.Column("oxygenIntake", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("restTime", new TableInfo.Column("restTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("temperature", new TableInfo.Column("temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("totalLine", new TableInfo.Column("totalLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("ropeDistance", new TableInfo.Column("ropeDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has position 0 here, so it is not a key, even though it is required.
        _columnsSportData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("difficultyDegree", new TableInfo.Column("difficultyDegree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("outClimbLapState", new TableInfo.Column("outClimbLapState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("respiratoryRate", new TableInfo.Column("respiratoryRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("respiratoryRateAvg", new TableInfo.Column("respiratoryRateAvg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("respiratoryRateMax", new TableInfo.Column("respiratoryRateMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("respiratoryRateMin", new TableInfo.Column("respiratoryRateMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("floorCount", new TableInfo.Column("floorCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsClimb", new TableInfo.Column("lapsClimb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsComplete", new TableInfo.Column("lapsComplete", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsDifficulty", new TableInfo.Column("lapsDifficulty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsFall", new TableInfo.Column("lapsFall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsHeight", new TableInfo.Column("lapsHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsRopeDistance", new TableInfo.Column("lapsRopeDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsStage", new TableInfo.Column("lapsStage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsState", new TableInfo.Column("lapsState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("lapsId", new TableInfo.Column("lapsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxHard", new TableInfo.Column("maxHard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("temperatureData", new TableInfo.Column("temperatureData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("touchdownTime", new TableInfo.Column("touchdownTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("verticalAmplitudeData", new TableInfo.Column("verticalAmplitudeData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("transTime1", new TableInfo.Column("transTime1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("transTime2", new TableInfo.Column("transTime2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("aiAnalysis", new TableInfo.Column("aiAnalysis", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("did3d", new TableInfo.Column("did3d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("dropVal", new TableInfo.Column("dropVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("startVal", new TableInfo.Column("startVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("endVal", new TableInfo.Column("endVal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("hrValCnt", new TableInfo.Column("hrValCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("resultLvl", new TableInfo.Column("resultLvl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("scorePercent", new TableInfo.Column("scorePercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sampleTimeCommon", new TableInfo.Column("sampleTimeCommon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sampleTimeFallGrad", new TableInfo.Column("sampleTimeFallGrad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sampleTimeGps", new TableInfo.Column("sampleTimeGps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sampleTimeSpeed", new TableInfo.Column("sampleTimeSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sampleTimeStep", new TableInfo.Column("sampleTimeStep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sportAdvise", new TableInfo.Column("sportAdvise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("trainLoad", new TableInfo.Column("trainLoad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("hrVal", new TableInfo.Column("hrVal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("weatherStr", new TableInfo.Column("weatherStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("gpsIndexData", new TableInfo.Column("gpsIndexData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From maxAltitude through intervalTrain every entry is nullable, REAL or INTEGER as
        // declared. maxSpeedKm, further down, breaks this run as INTEGER NOT NULL.
        _columnsSportData.put("maxAltitude", new TableInfo.Column("maxAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("minAltitude", new TableInfo.Column("minAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgAltitude", new TableInfo.Column("avgAltitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgMoveSpeed", new TableInfo.Column("avgMoveSpeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("avgPower", new TableInfo.Column("avgPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxPower", new TableInfo.Column("maxPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("fatConsume", new TableInfo.Column("fatConsume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("carbConsume", new TableInfo.Column("carbConsume", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sweatLoss", new TableInfo.Column("sweatLoss", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("maxVo", new TableInfo.Column("maxVo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("startStamina", new TableInfo.Column("startStamina", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("endStamina", new TableInfo.Column("endStamina", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("loadNumMax", new TableInfo.Column("loadNumMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("swimPoolLen", new TableInfo.Column("swimPoolLen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("intervalTrain", new TableInfo.Column("intervalTrain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("sportHeadVersion", new TableInfo.Column("sportHeadVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // maxSpeedKm is the last NOT NULL column of sport_data. The two TEXT columns after it are
        // nullable.
        _columnsSportData.put("maxSpeedKm", new TableInfo.Column("maxSpeedKm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportData.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSportData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSportData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportData = new TableInfo("sport_data", _columnsSportData, _foreignKeysSportData, _indicesSportData);
        final TableInfo _existingSportData = TableInfo.read(connection, "sport_data");
        if (!_infoSportData.equals(_existingSportData)) {
          // The mismatch report for sport_data. With 163 columns the expected and found text is
          // long, and one flag difference is enough to produce it.
          return new RoomOpenDelegate.ValidationResult(false, "sport_data(com.velretra.beidou.watch.data.model.SportData).\n"
                  + " Expected:\n" + _infoSportData + "\n"
                  + " Found:\n" + _existingSportData);
        }
        // Capacity 24 equals the number of sport_triathlon_data columns.
        final Map<String, TableInfo.Column> _columnsSportTriathlonData = new HashMap<String, TableInfo.Column>(24);
        _columnsSportTriathlonData.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("totalDistance", new TableInfo.Column("totalDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // swimId is nullable INTEGER, like firstSwitchId, rideId, secondSwitchId and runId below
        // it.
        _columnsSportTriathlonData.put("swimId", new TableInfo.Column("swimId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // swimStartTimestamp has position 1, so it is the sole key, matching PRIMARY
        // KEY(`swimStartTimestamp`).
        _columnsSportTriathlonData.put("swimStartTimestamp", new TableInfo.Column("swimStartTimestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("swimStartTime", new TableInfo.Column("swimStartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("swimEndTime", new TableInfo.Column("swimEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("swimDuration", new TableInfo.Column("swimDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("swimDistance", new TableInfo.Column("swimDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("firstSwitchId", new TableInfo.Column("firstSwitchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("rideId", new TableInfo.Column("rideId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("rideStartTime", new TableInfo.Column("rideStartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("rideEndTime", new TableInfo.Column("rideEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("rideDuration", new TableInfo.Column("rideDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("rideDistance", new TableInfo.Column("rideDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("secondSwitchId", new TableInfo.Column("secondSwitchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("runId", new TableInfo.Column("runId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("runStartTime", new TableInfo.Column("runStartTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("runEndTime", new TableInfo.Column("runEndTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("runDuration", new TableInfo.Column("runDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("runDistance", new TableInfo.Column("runDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syncTag and uploadTag are INTEGER NOT NULL, here as in the climbing table.
        _columnsSportTriathlonData.put("syncTag", new TableInfo.Column("syncTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("uploadTag", new TableInfo.Column("uploadTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportTriathlonData.put("watchName", new TableInfo.Column("watchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSportTriathlonData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSportTriathlonData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportTriathlonData = new TableInfo("sport_triathlon_data", _columnsSportTriathlonData, _foreignKeysSportTriathlonData, _indicesSportTriathlonData);
        final TableInfo _existingSportTriathlonData = TableInfo.read(connection, "sport_triathlon_data");
        if (!_infoSportTriathlonData.equals(_existingSportTriathlonData)) {
          // The mismatch report for sport_triathlon_data.
          return new RoomOpenDelegate.ValidationResult(false, "sport_triathlon_data(com.velretra.beidou.watch.data.model.SportTriathlonData).\n"
                  + " Expected:\n" + _infoSportTriathlonData + "\n"
                  + " Found:\n" + _existingSportTriathlonData);
        }
        // Capacity 41 equals the number of sport_outdoor_climbing_data columns.
        final Map<String, TableInfo.Column> _columnsSportOutdoorClimbingData = new HashMap<String, TableInfo.Column>(41);
        // startTimestamp is the first column and has key position 1.
        _columnsSportOutdoorClimbingData.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("actTime", new TableInfo.Column("actTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("avgHeartrate", new TableInfo.Column("avgHeartrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("avgHeight", new TableInfo.Column("avgHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("downHeight", new TableInfo.Column("downHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // endSportTime is nullable here but NOT NULL in sport_data. Each TableInfo is compared
        // only against its own table, so same-named columns need not agree.
        _columnsSportOutdoorClimbingData.put("endSportTime", new TableInfo.Column("endSportTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("gpsData", new TableInfo.Column("gpsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("heartrateRangeData", new TableInfo.Column("heartrateRangeData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("heartrateRangeZoneData", new TableInfo.Column("heartrateRangeZoneData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is required but has position 0, so it is not the key.
        _columnsSportOutdoorClimbingData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("watchMac", new TableInfo.Column("watchMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("maxHeartrate", new TableInfo.Column("maxHeartrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("maxHeight", new TableInfo.Column("maxHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("minHeartrate", new TableInfo.Column("minHeartrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("minHeight", new TableInfo.Column("minHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("ropeDistance", new TableInfo.Column("ropeDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("sportType", new TableInfo.Column("sportType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("startSportTime", new TableInfo.Column("startSportTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("upHeight", new TableInfo.Column("upHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("watchName", new TableInfo.Column("watchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("difficultyDegree", new TableInfo.Column("difficultyDegree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syncTag and uploadTag must be present on every climbing row.
        _columnsSportOutdoorClimbingData.put("syncTag", new TableInfo.Column("syncTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("uploadTag", new TableInfo.Column("uploadTag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("deleteTime", new TableInfo.Column("deleteTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("district", new TableInfo.Column("district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("heartrateData", new TableInfo.Column("heartrateData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsData", new TableInfo.Column("lapsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsDistanceData", new TableInfo.Column("lapsDistanceData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsId", new TableInfo.Column("lapsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsStage", new TableInfo.Column("lapsStage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsState", new TableInfo.Column("lapsState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("maxHard", new TableInfo.Column("maxHard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("pressureData", new TableInfo.Column("pressureData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsDifficulty", new TableInfo.Column("lapsDifficulty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSportOutdoorClimbingData.put("lapsRopeDistance", new TableInfo.Column("lapsRopeDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSportOutdoorClimbingData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSportOutdoorClimbingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportOutdoorClimbingData = new TableInfo("sport_outdoor_climbing_data", _columnsSportOutdoorClimbingData, _foreignKeysSportOutdoorClimbingData, _indicesSportOutdoorClimbingData);
        final TableInfo _existingSportOutdoorClimbingData = TableInfo.read(connection, "sport_outdoor_climbing_data");
        if (!_infoSportOutdoorClimbingData.equals(_existingSportOutdoorClimbingData)) {
          // The mismatch report for sport_outdoor_climbing_data.
          return new RoomOpenDelegate.ValidationResult(false, "sport_outdoor_climbing_data(com.velretra.beidou.watch.data.model.SportOutdoorClimbingData).\n"
                  + " Expected:\n" + _infoSportOutdoorClimbingData + "\n"
                  + " Found:\n" + _existingSportOutdoorClimbingData);
        }
        // Capacity 8 equals the number of message columns.
        final Map<String, TableInfo.Column> _columnsPushMessageDataNew = new HashMap<String, TableInfo.Column>(8);
        _columnsPushMessageDataNew.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushMessageDataNew.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has position 1 and is the key. It is the only column besides isRead that is NOT NULL.
        _columnsPushMessageDataNew.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushMessageDataNew.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushMessageDataNew.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushMessageDataNew.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushMessageDataNew.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead is INTEGER NOT NULL, so every stored message carries a read flag.
        _columnsPushMessageDataNew.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPushMessageDataNew = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPushMessageDataNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushMessageDataNew = new TableInfo("push_message_data_new", _columnsPushMessageDataNew, _foreignKeysPushMessageDataNew, _indicesPushMessageDataNew);
        final TableInfo _existingPushMessageDataNew = TableInfo.read(connection, "push_message_data_new");
        if (!_infoPushMessageDataNew.equals(_existingPushMessageDataNew)) {
          // The mismatch report for push_message_data_new.
          return new RoomOpenDelegate.ValidationResult(false, "push_message_data_new(com.velretra.beidou.watch.data.model.msg.GetuiPersonal).\n"
                  + " Expected:\n" + _infoPushMessageDataNew + "\n"
                  + " Found:\n" + _existingPushMessageDataNew);
        }
        // Capacity 38 equals the number of health_body_data columns.
        final Map<String, TableInfo.Column> _columnsHealthBodyData = new HashMap<String, TableInfo.Column>(38);
        // date is TEXT NOT NULL with position 1. Rows are unique by the exact date string.
        _columnsHealthBodyData.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrData", new TableInfo.Column("hrData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrDataYtd", new TableInfo.Column("hrDataYtd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrMax", new TableInfo.Column("hrMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrMin", new TableInfo.Column("hrMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrAvg", new TableInfo.Column("hrAvg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrBasic", new TableInfo.Column("hrBasic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("hrCurrent", new TableInfo.Column("hrCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("forecast5", new TableInfo.Column("forecast5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("forecast10", new TableInfo.Column("forecast10", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("forecastHalfMarathon", new TableInfo.Column("forecastHalfMarathon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("forecastMarathon", new TableInfo.Column("forecastMarathon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureData", new TableInfo.Column("pressureData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureMax", new TableInfo.Column("pressureMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureMin", new TableInfo.Column("pressureMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureAvg", new TableInfo.Column("pressureAvg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureCurrent", new TableInfo.Column("pressureCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four pressure ratio columns are REAL NOT NULL, while the pressure max, min, avg and
        // current values above them are INTEGER.
        _columnsHealthBodyData.put("pressureRelaxRatio", new TableInfo.Column("pressureRelaxRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureNormalRatio", new TableInfo.Column("pressureNormalRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureMildRatio", new TableInfo.Column("pressureMildRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("pressureHighRatio", new TableInfo.Column("pressureHighRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosData", new TableInfo.Column("bosData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosMax", new TableInfo.Column("bosMax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosMin", new TableInfo.Column("bosMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosAvg", new TableInfo.Column("bosAvg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosCurrent", new TableInfo.Column("bosCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosNormalRatio", new TableInfo.Column("bosNormalRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosMildRatio", new TableInfo.Column("bosMildRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("bosServerRatio", new TableInfo.Column("bosServerRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("fitnessAge", new TableInfo.Column("fitnessAge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("staminaLevel", new TableInfo.Column("staminaLevel", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("staminaLevelAerobic", new TableInfo.Column("staminaLevelAerobic", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("staminaLevelAnaerobic", new TableInfo.Column("staminaLevelAnaerobic", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("trainingLoad", new TableInfo.Column("trainingLoad", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("trainingStatus", new TableInfo.Column("trainingStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // vo2max and lactatePace are REAL, but lactateHr is INTEGER. All three are NOT NULL.
        _columnsHealthBodyData.put("vo2max", new TableInfo.Column("vo2max", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("lactatePace", new TableInfo.Column("lactatePace", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthBodyData.put("lactateHr", new TableInfo.Column("lactateHr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHealthBodyData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHealthBodyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthBodyData = new TableInfo("health_body_data", _columnsHealthBodyData, _foreignKeysHealthBodyData, _indicesHealthBodyData);
        final TableInfo _existingHealthBodyData = TableInfo.read(connection, "health_body_data");
        if (!_infoHealthBodyData.equals(_existingHealthBodyData)) {
          // The mismatch report for health_body_data.
          return new RoomOpenDelegate.ValidationResult(false, "health_body_data(com.velretra.beidou.watch.ble.model.HealthBodyData).\n"
                  + " Expected:\n" + _infoHealthBodyData + "\n"
                  + " Found:\n" + _existingHealthBodyData);
        }
        // Capacity 18 equals the number of health_sleep_data columns.
        final Map<String, TableInfo.Column> _columnsHealthSleepData = new HashMap<String, TableInfo.Column>(18);
        // date is the TEXT primary key, as in health_body_data.
        _columnsHealthSleepData.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("startTs", new TableInfo.Column("startTs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("endTs", new TableInfo.Column("endTs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("stages", new TableInfo.Column("stages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From waso through wakeRatio every entry is REAL NOT NULL, matching the block of REAL NOT
        // NULL columns in the CREATE statement.
        _columnsHealthSleepData.put("waso", new TableInfo.Column("waso", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("sleepPeriod", new TableInfo.Column("sleepPeriod", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("totalSleepTime", new TableInfo.Column("totalSleepTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("efficiency", new TableInfo.Column("efficiency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("deepNumMinutes", new TableInfo.Column("deepNumMinutes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("deepRatio", new TableInfo.Column("deepRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("lightNumMinutes", new TableInfo.Column("lightNumMinutes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("lightRatio", new TableInfo.Column("lightRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("remNumMinutes", new TableInfo.Column("remNumMinutes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("remRatio", new TableInfo.Column("remRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("wakeNumMinutes", new TableInfo.Column("wakeNumMinutes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSleepData.put("wakeRatio", new TableInfo.Column("wakeRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // shortSleep is nullable TEXT and is the last of the four nullable columns of this table.
        _columnsHealthSleepData.put("shortSleep", new TableInfo.Column("shortSleep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHealthSleepData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHealthSleepData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthSleepData = new TableInfo("health_sleep_data", _columnsHealthSleepData, _foreignKeysHealthSleepData, _indicesHealthSleepData);
        final TableInfo _existingHealthSleepData = TableInfo.read(connection, "health_sleep_data");
        if (!_infoHealthSleepData.equals(_existingHealthSleepData)) {
          // The mismatch report for the last table checked.
          return new RoomOpenDelegate.ValidationResult(false, "health_sleep_data(com.velretra.beidou.watch.data.model.SleepResultData).\n"
                  + " Expected:\n" + _infoHealthSleepData + "\n"
                  + " Found:\n" + _existingHealthSleepData);
        }
        // Reached only when all ten comparisons matched. A true result with a null message lets
        // the open continue.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // Returned to the base class, which calls the delegate's methods during opening.
    return _openDelegate;
  }

  // Builds the tracker that records which tables changed, so that observers of those tables can be
  // notified.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // An empty shadow-table map, since no table here is a full-text-search table with shadow
    // tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // An empty view map, since the schema defines no views that depend on tables.
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The ten names are the tables whose writes the tracker watches, in the same order as
    // createAllTables. Writes to a table left out of this list would not reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "watch_device","user_info","home_data","sport_plan","sport_data","sport_triathlon_data","sport_outdoor_climbing_data","push_message_data_new","health_body_data","health_sleep_data");
  }

  // Deletes all rows from the ten tables but keeps the tables themselves and the master row. The
  // false argument tells performClear there are no foreign keys to deal with, which is consistent
  // with the empty foreign-key sets in onValidateSchema.
  @Override
  public void clearAllTables() {
    super.performClear(false, "watch_device","user_info","home_data","sport_plan","sport_data","sport_triathlon_data","sport_outdoor_climbing_data","push_message_data_new","health_body_data","health_sleep_data");
  }

  // Maps each DAO interface to the converter classes that its implementation reports. The library
  // looks up converters supplied to it against this map.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map on each call, filled with eight entries, one per DAO type that has a getter
    // below.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each getRequiredConverters is a static call, so no DAO instance is created to answer it.
    _typeConvertersMap.put(BLEDeviceDao.class, BLEDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushMessageDao.class, PushMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportDataDao.class, SportDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SportTriathlonDataDao.class, SportTriathlonDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutDoorClimbingDao.class, OutDoorClimbingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HealthBodyDataDao.class, HealthBodyDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDataDao.class, SleepDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set, so no auto-migration spec classes are expected to be supplied.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list regardless of the map passed in, so the library runs no automatic
  // migrations for this database.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the device DAO, creating it on first use. For example, if two threads call this at the
  // same time while the field is null, both skip the fast path, but only the first one to get the
  // lock constructs the DAO; the second finds it set and returns the same object.
  @Override
  public BLEDeviceDao getBLEDeviceDao() {
    // The fast path: once the field is set, calls return without taking any lock.
    if (_bLEDeviceDao != null) {
      return _bLEDeviceDao;
    } else {
      // Locks on this database instance. All eight getters share this monitor, so first-time
      // creation of different DAOs is briefly serialized.
      synchronized(this) {
        // The second null check is needed because another thread may have created the DAO between
        // the unlocked read and getting the lock.
        if(_bLEDeviceDao == null) {
          // Passes this database, so the DAO's queries run through it and its tracker.
          _bLEDeviceDao = new BLEDeviceDao_Impl(this);
        }
        // Returned while still holding the lock, so the caller gets the value this thread either
        // wrote or found.
        return _bLEDeviceDao;
      }
    }
  }

  // Lazily creates the message DAO with the same two-step null check as getBLEDeviceDao. The
  // method name differs from the interface name, and overriding code must keep it.
  @Override
  public PushMessageDao getPushMessageDataDao() {
    if (_pushMessageDao != null) {
      return _pushMessageDao;
    } else {
      synchronized(this) {
        // The check under the lock keeps two first callers from building two message DAOs.
        if(_pushMessageDao == null) {
          _pushMessageDao = new PushMessageDao_Impl(this);
        }
        return _pushMessageDao;
      }
    }
  }

  // Lazily creates the user DAO. Once it is set, every call returns the same instance without
  // locking.
  @Override
  public UserInfoDao getUserInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared monitor before constructing.
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  // Lazily creates the sport-data DAO, sharing the database instance with the other DAOs.
  @Override
  public SportDataDao getSportDataDao() {
    if (_sportDataDao != null) {
      return _sportDataDao;
    } else {
      synchronized(this) {
        // The second check, made after taking the lock, means at most one SportDataDao_Impl is
        // constructed per database instance.
        if(_sportDataDao == null) {
          _sportDataDao = new SportDataDao_Impl(this);
        }
        return _sportDataDao;
      }
    }
  }

  // Lazily creates the triathlon DAO on the first call.
  @Override
  public SportTriathlonDataDao getSportTriathlonDataDao() {
    if (_sportTriathlonDataDao != null) {
      return _sportTriathlonDataDao;
    } else {
      synchronized(this) {
        // The null check under the lock keeps construction to a single instance.
        if(_sportTriathlonDataDao == null) {
          _sportTriathlonDataDao = new SportTriathlonDataDao_Impl(this);
        }
        return _sportTriathlonDataDao;
      }
    }
  }

  // Lazily creates the climbing DAO. The getter name says SportOutDoorClimbing while the type is
  // OutDoorClimbingDao.
  @Override
  public OutDoorClimbingDao getSportOutDoorClimbingDao() {
    if (_outDoorClimbingDao != null) {
      return _outDoorClimbingDao;
    } else {
      synchronized(this) {
        // This check under the lock ensures one instance even when first calls race.
        if(_outDoorClimbingDao == null) {
          _outDoorClimbingDao = new OutDoorClimbingDao_Impl(this);
        }
        return _outDoorClimbingDao;
      }
    }
  }

  // Lazily creates the body-data DAO on the first call.
  @Override
  public HealthBodyDataDao getHealthBodyDataDao() {
    if (_healthBodyDataDao != null) {
      return _healthBodyDataDao;
    } else {
      synchronized(this) {
        // Rechecked after taking the lock, since another thread may have filled the field in the
        // meantime.
        if(_healthBodyDataDao == null) {
          _healthBodyDataDao = new HealthBodyDataDao_Impl(this);
        }
        return _healthBodyDataDao;
      }
    }
  }

  // Lazily creates the sleep DAO. The getter name says HealthSleepData while the type is
  // SleepDataDao.
  @Override
  public SleepDataDao getHealthSleepDataDao() {
    if (_sleepDataDao != null) {
      return _sleepDataDao;
    } else {
      synchronized(this) {
        // The last of the eight lazy checks. Like the others, it constructs the DAO only if the
        // field is still null under the lock.
        if(_sleepDataDao == null) {
          _sleepDataDao = new SleepDataDao_Impl(this);
        }
        return _sleepDataDao;
      }
    }
  }
}
