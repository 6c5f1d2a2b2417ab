/*
 * Stores SportData records in the sport_data table and reads them back through Room's SQLite
 * connection API. The constructor builds three adapters whose SQL text never changes. INSERT and
 * UPDATE fill their value placeholders from one shared binder, while DELETE binds a single
 * timeStamp. Each suspending method hands a lambda to DBUtil.performSuspending: writes run on a
 * writable connection inside a transaction, and reads run on a read-only connection outside one.
 * Full-row queries become SportData through one reader that resolves columns by name, whereas the
 * timestamp listing reads four columns by fixed index into SportDataItem objects.
 */
package com.velretra.beidou.watch.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.data.model.SportData;
import com.velretra.beidou.watch.data.model.SportDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the sport_data table, keyed by timeStamp. Insert, update and the full read map the
 * same 163 columns, so the SQL text, bind positions and name lookups must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportDataDao_Impl implements SportDataDao {
  // Every method passes this database to DBUtil.performSuspending, which supplies the connection.
  // The adapters hold no connection of their own and receive one on each call, so the same adapter
  // object serves every insert, update or delete made through this DAO.
  private final RoomDatabase __db;

  // Used only by insert. Its bind step delegates to __bindSportData, so the number of placeholders
  // in its SQL has to equal the number of positions that method fills.
  private final EntityInsertAdapter<SportData> __insertAdapterOfSportData;

  // Used only by delete. It reads nothing from the entity but getTimeStamp(), so the rest of the
  // SportData passed in has no effect on which rows are removed.
  private final EntityDeleteOrUpdateAdapter<SportData> __deleteAdapterOfSportData;

  // Used only by update. It binds the same 163 values as the insert adapter and then one more, the
  // WHERE key, so its SQL has one placeholder more than the INSERT.
  private final EntityDeleteOrUpdateAdapter<SportData> __updateAdapterOfSportData;

  // The three adapters are anonymous subclasses created once per DAO instance. Each overrides
  // createQuery to give its SQL text and bind to say how a SportData fills that text's
  // placeholders, and the adapter binds before it steps the statement.
  public SportDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSportData = new EntityInsertAdapter<SportData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The interface's plain @Insert aborts on a timeStamp that is already stored.
        return "INSERT OR ABORT INTO `sport_data` (`activityIndex`,`sportType`,`watchMac`,`watchName`,`startSportTime`,`endSportTime`,`lapsDistance`,`actTime`,`stepCount`,`distance`,`calories`,`avgSpeed`,`maxSpeed`,`avgStride`,`stamina`,`stageNumber`,`avgHeartrate`,`maxHeartrate`,`aerobicEffect`,`anaerobicEffect`,`heartrateRangeData`,`heartrateRangeZoneData`,`totalNumber`,`powerGroupNum`,`powerCountNum`,`recoveryTime`,`sportEffect`,`heartrateRecovery`,`upHeight`,`downHeight`,`avgCadence`,`avgSwolf`,`strokeCount`,`poseRecognise`,`avgStrokeFrequency`,`minHeartrate`,`maxHeight`,`minHeight`,`avgHeight`,`maxStride`,`minStride`,`maxCadence`,`minCadence`,`maxSwolf`,`maxStrokeFrequency`,`swimTripNum`,`lapsNum`,`maxFrequency`,`minFrequency`,`avgFrequency`,`avgSlope`,`maxSlope`,`minSlope`,`avgVertical`,`maxVertical`,`minVertical`,`slopeData`,`verticalData`,`stepData`,`heartrateData`,`pressureData`,`gpsData`,`distanceData`,`calorieData`,`speedData`,`lapsGpsData`,`lapsData`,`lapsDistanceData`,`lapsCountNum`,`lapsWeight`,`lapsFrequency`,`lapsSwimStroke`,`lapsPace`,`lapsSwolf`,`pauseTimeData`,`synchronizeTime`,`province`,`city`,`district`,`address`,`activityType`,`timeStamp`,`belongTriathlonKey`,`belongOutdoorClimbingKey`,`subIndex`,`watchVersion`,`avgPace`,`fallCount`,`height`,`pressure`,`maxPressure`,`minPressure`,`maxStrokeCount`,`optimalSpeed`,`oxygenIntake`,`restTime`,`speed`,`state`,`temperature`,`totalLine`,`ropeDistance`,`id`,`difficultyDegree`,`outClimbLapState`,`respiratoryRate`,`respiratoryRateAvg`,`respiratoryRateMax`,`respiratoryRateMin`,`floorCount`,`lapsClimb`,`lapsComplete`,`lapsDifficulty`,`lapsFall`,`lapsHeight`,`lapsRopeDistance`,`lapsStage`,`lapsState`,`lapsId`,`maxHard`,`tableName`,`temperatureData`,`touchdownTime`,`userId`,`verticalAmplitudeData`,`transTime1`,`transTime2`,`aiAnalysis`,`did3d`,`dropVal`,`startVal`,`endVal`,`hrValCnt`,`resultLvl`,`scorePercent`,`sampleTimeCommon`,`sampleTimeFallGrad`,`sampleTimeGps`,`sampleTimeSpeed`,`sampleTimeStep`,`sportAdvise`,`trainLoad`,`hrVal`,`weatherStr`,`gpsIndexData`,`maxAltitude`,`minAltitude`,`avgAltitude`,`avgMoveSpeed`,`avgPower`,`maxPower`,`fatConsume`,`carbConsume`,`sweatLoss`,`maxVo`,`startStamina`,`endStamina`,`loadNumMax`,`swimPoolLen`,`intervalTrain`,`sportHeadVersion`,`maxSpeedKm`,`log`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportData entity) {
        // Fills positions 1 to 163 for the 163 columns named in the INSERT text. The list of
        // names, the count of question marks and the positions used in __bindSportData must agree
        // one to one. A bind index past the last placeholder fails at bind time, while a mere
        // reordering of same-typed values stores them silently under the wrong column names.
        __bindSportData(statement, entity);
      }
    };
    // Deletion matches rows on a key column alone instead of comparing whole entities.
    this.__deleteAdapterOfSportData = new EntityDeleteOrUpdateAdapter<SportData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only timeStamp appears in the WHERE, so every row whose timeStamp equals the entity's is
        // removed. An entity with nothing but timeStamp filled deletes the same rows as a complete
        // one.
        return "DELETE FROM `sport_data` WHERE `timeStamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportData entity) {
        // bindLong takes the full 64-bit timeStamp, so the key is never narrowed on the way in.
        statement.bindLong(1, entity.getTimeStamp());
      }
    };
    // The update adapter shares the insert binder for the SET part, so a field's storage format is
    // identical whether the row was inserted or updated.
    this.__updateAdapterOfSportData = new EntityDeleteOrUpdateAdapter<SportData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites all 163 columns of the matched row, timeStamp among them. __bindSportData puts
        // getTimeStamp() at position 82, and the update binder repeats it at 164 for the WHERE, so
        // the SET value always equals the key that found the row: update can change every other
        // field but never moves a row to a new timeStamp. An entity whose timeStamp is not stored
        // matches nothing, and the statement still succeeds.
        return "UPDATE OR ABORT `sport_data` SET `activityIndex` = ?,`sportType` = ?,`watchMac` = ?,`watchName` = ?,`startSportTime` = ?,`endSportTime` = ?,`lapsDistance` = ?,`actTime` = ?,`stepCount` = ?,`distance` = ?,`calories` = ?,`avgSpeed` = ?,`maxSpeed` = ?,`avgStride` = ?,`stamina` = ?,`stageNumber` = ?,`avgHeartrate` = ?,`maxHeartrate` = ?,`aerobicEffect` = ?,`anaerobicEffect` = ?,`heartrateRangeData` = ?,`heartrateRangeZoneData` = ?,`totalNumber` = ?,`powerGroupNum` = ?,`powerCountNum` = ?,`recoveryTime` = ?,`sportEffect` = ?,`heartrateRecovery` = ?,`upHeight` = ?,`downHeight` = ?,`avgCadence` = ?,`avgSwolf` = ?,`strokeCount` = ?,`poseRecognise` = ?,`avgStrokeFrequency` = ?,`minHeartrate` = ?,`maxHeight` = ?,`minHeight` = ?,`avgHeight` = ?,`maxStride` = ?,`minStride` = ?,`maxCadence` = ?,`minCadence` = ?,`maxSwolf` = ?,`maxStrokeFrequency` = ?,`swimTripNum` = ?,`lapsNum` = ?,`maxFrequency` = ?,`minFrequency` = ?,`avgFrequency` = ?,`avgSlope` = ?,`maxSlope` = ?,`minSlope` = ?,`avgVertical` = ?,`maxVertical` = ?,`minVertical` = ?,`slopeData` = ?,`verticalData` = ?,`stepData` = ?,`heartrateData` = ?,`pressureData` = ?,`gpsData` = ?,`distanceData` = ?,`calorieData` = ?,`speedData` = ?,`lapsGpsData` = ?,`lapsData` = ?,`lapsDistanceData` = ?,`lapsCountNum` = ?,`lapsWeight` = ?,`lapsFrequency` = ?,`lapsSwimStroke` = ?,`lapsPace` = ?,`lapsSwolf` = ?,`pauseTimeData` = ?,`synchronizeTime` = ?,`province` = ?,`city` = ?,`district` = ?,`address` = ?,`activityType` = ?,`timeStamp` = ?,`belongTriathlonKey` = ?,`belongOutdoorClimbingKey` = ?,`subIndex` = ?,`watchVersion` = ?,`avgPace` = ?,`fallCount` = ?,`height` = ?,`pressure` = ?,`maxPressure` = ?,`minPressure` = ?,`maxStrokeCount` = ?,`optimalSpeed` = ?,`oxygenIntake` = ?,`restTime` = ?,`speed` = ?,`state` = ?,`temperature` = ?,`totalLine` = ?,`ropeDistance` = ?,`id` = ?,`difficultyDegree` = ?,`outClimbLapState` = ?,`respiratoryRate` = ?,`respiratoryRateAvg` = ?,`respiratoryRateMax` = ?,`respiratoryRateMin` = ?,`floorCount` = ?,`lapsClimb` = ?,`lapsComplete` = ?,`lapsDifficulty` = ?,`lapsFall` = ?,`lapsHeight` = ?,`lapsRopeDistance` = ?,`lapsStage` = ?,`lapsState` = ?,`lapsId` = ?,`maxHard` = ?,`tableName` = ?,`temperatureData` = ?,`touchdownTime` = ?,`userId` = ?,`verticalAmplitudeData` = ?,`transTime1` = ?,`transTime2` = ?,`aiAnalysis` = ?,`did3d` = ?,`dropVal` = ?,`startVal` = ?,`endVal` = ?,`hrValCnt` = ?,`resultLvl` = ?,`scorePercent` = ?,`sampleTimeCommon` = ?,`sampleTimeFallGrad` = ?,`sampleTimeGps` = ?,`sampleTimeSpeed` = ?,`sampleTimeStep` = ?,`sportAdvise` = ?,`trainLoad` = ?,`hrVal` = ?,`weatherStr` = ?,`gpsIndexData` = ?,`maxAltitude` = ?,`minAltitude` = ?,`avgAltitude` = ?,`avgMoveSpeed` = ?,`avgPower` = ?,`maxPower` = ?,`fatConsume` = ?,`carbConsume` = ?,`sweatLoss` = ?,`maxVo` = ?,`startStamina` = ?,`endStamina` = ?,`loadNumMax` = ?,`swimPoolLen` = ?,`intervalTrain` = ?,`sportHeadVersion` = ?,`maxSpeedKm` = ?,`log` = ?,`filePath` = ? WHERE `timeStamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportData entity) {
        // Positions 1 to 163 get exactly what the INSERT gets, so insert and update never disagree
        // on how a field is stored.
        __bindSportData(statement, entity);
        // The last placeholder is the WHERE key, after the 163 columns.
        statement.bindLong(164, entity.getTimeStamp());
      }
    };
  }

  // Binds every column at the position it has in the INSERT and UPDATE column lists.
  private static void __bindSportData(@NonNull final SQLiteStatement statement,
      @NonNull final SportData entity) {
    // Kotlin Int fields arrive here as primitive ints, so they take bindLong with no null branch
    // and widen to 64 bits; for example, activityIndex 7 is stored as INTEGER 7. Each position
    // number below must equal the index of the same column name in both the INSERT column list and
    // the UPDATE SET list. These binds go by position, while the reader later finds columns by
    // name, so a mismatch is not caught on either side.
    statement.bindLong(1, entity.getActivityIndex());
    // sportType, watchName, startSportTime, endSportTime and heartrateRangeData are bound with
    // bindText and no null test. __readSportData reads them with getText and no isNull test, so
    // both sides treat these five as always-present text, unlike the nullable strings that follow.
    statement.bindText(2, entity.getSportType());
    // watchMac is nullable: null becomes SQL NULL here, and the reader turns NULL back into null,
    // so a missing value survives the round trip instead of becoming an empty string.
    if (entity.getWatchMac() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.getWatchMac());
    }
    statement.bindText(4, entity.getWatchName());
    statement.bindText(5, entity.getStartSportTime());
    statement.bindText(6, entity.getEndSportTime());
    statement.bindLong(7, entity.getLapsDistance());
    statement.bindLong(8, entity.getActTime());
    statement.bindLong(9, entity.getStepCount());
    statement.bindLong(10, entity.getDistance());
    statement.bindLong(11, entity.getCalories());
    statement.bindLong(12, entity.getAvgSpeed());
    statement.bindLong(13, entity.getMaxSpeed());
    statement.bindLong(14, entity.getAvgStride());
    statement.bindLong(15, entity.getStamina());
    statement.bindLong(16, entity.getStageNumber());
    statement.bindLong(17, entity.getAvgHeartrate());
    statement.bindLong(18, entity.getMaxHeartrate());
    statement.bindLong(19, entity.getAerobicEffect());
    statement.bindLong(20, entity.getAnaerobicEffect());
    statement.bindText(21, entity.getHeartrateRangeData());
    // Position 22 may be NULL although 21 may not; the reader has an isNull check for 22 only, so
    // the two sides must stay paired whenever either field changes type.
    if (entity.getHeartrateRangeZoneData() == null) {
      statement.bindNull(22);
    } else {
      statement.bindText(22, entity.getHeartrateRangeZoneData());
    }
    // Positions 23 to 50 are primitive Int fields in one unbroken run, all stored as INTEGER. If
    // two lines here were swapped without swapping the same columns in both SQL lists, nothing
    // would fail and each value would simply be stored under the other's name.
    statement.bindLong(23, entity.getTotalNumber());
    statement.bindLong(24, entity.getPowerGroupNum());
    statement.bindLong(25, entity.getPowerCountNum());
    statement.bindLong(26, entity.getRecoveryTime());
    statement.bindLong(27, entity.getSportEffect());
    statement.bindLong(28, entity.getHeartrateRecovery());
    statement.bindLong(29, entity.getUpHeight());
    statement.bindLong(30, entity.getDownHeight());
    statement.bindLong(31, entity.getAvgCadence());
    statement.bindLong(32, entity.getAvgSwolf());
    statement.bindLong(33, entity.getStrokeCount());
    statement.bindLong(34, entity.getPoseRecognise());
    statement.bindLong(35, entity.getAvgStrokeFrequency());
    statement.bindLong(36, entity.getMinHeartrate());
    statement.bindLong(37, entity.getMaxHeight());
    statement.bindLong(38, entity.getMinHeight());
    statement.bindLong(39, entity.getAvgHeight());
    statement.bindLong(40, entity.getMaxStride());
    statement.bindLong(41, entity.getMinStride());
    statement.bindLong(42, entity.getMaxCadence());
    statement.bindLong(43, entity.getMinCadence());
    statement.bindLong(44, entity.getMaxSwolf());
    statement.bindLong(45, entity.getMaxStrokeFrequency());
    statement.bindLong(46, entity.getSwimTripNum());
    statement.bindLong(47, entity.getLapsNum());
    statement.bindLong(48, entity.getMaxFrequency());
    statement.bindLong(49, entity.getMinFrequency());
    statement.bindLong(50, entity.getAvgFrequency());
    // The six slope and vertical fields are Floats bound as doubles into REAL columns, and the
    // reader narrows them back with a float cast. A value therefore returns exactly as it went in;
    // for example, 0.1f widens to a double just above 0.1 and narrows to 0.1f again.
    statement.bindDouble(51, entity.getAvgSlope());
    statement.bindDouble(52, entity.getMaxSlope());
    statement.bindDouble(53, entity.getMinSlope());
    statement.bindDouble(54, entity.getAvgVertical());
    statement.bindDouble(55, entity.getMaxVertical());
    statement.bindDouble(56, entity.getMinVertical());
    // Positions 57 to 80 are all nullable text: the per-sample series, the lap details,
    // synchronizeTime and the place names. Each null becomes NULL rather than an empty string; for
    // example, a null gpsData leaves position 62 NULL and reads back as null.
    if (entity.getSlopeData() == null) {
      statement.bindNull(57);
    } else {
      statement.bindText(57, entity.getSlopeData());
    }
    if (entity.getVerticalData() == null) {
      statement.bindNull(58);
    } else {
      statement.bindText(58, entity.getVerticalData());
    }
    if (entity.getStepData() == null) {
      statement.bindNull(59);
    } else {
      statement.bindText(59, entity.getStepData());
    }
    if (entity.getHeartrateData() == null) {
      statement.bindNull(60);
    } else {
      statement.bindText(60, entity.getHeartrateData());
    }
    if (entity.getPressureData() == null) {
      statement.bindNull(61);
    } else {
      statement.bindText(61, entity.getPressureData());
    }
    if (entity.getGpsData() == null) {
      statement.bindNull(62);
    } else {
      statement.bindText(62, entity.getGpsData());
    }
    if (entity.getDistanceData() == null) {
      statement.bindNull(63);
    } else {
      statement.bindText(63, entity.getDistanceData());
    }
    if (entity.getCalorieData() == null) {
      statement.bindNull(64);
    } else {
      statement.bindText(64, entity.getCalorieData());
    }
    if (entity.getSpeedData() == null) {
      statement.bindNull(65);
    } else {
      statement.bindText(65, entity.getSpeedData());
    }
    if (entity.getLapsGpsData() == null) {
      statement.bindNull(66);
    } else {
      statement.bindText(66, entity.getLapsGpsData());
    }
    if (entity.getLapsData() == null) {
      statement.bindNull(67);
    } else {
      statement.bindText(67, entity.getLapsData());
    }
    if (entity.getLapsDistanceData() == null) {
      statement.bindNull(68);
    } else {
      statement.bindText(68, entity.getLapsDistanceData());
    }
    // lapsCountNum and lapsWeight are kept as text like the other lap fields, so whatever string
    // the entity holds is stored and returned unchanged.
    if (entity.getLapsCountNum() == null) {
      statement.bindNull(69);
    } else {
      statement.bindText(69, entity.getLapsCountNum());
    }
    if (entity.getLapsWeight() == null) {
      statement.bindNull(70);
    } else {
      statement.bindText(70, entity.getLapsWeight());
    }
    if (entity.getLapsFrequency() == null) {
      statement.bindNull(71);
    } else {
      statement.bindText(71, entity.getLapsFrequency());
    }
    if (entity.getLapsSwimStroke() == null) {
      statement.bindNull(72);
    } else {
      statement.bindText(72, entity.getLapsSwimStroke());
    }
    if (entity.getLapsPace() == null) {
      statement.bindNull(73);
    } else {
      statement.bindText(73, entity.getLapsPace());
    }
    if (entity.getLapsSwolf() == null) {
      statement.bindNull(74);
    } else {
      statement.bindText(74, entity.getLapsSwolf());
    }
    if (entity.getPauseTimeData() == null) {
      statement.bindNull(75);
    } else {
      statement.bindText(75, entity.getPauseTimeData());
    }
    if (entity.getSynchronizeTime() == null) {
      statement.bindNull(76);
    } else {
      statement.bindText(76, entity.getSynchronizeTime());
    }
    // The four place names fill 77 to 80 in the order province, city, district, address, matching
    // both SQL lists.
    if (entity.getProvince() == null) {
      statement.bindNull(77);
    } else {
      statement.bindText(77, entity.getProvince());
    }
    if (entity.getCity() == null) {
      statement.bindNull(78);
    } else {
      statement.bindText(78, entity.getCity());
    }
    if (entity.getDistrict() == null) {
      statement.bindNull(79);
    } else {
      statement.bindText(79, entity.getDistrict());
    }
    if (entity.getAddress() == null) {
      statement.bindNull(80);
    } else {
      statement.bindText(80, entity.getAddress());
    }
    // activityType at 81 is a primitive Int; getAllDataByItem filters on it, and
    // getAllDataForTimeStamp returns it.
    statement.bindLong(81, entity.getActivityType());
    // timeStamp at 82 is bound as a long without narrowing. It is the key of delete and of
    // update's WHERE, the GROUP BY and ORDER BY of getAllDataForTimeStamp and a filter of
    // getAllDataByItem, and the reader keeps it a long.
    statement.bindLong(82, entity.getTimeStamp());
    // The two belong keys are likewise full longs and are read back without any int cast.
    statement.bindLong(83, entity.getBelongTriathlonKey());
    statement.bindLong(84, entity.getBelongOutdoorClimbingKey());
    statement.bindLong(85, entity.getSubIndex());
    // watchVersion at 86 is nullable text between two runs of integers.
    if (entity.getWatchVersion() == null) {
      statement.bindNull(86);
    } else {
      statement.bindText(86, entity.getWatchVersion());
    }
    statement.bindLong(87, entity.getAvgPace());
    statement.bindLong(88, entity.getFallCount());
    statement.bindLong(89, entity.getHeight());
    statement.bindLong(90, entity.getPressure());
    statement.bindLong(91, entity.getMaxPressure());
    statement.bindLong(92, entity.getMinPressure());
    statement.bindLong(93, entity.getMaxStrokeCount());
    statement.bindLong(94, entity.getOptimalSpeed());
    statement.bindLong(95, entity.getOxygenIntake());
    statement.bindLong(96, entity.getRestTime());
    statement.bindLong(97, entity.getSpeed());
    statement.bindLong(98, entity.getState());
    statement.bindLong(99, entity.getTemperature());
    statement.bindLong(100, entity.getTotalLine());
    statement.bindLong(101, entity.getRopeDistance());
    // id is an ordinary INTEGER column in this table: no statement here selects, updates or
    // deletes by it, and all of them key on timeStamp.
    statement.bindLong(102, entity.getId());
    // Positions 103 and 105 are nullable text with the integer outClimbLapState between them; the
    // order of text and integer binds has to follow the column lists exactly.
    if (entity.getDifficultyDegree() == null) {
      statement.bindNull(103);
    } else {
      statement.bindText(103, entity.getDifficultyDegree());
    }
    statement.bindLong(104, entity.getOutClimbLapState());
    if (entity.getRespiratoryRate() == null) {
      statement.bindNull(105);
    } else {
      statement.bindText(105, entity.getRespiratoryRate());
    }
    // Positions 106 to 109 hold the respiratory rate figures and floorCount, all primitive Ints.
    statement.bindLong(106, entity.getRespiratoryRateAvg());
    statement.bindLong(107, entity.getRespiratoryRateMax());
    statement.bindLong(108, entity.getRespiratoryRateMin());
    statement.bindLong(109, entity.getFloorCount());
    // Positions 110 to 124 form a second run of nullable text, from the climbing lap fields
    // through verticalAmplitudeData; each null is stored as NULL.
    if (entity.getLapsClimb() == null) {
      statement.bindNull(110);
    } else {
      statement.bindText(110, entity.getLapsClimb());
    }
    if (entity.getLapsComplete() == null) {
      statement.bindNull(111);
    } else {
      statement.bindText(111, entity.getLapsComplete());
    }
    if (entity.getLapsDifficulty() == null) {
      statement.bindNull(112);
    } else {
      statement.bindText(112, entity.getLapsDifficulty());
    }
    if (entity.getLapsFall() == null) {
      statement.bindNull(113);
    } else {
      statement.bindText(113, entity.getLapsFall());
    }
    if (entity.getLapsHeight() == null) {
      statement.bindNull(114);
    } else {
      statement.bindText(114, entity.getLapsHeight());
    }
    if (entity.getLapsRopeDistance() == null) {
      statement.bindNull(115);
    } else {
      statement.bindText(115, entity.getLapsRopeDistance());
    }
    if (entity.getLapsStage() == null) {
      statement.bindNull(116);
    } else {
      statement.bindText(116, entity.getLapsStage());
    }
    if (entity.getLapsState() == null) {
      statement.bindNull(117);
    } else {
      statement.bindText(117, entity.getLapsState());
    }
    if (entity.getLapsId() == null) {
      statement.bindNull(118);
    } else {
      statement.bindText(118, entity.getLapsId());
    }
    if (entity.getMaxHard() == null) {
      statement.bindNull(119);
    } else {
      statement.bindText(119, entity.getMaxHard());
    }
    if (entity.getTableName() == null) {
      statement.bindNull(120);
    } else {
      statement.bindText(120, entity.getTableName());
    }
    if (entity.getTemperatureData() == null) {
      statement.bindNull(121);
    } else {
      statement.bindText(121, entity.getTemperatureData());
    }
    if (entity.getTouchdownTime() == null) {
      statement.bindNull(122);
    } else {
      statement.bindText(122, entity.getTouchdownTime());
    }
    if (entity.getUserId() == null) {
      statement.bindNull(123);
    } else {
      statement.bindText(123, entity.getUserId());
    }
    if (entity.getVerticalAmplitudeData() == null) {
      statement.bindNull(124);
    } else {
      statement.bindText(124, entity.getVerticalAmplitudeData());
    }
    // Positions 125 and 126 are primitive Ints, and position 127 is nullable text.
    statement.bindLong(125, entity.getTransTime1());
    statement.bindLong(126, entity.getTransTime2());
    if (entity.getAiAnalysis() == null) {
      statement.bindNull(127);
    } else {
      statement.bindText(127, entity.getAiAnalysis());
    }
    // Positions 128 to 141 are fourteen primitive Ints bound with no null test. A primitive can't
    // be absent, so 0 is stored as 0 and reads back as 0.
    statement.bindLong(128, entity.getDid3d());
    statement.bindLong(129, entity.getDropVal());
    statement.bindLong(130, entity.getStartVal());
    statement.bindLong(131, entity.getEndVal());
    statement.bindLong(132, entity.getHrValCnt());
    statement.bindLong(133, entity.getResultLvl());
    statement.bindLong(134, entity.getScorePercent());
    statement.bindLong(135, entity.getSampleTimeCommon());
    statement.bindLong(136, entity.getSampleTimeFallGrad());
    statement.bindLong(137, entity.getSampleTimeGps());
    statement.bindLong(138, entity.getSampleTimeSpeed());
    statement.bindLong(139, entity.getSampleTimeStep());
    statement.bindLong(140, entity.getSportAdvise());
    statement.bindLong(141, entity.getTrainLoad());
    // Positions 142 to 144 are nullable text.
    if (entity.getHrVal() == null) {
      statement.bindNull(142);
    } else {
      statement.bindText(142, entity.getHrVal());
    }
    if (entity.getWeatherStr() == null) {
      statement.bindNull(143);
    } else {
      statement.bindText(143, entity.getWeatherStr());
    }
    if (entity.getGpsIndexData() == null) {
      statement.bindNull(144);
    } else {
      statement.bindText(144, entity.getGpsIndexData());
    }
    // From 145 to 159 the fields are boxed and nullable: null goes in as NULL, and otherwise the
    // value is unboxed for bindDouble or bindLong. This is the one block where a missing number
    // stays distinguishable from zero; for example, a null maxAltitude reads back as null while 0f
    // reads back as 0f.
    if (entity.getMaxAltitude() == null) {
      statement.bindNull(145);
    } else {
      statement.bindDouble(145, entity.getMaxAltitude());
    }
    if (entity.getMinAltitude() == null) {
      statement.bindNull(146);
    } else {
      statement.bindDouble(146, entity.getMinAltitude());
    }
    if (entity.getAvgAltitude() == null) {
      statement.bindNull(147);
    } else {
      statement.bindDouble(147, entity.getAvgAltitude());
    }
    // avgMoveSpeed is an Integer among Floats, so it takes bindLong, and the reader matches this
    // with getLong cast to int.
    if (entity.getAvgMoveSpeed() == null) {
      statement.bindNull(148);
    } else {
      statement.bindLong(148, entity.getAvgMoveSpeed());
    }
    if (entity.getAvgPower() == null) {
      statement.bindNull(149);
    } else {
      statement.bindDouble(149, entity.getAvgPower());
    }
    if (entity.getMaxPower() == null) {
      statement.bindNull(150);
    } else {
      statement.bindDouble(150, entity.getMaxPower());
    }
    if (entity.getFatConsume() == null) {
      statement.bindNull(151);
    } else {
      statement.bindDouble(151, entity.getFatConsume());
    }
    if (entity.getCarbConsume() == null) {
      statement.bindNull(152);
    } else {
      statement.bindDouble(152, entity.getCarbConsume());
    }
    if (entity.getSweatLoss() == null) {
      statement.bindNull(153);
    } else {
      statement.bindDouble(153, entity.getSweatLoss());
    }
    // Positions 154 to 159 are nullable Integers, bound with bindLong when present.
    if (entity.getMaxVo() == null) {
      statement.bindNull(154);
    } else {
      statement.bindLong(154, entity.getMaxVo());
    }
    if (entity.getStartStamina() == null) {
      statement.bindNull(155);
    } else {
      statement.bindLong(155, entity.getStartStamina());
    }
    if (entity.getEndStamina() == null) {
      statement.bindNull(156);
    } else {
      statement.bindLong(156, entity.getEndStamina());
    }
    if (entity.getLoadNumMax() == null) {
      statement.bindNull(157);
    } else {
      statement.bindLong(157, entity.getLoadNumMax());
    }
    if (entity.getSwimPoolLen() == null) {
      statement.bindNull(158);
    } else {
      statement.bindLong(158, entity.getSwimPoolLen());
    }
    if (entity.getIntervalTrain() == null) {
      statement.bindNull(159);
    } else {
      statement.bindLong(159, entity.getIntervalTrain());
    }
    // sportHeadVersion at 160 is nullable text.
    if (entity.getSportHeadVersion() == null) {
      statement.bindNull(160);
    } else {
      statement.bindText(160, entity.getSportHeadVersion());
    }
    // maxSpeedKm at 161 is a primitive Int again, bound with no null branch.
    statement.bindLong(161, entity.getMaxSpeedKm());
    if (entity.getLog() == null) {
      statement.bindNull(162);
    } else {
      statement.bindText(162, entity.getLog());
    }
    // filePath is the last column, at 163; getAllDataForTimeStamp also reads it as its index 3.
    if (entity.getFilePath() == null) {
      statement.bindNull(163);
    } else {
      statement.bindText(163, entity.getFilePath());
    }
  }

  // A null data throws a NullPointerException before any connection is taken. Otherwise the INSERT
  // runs on a writable connection inside a transaction. Under the ABORT conflict rule, a
  // constraint violation stops the statement and reaches the caller as an exception instead of
  // replacing the stored row.
  @Override
  public Object insert(final SportData data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    // false, true: not read-only, inside a transaction; the lambda's Unit result is what the
    // suspending call resumes with.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSportData.insert(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs the UPDATE on a writable connection inside a transaction. handle reports how many rows
  // changed, but that count is dropped, so a call for a timeStamp that is not stored returns
  // normally having changed nothing.
  @Override
  public Object update(final SportData data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfSportData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes by timeStamp alone in a writable transaction. The removed-row count from handle is
  // dropped, and an absent timeStamp is not an error.
  @Override
  public Object delete(final SportData data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfSportData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAllData(final Continuation<? super List<SportData>> $completion) {
    // No WHERE and no ORDER BY: every row comes back, whatever its user or watch, in the order
    // SQLite returns them; an empty table gives an empty list, not null.
    final String _sql = "SELECT * FROM sport_data";
    // true, false: a read-only connection with no transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The finally closes the statement even when the reader throws, for example on a column it
        // can't find.
        return __readSportData(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllDataForTimeStamp(final Continuation<? super List<SportDataItem>> $completion) {
    // Reads four columns instead of 163, for listing. GROUP BY timeStamp gives one row per
    // distinct timeStamp; if several rows share one, SQLite takes activityType, actTime and
    // filePath from one row of that group. ORDER BY timeStamp DESC puts the largest first; for
    // example, stored 5, 9 and 7 come back as 9, 7, 5.
    final String _sql = "SELECT timeStamp, activityType, actTime, filePath FROM sport_data GROUP BY timeStamp ORDER BY timeStamp DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement is prepared on the read-only connection and closed in the finally below,
      // whatever happens in the loop.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The columns come in the order the SELECT names them.
        final int _columnIndexOfTimeStamp = 0;
        // Fixed indexes work instead of name lookups because the SELECT names its four columns
        // itself; reordering that SELECT means reordering these constants.
        final int _columnIndexOfActivityType = 1;
        final int _columnIndexOfActTime = 2;
        final int _columnIndexOfFilePath = 3;
        final List<SportDataItem> _result = new ArrayList<SportDataItem>();
        // Each step yields one grouped row; an empty table skips the loop and returns an empty
        // list.
        while (_stmt.step()) {
          // Values are collected first and then passed to SportDataItem in its constructor's order
          // (activityType, timeStamp, actTime, filePath), which differs from the SELECT's order.
          final int _tmpActivityType = (int) (_stmt.getLong(_columnIndexOfActivityType));
          // timeStamp stays a long, while activityType and actTime are cast to int.
          final long _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          final int _tmpActTime = (int) (_stmt.getLong(_columnIndexOfActTime));
          final String _tmpFilePath;
          // filePath may be NULL and then reaches SportDataItem as null.
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
          }
          _result.add(new SportDataItem(_tmpActivityType, _tmpTimeStamp, _tmpActTime, _tmpFilePath));
        }
        // The list keeps the SQL order, largest timeStamp first.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllDataByItem(final long timeStamp, final int activityType,
      final Continuation<? super List<SportData>> $completion) {
    // Both conditions must hold; for example, asking for timeStamp 9 with activityType 3 misses a
    // row stored as 9 with 4. No match gives an empty list, and matching rows go through the full
    // reader.
    final String _sql = "SELECT * FROM sport_data WHERE timeStamp = ? AND activityType = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind order follows the placeholders: timeStamp first, then activityType widened to long.
        _stmt.bindLong(1, timeStamp);
        _stmt.bindLong(2, activityType);
        return __readSportData(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reads every row of a SELECT * into a list; columns are looked up by name.
  @NonNull
  private static List<SportData> __readSportData(@NonNull final SQLiteStatement _stmt) {
    // Every column index is found once, before the loop, so stepping through rows costs no name
    // lookups. getColumnIndexOrThrow throws when a name is missing, which is why only the SELECT *
    // queries use this reader; a query listing fewer columns would fail here before any row is
    // read.
    final int _columnIndexOfActivityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityIndex");
    final int _columnIndexOfSportType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sportType");
    final int _columnIndexOfWatchMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchMac");
    final int _columnIndexOfWatchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchName");
    final int _columnIndexOfStartSportTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startSportTime");
    final int _columnIndexOfEndSportTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endSportTime");
    final int _columnIndexOfLapsDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDistance");
    final int _columnIndexOfActTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTime");
    final int _columnIndexOfStepCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stepCount");
    final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
    final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
    final int _columnIndexOfAvgSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgSpeed");
    final int _columnIndexOfMaxSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxSpeed");
    final int _columnIndexOfAvgStride = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgStride");
    final int _columnIndexOfStamina = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stamina");
    final int _columnIndexOfStageNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stageNumber");
    final int _columnIndexOfAvgHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgHeartrate");
    final int _columnIndexOfMaxHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHeartrate");
    final int _columnIndexOfAerobicEffect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aerobicEffect");
    final int _columnIndexOfAnaerobicEffect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "anaerobicEffect");
    final int _columnIndexOfHeartrateRangeData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRangeData");
    final int _columnIndexOfHeartrateRangeZoneData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRangeZoneData");
    final int _columnIndexOfTotalNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalNumber");
    final int _columnIndexOfPowerGroupNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerGroupNum");
    final int _columnIndexOfPowerCountNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "powerCountNum");
    final int _columnIndexOfRecoveryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recoveryTime");
    final int _columnIndexOfSportEffect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sportEffect");
    final int _columnIndexOfHeartrateRecovery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRecovery");
    final int _columnIndexOfUpHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upHeight");
    final int _columnIndexOfDownHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downHeight");
    final int _columnIndexOfAvgCadence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgCadence");
    final int _columnIndexOfAvgSwolf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgSwolf");
    final int _columnIndexOfStrokeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "strokeCount");
    final int _columnIndexOfPoseRecognise = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poseRecognise");
    final int _columnIndexOfAvgStrokeFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgStrokeFrequency");
    final int _columnIndexOfMinHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minHeartrate");
    final int _columnIndexOfMaxHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHeight");
    final int _columnIndexOfMinHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minHeight");
    final int _columnIndexOfAvgHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgHeight");
    final int _columnIndexOfMaxStride = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxStride");
    final int _columnIndexOfMinStride = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minStride");
    final int _columnIndexOfMaxCadence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxCadence");
    final int _columnIndexOfMinCadence = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minCadence");
    final int _columnIndexOfMaxSwolf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxSwolf");
    final int _columnIndexOfMaxStrokeFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxStrokeFrequency");
    final int _columnIndexOfSwimTripNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimTripNum");
    final int _columnIndexOfLapsNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsNum");
    final int _columnIndexOfMaxFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFrequency");
    final int _columnIndexOfMinFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minFrequency");
    final int _columnIndexOfAvgFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgFrequency");
    final int _columnIndexOfAvgSlope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgSlope");
    final int _columnIndexOfMaxSlope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxSlope");
    final int _columnIndexOfMinSlope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minSlope");
    final int _columnIndexOfAvgVertical = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgVertical");
    final int _columnIndexOfMaxVertical = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxVertical");
    final int _columnIndexOfMinVertical = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minVertical");
    final int _columnIndexOfSlopeData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "slopeData");
    final int _columnIndexOfVerticalData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verticalData");
    final int _columnIndexOfStepData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stepData");
    final int _columnIndexOfHeartrateData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateData");
    final int _columnIndexOfPressureData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pressureData");
    final int _columnIndexOfGpsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gpsData");
    final int _columnIndexOfDistanceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distanceData");
    final int _columnIndexOfCalorieData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calorieData");
    final int _columnIndexOfSpeedData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speedData");
    final int _columnIndexOfLapsGpsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsGpsData");
    final int _columnIndexOfLapsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsData");
    final int _columnIndexOfLapsDistanceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDistanceData");
    final int _columnIndexOfLapsCountNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsCountNum");
    final int _columnIndexOfLapsWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsWeight");
    final int _columnIndexOfLapsFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsFrequency");
    final int _columnIndexOfLapsSwimStroke = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsSwimStroke");
    final int _columnIndexOfLapsPace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsPace");
    final int _columnIndexOfLapsSwolf = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsSwolf");
    final int _columnIndexOfPauseTimeData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pauseTimeData");
    final int _columnIndexOfSynchronizeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synchronizeTime");
    final int _columnIndexOfProvince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province");
    final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
    final int _columnIndexOfDistrict = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "district");
    final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
    final int _columnIndexOfActivityType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activityType");
    final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
    final int _columnIndexOfBelongTriathlonKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "belongTriathlonKey");
    final int _columnIndexOfBelongOutdoorClimbingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "belongOutdoorClimbingKey");
    final int _columnIndexOfSubIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subIndex");
    final int _columnIndexOfWatchVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchVersion");
    final int _columnIndexOfAvgPace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgPace");
    final int _columnIndexOfFallCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fallCount");
    final int _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
    final int _columnIndexOfPressure = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pressure");
    final int _columnIndexOfMaxPressure = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxPressure");
    final int _columnIndexOfMinPressure = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minPressure");
    final int _columnIndexOfMaxStrokeCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxStrokeCount");
    final int _columnIndexOfOptimalSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optimalSpeed");
    final int _columnIndexOfOxygenIntake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oxygenIntake");
    final int _columnIndexOfRestTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "restTime");
    final int _columnIndexOfSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speed");
    final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
    final int _columnIndexOfTemperature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperature");
    final int _columnIndexOfTotalLine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalLine");
    final int _columnIndexOfRopeDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ropeDistance");
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfDifficultyDegree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "difficultyDegree");
    final int _columnIndexOfOutClimbLapState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outClimbLapState");
    final int _columnIndexOfRespiratoryRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respiratoryRate");
    final int _columnIndexOfRespiratoryRateAvg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respiratoryRateAvg");
    final int _columnIndexOfRespiratoryRateMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respiratoryRateMax");
    final int _columnIndexOfRespiratoryRateMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "respiratoryRateMin");
    final int _columnIndexOfFloorCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "floorCount");
    final int _columnIndexOfLapsClimb = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsClimb");
    final int _columnIndexOfLapsComplete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsComplete");
    final int _columnIndexOfLapsDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDifficulty");
    final int _columnIndexOfLapsFall = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsFall");
    final int _columnIndexOfLapsHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsHeight");
    final int _columnIndexOfLapsRopeDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsRopeDistance");
    final int _columnIndexOfLapsStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsStage");
    final int _columnIndexOfLapsState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsState");
    final int _columnIndexOfLapsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsId");
    final int _columnIndexOfMaxHard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHard");
    final int _columnIndexOfTableName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tableName");
    final int _columnIndexOfTemperatureData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "temperatureData");
    final int _columnIndexOfTouchdownTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "touchdownTime");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
    final int _columnIndexOfVerticalAmplitudeData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verticalAmplitudeData");
    final int _columnIndexOfTransTime1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transTime1");
    final int _columnIndexOfTransTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transTime2");
    final int _columnIndexOfAiAnalysis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aiAnalysis");
    final int _columnIndexOfDid3d = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "did3d");
    final int _columnIndexOfDropVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dropVal");
    final int _columnIndexOfStartVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startVal");
    final int _columnIndexOfEndVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endVal");
    final int _columnIndexOfHrValCnt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hrValCnt");
    final int _columnIndexOfResultLvl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultLvl");
    final int _columnIndexOfScorePercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scorePercent");
    final int _columnIndexOfSampleTimeCommon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleTimeCommon");
    final int _columnIndexOfSampleTimeFallGrad = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleTimeFallGrad");
    final int _columnIndexOfSampleTimeGps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleTimeGps");
    final int _columnIndexOfSampleTimeSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleTimeSpeed");
    final int _columnIndexOfSampleTimeStep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sampleTimeStep");
    final int _columnIndexOfSportAdvise = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sportAdvise");
    final int _columnIndexOfTrainLoad = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trainLoad");
    final int _columnIndexOfHrVal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hrVal");
    final int _columnIndexOfWeatherStr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weatherStr");
    final int _columnIndexOfGpsIndexData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gpsIndexData");
    final int _columnIndexOfMaxAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxAltitude");
    final int _columnIndexOfMinAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minAltitude");
    final int _columnIndexOfAvgAltitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgAltitude");
    final int _columnIndexOfAvgMoveSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgMoveSpeed");
    final int _columnIndexOfAvgPower = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgPower");
    final int _columnIndexOfMaxPower = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxPower");
    final int _columnIndexOfFatConsume = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fatConsume");
    final int _columnIndexOfCarbConsume = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "carbConsume");
    final int _columnIndexOfSweatLoss = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sweatLoss");
    final int _columnIndexOfMaxVo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxVo");
    final int _columnIndexOfStartStamina = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startStamina");
    final int _columnIndexOfEndStamina = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endStamina");
    final int _columnIndexOfLoadNumMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadNumMax");
    final int _columnIndexOfSwimPoolLen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimPoolLen");
    final int _columnIndexOfIntervalTrain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intervalTrain");
    final int _columnIndexOfSportHeadVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sportHeadVersion");
    final int _columnIndexOfMaxSpeedKm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxSpeedKm");
    final int _columnIndexOfLog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "log");
    final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
    // An empty result skips the loop and returns this empty list.
    final List<SportData> _result = new ArrayList<SportData>();
    while (_stmt.step()) {
      // A fresh SportData per row, filled only through its setters; all 163 columns are copied, so
      // no field keeps its constructor default.
      final SportData _item = new SportData();
      // INTEGER values come back as long and are cast to int for Int fields. The cast keeps the
      // low 32 bits, so a stored 4294967297 would read as 1. Values written by __bindSportData
      // from Int fields always fit, so a round trip returns them unchanged.
      _item.setActivityIndex((int) (_stmt.getLong(_columnIndexOfActivityIndex)));
      // Read with getText and no isNull check, since the binder never writes NULL here; the same
      // holds for watchName, the start and end times and heartrateRangeData.
      _item.setSportType(_stmt.getText(_columnIndexOfSportType));
      // Nullable text goes through a temporary: NULL becomes null and anything else the stored
      // string, followed by one setter call.
      final String _tmpWatchMac;
      if (_stmt.isNull(_columnIndexOfWatchMac)) {
        _tmpWatchMac = null;
      } else {
        _tmpWatchMac = _stmt.getText(_columnIndexOfWatchMac);
      }
      _item.setWatchMac(_tmpWatchMac);
      _item.setWatchName(_stmt.getText(_columnIndexOfWatchName));
      _item.setStartSportTime(_stmt.getText(_columnIndexOfStartSportTime));
      _item.setEndSportTime(_stmt.getText(_columnIndexOfEndSportTime));
      _item.setLapsDistance((int) (_stmt.getLong(_columnIndexOfLapsDistance)));
      _item.setActTime((int) (_stmt.getLong(_columnIndexOfActTime)));
      _item.setStepCount((int) (_stmt.getLong(_columnIndexOfStepCount)));
      _item.setDistance((int) (_stmt.getLong(_columnIndexOfDistance)));
      _item.setCalories((int) (_stmt.getLong(_columnIndexOfCalories)));
      _item.setAvgSpeed((int) (_stmt.getLong(_columnIndexOfAvgSpeed)));
      _item.setMaxSpeed((int) (_stmt.getLong(_columnIndexOfMaxSpeed)));
      _item.setAvgStride((int) (_stmt.getLong(_columnIndexOfAvgStride)));
      _item.setStamina((int) (_stmt.getLong(_columnIndexOfStamina)));
      _item.setStageNumber((int) (_stmt.getLong(_columnIndexOfStageNumber)));
      _item.setAvgHeartrate((int) (_stmt.getLong(_columnIndexOfAvgHeartrate)));
      _item.setMaxHeartrate((int) (_stmt.getLong(_columnIndexOfMaxHeartrate)));
      _item.setAerobicEffect((int) (_stmt.getLong(_columnIndexOfAerobicEffect)));
      _item.setAnaerobicEffect((int) (_stmt.getLong(_columnIndexOfAnaerobicEffect)));
      _item.setHeartrateRangeData(_stmt.getText(_columnIndexOfHeartrateRangeData));
      final String _tmpHeartrateRangeZoneData;
      if (_stmt.isNull(_columnIndexOfHeartrateRangeZoneData)) {
        _tmpHeartrateRangeZoneData = null;
      } else {
        _tmpHeartrateRangeZoneData = _stmt.getText(_columnIndexOfHeartrateRangeZoneData);
      }
      _item.setHeartrateRangeZoneData(_tmpHeartrateRangeZoneData);
      _item.setTotalNumber((int) (_stmt.getLong(_columnIndexOfTotalNumber)));
      _item.setPowerGroupNum((int) (_stmt.getLong(_columnIndexOfPowerGroupNum)));
      _item.setPowerCountNum((int) (_stmt.getLong(_columnIndexOfPowerCountNum)));
      _item.setRecoveryTime((int) (_stmt.getLong(_columnIndexOfRecoveryTime)));
      _item.setSportEffect((int) (_stmt.getLong(_columnIndexOfSportEffect)));
      _item.setHeartrateRecovery((int) (_stmt.getLong(_columnIndexOfHeartrateRecovery)));
      _item.setUpHeight((int) (_stmt.getLong(_columnIndexOfUpHeight)));
      _item.setDownHeight((int) (_stmt.getLong(_columnIndexOfDownHeight)));
      _item.setAvgCadence((int) (_stmt.getLong(_columnIndexOfAvgCadence)));
      _item.setAvgSwolf((int) (_stmt.getLong(_columnIndexOfAvgSwolf)));
      _item.setStrokeCount((int) (_stmt.getLong(_columnIndexOfStrokeCount)));
      _item.setPoseRecognise((int) (_stmt.getLong(_columnIndexOfPoseRecognise)));
      _item.setAvgStrokeFrequency((int) (_stmt.getLong(_columnIndexOfAvgStrokeFrequency)));
      _item.setMinHeartrate((int) (_stmt.getLong(_columnIndexOfMinHeartrate)));
      _item.setMaxHeight((int) (_stmt.getLong(_columnIndexOfMaxHeight)));
      _item.setMinHeight((int) (_stmt.getLong(_columnIndexOfMinHeight)));
      _item.setAvgHeight((int) (_stmt.getLong(_columnIndexOfAvgHeight)));
      _item.setMaxStride((int) (_stmt.getLong(_columnIndexOfMaxStride)));
      _item.setMinStride((int) (_stmt.getLong(_columnIndexOfMinStride)));
      _item.setMaxCadence((int) (_stmt.getLong(_columnIndexOfMaxCadence)));
      _item.setMinCadence((int) (_stmt.getLong(_columnIndexOfMinCadence)));
      _item.setMaxSwolf((int) (_stmt.getLong(_columnIndexOfMaxSwolf)));
      _item.setMaxStrokeFrequency((int) (_stmt.getLong(_columnIndexOfMaxStrokeFrequency)));
      _item.setSwimTripNum((int) (_stmt.getLong(_columnIndexOfSwimTripNum)));
      _item.setLapsNum((int) (_stmt.getLong(_columnIndexOfLapsNum)));
      _item.setMaxFrequency((int) (_stmt.getLong(_columnIndexOfMaxFrequency)));
      _item.setMinFrequency((int) (_stmt.getLong(_columnIndexOfMinFrequency)));
      _item.setAvgFrequency((int) (_stmt.getLong(_columnIndexOfAvgFrequency)));
      // REAL values come back as double and are narrowed to float, undoing the widening done at
      // bind time.
      _item.setAvgSlope((float) (_stmt.getDouble(_columnIndexOfAvgSlope)));
      _item.setMaxSlope((float) (_stmt.getDouble(_columnIndexOfMaxSlope)));
      _item.setMinSlope((float) (_stmt.getDouble(_columnIndexOfMinSlope)));
      _item.setAvgVertical((float) (_stmt.getDouble(_columnIndexOfAvgVertical)));
      _item.setMaxVertical((float) (_stmt.getDouble(_columnIndexOfMaxVertical)));
      _item.setMinVertical((float) (_stmt.getDouble(_columnIndexOfMinVertical)));
      // From slopeData to address, 24 nullable text columns each get this same isNull check,
      // mirroring positions 57 to 80 of the binder.
      final String _tmpSlopeData;
      if (_stmt.isNull(_columnIndexOfSlopeData)) {
        _tmpSlopeData = null;
      } else {
        _tmpSlopeData = _stmt.getText(_columnIndexOfSlopeData);
      }
      _item.setSlopeData(_tmpSlopeData);
      final String _tmpVerticalData;
      if (_stmt.isNull(_columnIndexOfVerticalData)) {
        _tmpVerticalData = null;
      } else {
        _tmpVerticalData = _stmt.getText(_columnIndexOfVerticalData);
      }
      _item.setVerticalData(_tmpVerticalData);
      final String _tmpStepData;
      if (_stmt.isNull(_columnIndexOfStepData)) {
        _tmpStepData = null;
      } else {
        _tmpStepData = _stmt.getText(_columnIndexOfStepData);
      }
      _item.setStepData(_tmpStepData);
      final String _tmpHeartrateData;
      if (_stmt.isNull(_columnIndexOfHeartrateData)) {
        _tmpHeartrateData = null;
      } else {
        _tmpHeartrateData = _stmt.getText(_columnIndexOfHeartrateData);
      }
      _item.setHeartrateData(_tmpHeartrateData);
      final String _tmpPressureData;
      if (_stmt.isNull(_columnIndexOfPressureData)) {
        _tmpPressureData = null;
      } else {
        _tmpPressureData = _stmt.getText(_columnIndexOfPressureData);
      }
      _item.setPressureData(_tmpPressureData);
      final String _tmpGpsData;
      if (_stmt.isNull(_columnIndexOfGpsData)) {
        _tmpGpsData = null;
      } else {
        _tmpGpsData = _stmt.getText(_columnIndexOfGpsData);
      }
      _item.setGpsData(_tmpGpsData);
      final String _tmpDistanceData;
      if (_stmt.isNull(_columnIndexOfDistanceData)) {
        _tmpDistanceData = null;
      } else {
        _tmpDistanceData = _stmt.getText(_columnIndexOfDistanceData);
      }
      _item.setDistanceData(_tmpDistanceData);
      final String _tmpCalorieData;
      if (_stmt.isNull(_columnIndexOfCalorieData)) {
        _tmpCalorieData = null;
      } else {
        _tmpCalorieData = _stmt.getText(_columnIndexOfCalorieData);
      }
      _item.setCalorieData(_tmpCalorieData);
      final String _tmpSpeedData;
      if (_stmt.isNull(_columnIndexOfSpeedData)) {
        _tmpSpeedData = null;
      } else {
        _tmpSpeedData = _stmt.getText(_columnIndexOfSpeedData);
      }
      _item.setSpeedData(_tmpSpeedData);
      final String _tmpLapsGpsData;
      if (_stmt.isNull(_columnIndexOfLapsGpsData)) {
        _tmpLapsGpsData = null;
      } else {
        _tmpLapsGpsData = _stmt.getText(_columnIndexOfLapsGpsData);
      }
      _item.setLapsGpsData(_tmpLapsGpsData);
      final String _tmpLapsData;
      if (_stmt.isNull(_columnIndexOfLapsData)) {
        _tmpLapsData = null;
      } else {
        _tmpLapsData = _stmt.getText(_columnIndexOfLapsData);
      }
      _item.setLapsData(_tmpLapsData);
      final String _tmpLapsDistanceData;
      if (_stmt.isNull(_columnIndexOfLapsDistanceData)) {
        _tmpLapsDistanceData = null;
      } else {
        _tmpLapsDistanceData = _stmt.getText(_columnIndexOfLapsDistanceData);
      }
      _item.setLapsDistanceData(_tmpLapsDistanceData);
      final String _tmpLapsCountNum;
      if (_stmt.isNull(_columnIndexOfLapsCountNum)) {
        _tmpLapsCountNum = null;
      } else {
        _tmpLapsCountNum = _stmt.getText(_columnIndexOfLapsCountNum);
      }
      _item.setLapsCountNum(_tmpLapsCountNum);
      final String _tmpLapsWeight;
      if (_stmt.isNull(_columnIndexOfLapsWeight)) {
        _tmpLapsWeight = null;
      } else {
        _tmpLapsWeight = _stmt.getText(_columnIndexOfLapsWeight);
      }
      _item.setLapsWeight(_tmpLapsWeight);
      final String _tmpLapsFrequency;
      if (_stmt.isNull(_columnIndexOfLapsFrequency)) {
        _tmpLapsFrequency = null;
      } else {
        _tmpLapsFrequency = _stmt.getText(_columnIndexOfLapsFrequency);
      }
      _item.setLapsFrequency(_tmpLapsFrequency);
      final String _tmpLapsSwimStroke;
      if (_stmt.isNull(_columnIndexOfLapsSwimStroke)) {
        _tmpLapsSwimStroke = null;
      } else {
        _tmpLapsSwimStroke = _stmt.getText(_columnIndexOfLapsSwimStroke);
      }
      _item.setLapsSwimStroke(_tmpLapsSwimStroke);
      final String _tmpLapsPace;
      if (_stmt.isNull(_columnIndexOfLapsPace)) {
        _tmpLapsPace = null;
      } else {
        _tmpLapsPace = _stmt.getText(_columnIndexOfLapsPace);
      }
      _item.setLapsPace(_tmpLapsPace);
      final String _tmpLapsSwolf;
      if (_stmt.isNull(_columnIndexOfLapsSwolf)) {
        _tmpLapsSwolf = null;
      } else {
        _tmpLapsSwolf = _stmt.getText(_columnIndexOfLapsSwolf);
      }
      _item.setLapsSwolf(_tmpLapsSwolf);
      final String _tmpPauseTimeData;
      if (_stmt.isNull(_columnIndexOfPauseTimeData)) {
        _tmpPauseTimeData = null;
      } else {
        _tmpPauseTimeData = _stmt.getText(_columnIndexOfPauseTimeData);
      }
      _item.setPauseTimeData(_tmpPauseTimeData);
      final String _tmpSynchronizeTime;
      if (_stmt.isNull(_columnIndexOfSynchronizeTime)) {
        _tmpSynchronizeTime = null;
      } else {
        _tmpSynchronizeTime = _stmt.getText(_columnIndexOfSynchronizeTime);
      }
      _item.setSynchronizeTime(_tmpSynchronizeTime);
      final String _tmpProvince;
      if (_stmt.isNull(_columnIndexOfProvince)) {
        _tmpProvince = null;
      } else {
        _tmpProvince = _stmt.getText(_columnIndexOfProvince);
      }
      _item.setProvince(_tmpProvince);
      final String _tmpCity;
      if (_stmt.isNull(_columnIndexOfCity)) {
        _tmpCity = null;
      } else {
        _tmpCity = _stmt.getText(_columnIndexOfCity);
      }
      _item.setCity(_tmpCity);
      final String _tmpDistrict;
      if (_stmt.isNull(_columnIndexOfDistrict)) {
        _tmpDistrict = null;
      } else {
        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict);
      }
      _item.setDistrict(_tmpDistrict);
      final String _tmpAddress;
      if (_stmt.isNull(_columnIndexOfAddress)) {
        _tmpAddress = null;
      } else {
        _tmpAddress = _stmt.getText(_columnIndexOfAddress);
      }
      _item.setAddress(_tmpAddress);
      // activityType, the filter column of getAllDataByItem, is cast to int like the other counts.
      _item.setActivityType((int) (_stmt.getLong(_columnIndexOfActivityType)));
      // timeStamp and the two belong keys are the only columns set straight from getLong with no
      // cast, keeping their full 64 bits.
      _item.setTimeStamp(_stmt.getLong(_columnIndexOfTimeStamp));
      _item.setBelongTriathlonKey(_stmt.getLong(_columnIndexOfBelongTriathlonKey));
      _item.setBelongOutdoorClimbingKey(_stmt.getLong(_columnIndexOfBelongOutdoorClimbingKey));
      _item.setSubIndex((int) (_stmt.getLong(_columnIndexOfSubIndex)));
      final String _tmpWatchVersion;
      if (_stmt.isNull(_columnIndexOfWatchVersion)) {
        _tmpWatchVersion = null;
      } else {
        _tmpWatchVersion = _stmt.getText(_columnIndexOfWatchVersion);
      }
      _item.setWatchVersion(_tmpWatchVersion);
      _item.setAvgPace((int) (_stmt.getLong(_columnIndexOfAvgPace)));
      _item.setFallCount((int) (_stmt.getLong(_columnIndexOfFallCount)));
      _item.setHeight((int) (_stmt.getLong(_columnIndexOfHeight)));
      _item.setPressure((int) (_stmt.getLong(_columnIndexOfPressure)));
      _item.setMaxPressure((int) (_stmt.getLong(_columnIndexOfMaxPressure)));
      _item.setMinPressure((int) (_stmt.getLong(_columnIndexOfMinPressure)));
      _item.setMaxStrokeCount((int) (_stmt.getLong(_columnIndexOfMaxStrokeCount)));
      _item.setOptimalSpeed((int) (_stmt.getLong(_columnIndexOfOptimalSpeed)));
      _item.setOxygenIntake((int) (_stmt.getLong(_columnIndexOfOxygenIntake)));
      _item.setRestTime((int) (_stmt.getLong(_columnIndexOfRestTime)));
      _item.setSpeed((int) (_stmt.getLong(_columnIndexOfSpeed)));
      _item.setState((int) (_stmt.getLong(_columnIndexOfState)));
      _item.setTemperature((int) (_stmt.getLong(_columnIndexOfTemperature)));
      _item.setTotalLine((int) (_stmt.getLong(_columnIndexOfTotalLine)));
      _item.setRopeDistance((int) (_stmt.getLong(_columnIndexOfRopeDistance)));
      // id is cast to int like the counts; this reader gives it no part in matching rows.
      _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
      final String _tmpDifficultyDegree;
      if (_stmt.isNull(_columnIndexOfDifficultyDegree)) {
        _tmpDifficultyDegree = null;
      } else {
        _tmpDifficultyDegree = _stmt.getText(_columnIndexOfDifficultyDegree);
      }
      _item.setDifficultyDegree(_tmpDifficultyDegree);
      _item.setOutClimbLapState((int) (_stmt.getLong(_columnIndexOfOutClimbLapState)));
      final String _tmpRespiratoryRate;
      if (_stmt.isNull(_columnIndexOfRespiratoryRate)) {
        _tmpRespiratoryRate = null;
      } else {
        _tmpRespiratoryRate = _stmt.getText(_columnIndexOfRespiratoryRate);
      }
      _item.setRespiratoryRate(_tmpRespiratoryRate);
      _item.setRespiratoryRateAvg((int) (_stmt.getLong(_columnIndexOfRespiratoryRateAvg)));
      _item.setRespiratoryRateMax((int) (_stmt.getLong(_columnIndexOfRespiratoryRateMax)));
      _item.setRespiratoryRateMin((int) (_stmt.getLong(_columnIndexOfRespiratoryRateMin)));
      _item.setFloorCount((int) (_stmt.getLong(_columnIndexOfFloorCount)));
      final String _tmpLapsClimb;
      if (_stmt.isNull(_columnIndexOfLapsClimb)) {
        _tmpLapsClimb = null;
      } else {
        _tmpLapsClimb = _stmt.getText(_columnIndexOfLapsClimb);
      }
      _item.setLapsClimb(_tmpLapsClimb);
      final String _tmpLapsComplete;
      if (_stmt.isNull(_columnIndexOfLapsComplete)) {
        _tmpLapsComplete = null;
      } else {
        _tmpLapsComplete = _stmt.getText(_columnIndexOfLapsComplete);
      }
      _item.setLapsComplete(_tmpLapsComplete);
      final String _tmpLapsDifficulty;
      if (_stmt.isNull(_columnIndexOfLapsDifficulty)) {
        _tmpLapsDifficulty = null;
      } else {
        _tmpLapsDifficulty = _stmt.getText(_columnIndexOfLapsDifficulty);
      }
      _item.setLapsDifficulty(_tmpLapsDifficulty);
      final String _tmpLapsFall;
      if (_stmt.isNull(_columnIndexOfLapsFall)) {
        _tmpLapsFall = null;
      } else {
        _tmpLapsFall = _stmt.getText(_columnIndexOfLapsFall);
      }
      _item.setLapsFall(_tmpLapsFall);
      final String _tmpLapsHeight;
      if (_stmt.isNull(_columnIndexOfLapsHeight)) {
        _tmpLapsHeight = null;
      } else {
        _tmpLapsHeight = _stmt.getText(_columnIndexOfLapsHeight);
      }
      _item.setLapsHeight(_tmpLapsHeight);
      final String _tmpLapsRopeDistance;
      if (_stmt.isNull(_columnIndexOfLapsRopeDistance)) {
        _tmpLapsRopeDistance = null;
      } else {
        _tmpLapsRopeDistance = _stmt.getText(_columnIndexOfLapsRopeDistance);
      }
      _item.setLapsRopeDistance(_tmpLapsRopeDistance);
      final String _tmpLapsStage;
      if (_stmt.isNull(_columnIndexOfLapsStage)) {
        _tmpLapsStage = null;
      } else {
        _tmpLapsStage = _stmt.getText(_columnIndexOfLapsStage);
      }
      _item.setLapsStage(_tmpLapsStage);
      final String _tmpLapsState;
      if (_stmt.isNull(_columnIndexOfLapsState)) {
        _tmpLapsState = null;
      } else {
        _tmpLapsState = _stmt.getText(_columnIndexOfLapsState);
      }
      _item.setLapsState(_tmpLapsState);
      final String _tmpLapsId;
      if (_stmt.isNull(_columnIndexOfLapsId)) {
        _tmpLapsId = null;
      } else {
        _tmpLapsId = _stmt.getText(_columnIndexOfLapsId);
      }
      _item.setLapsId(_tmpLapsId);
      final String _tmpMaxHard;
      if (_stmt.isNull(_columnIndexOfMaxHard)) {
        _tmpMaxHard = null;
      } else {
        _tmpMaxHard = _stmt.getText(_columnIndexOfMaxHard);
      }
      _item.setMaxHard(_tmpMaxHard);
      final String _tmpTableName;
      if (_stmt.isNull(_columnIndexOfTableName)) {
        _tmpTableName = null;
      } else {
        _tmpTableName = _stmt.getText(_columnIndexOfTableName);
      }
      _item.setTableName(_tmpTableName);
      final String _tmpTemperatureData;
      if (_stmt.isNull(_columnIndexOfTemperatureData)) {
        _tmpTemperatureData = null;
      } else {
        _tmpTemperatureData = _stmt.getText(_columnIndexOfTemperatureData);
      }
      _item.setTemperatureData(_tmpTemperatureData);
      final String _tmpTouchdownTime;
      if (_stmt.isNull(_columnIndexOfTouchdownTime)) {
        _tmpTouchdownTime = null;
      } else {
        _tmpTouchdownTime = _stmt.getText(_columnIndexOfTouchdownTime);
      }
      _item.setTouchdownTime(_tmpTouchdownTime);
      final String _tmpUserId;
      if (_stmt.isNull(_columnIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = _stmt.getText(_columnIndexOfUserId);
      }
      _item.setUserId(_tmpUserId);
      final String _tmpVerticalAmplitudeData;
      if (_stmt.isNull(_columnIndexOfVerticalAmplitudeData)) {
        _tmpVerticalAmplitudeData = null;
      } else {
        _tmpVerticalAmplitudeData = _stmt.getText(_columnIndexOfVerticalAmplitudeData);
      }
      _item.setVerticalAmplitudeData(_tmpVerticalAmplitudeData);
      // transTime1 and transTime2 are primitive Ints, read with no NULL check.
      _item.setTransTime1((int) (_stmt.getLong(_columnIndexOfTransTime1)));
      _item.setTransTime2((int) (_stmt.getLong(_columnIndexOfTransTime2)));
      final String _tmpAiAnalysis;
      if (_stmt.isNull(_columnIndexOfAiAnalysis)) {
        _tmpAiAnalysis = null;
      } else {
        _tmpAiAnalysis = _stmt.getText(_columnIndexOfAiAnalysis);
      }
      _item.setAiAnalysis(_tmpAiAnalysis);
      // The fourteen Ints bound at 128 to 141 come back here as int casts in the same order.
      _item.setDid3d((int) (_stmt.getLong(_columnIndexOfDid3d)));
      _item.setDropVal((int) (_stmt.getLong(_columnIndexOfDropVal)));
      _item.setStartVal((int) (_stmt.getLong(_columnIndexOfStartVal)));
      _item.setEndVal((int) (_stmt.getLong(_columnIndexOfEndVal)));
      _item.setHrValCnt((int) (_stmt.getLong(_columnIndexOfHrValCnt)));
      _item.setResultLvl((int) (_stmt.getLong(_columnIndexOfResultLvl)));
      _item.setScorePercent((int) (_stmt.getLong(_columnIndexOfScorePercent)));
      _item.setSampleTimeCommon((int) (_stmt.getLong(_columnIndexOfSampleTimeCommon)));
      _item.setSampleTimeFallGrad((int) (_stmt.getLong(_columnIndexOfSampleTimeFallGrad)));
      _item.setSampleTimeGps((int) (_stmt.getLong(_columnIndexOfSampleTimeGps)));
      _item.setSampleTimeSpeed((int) (_stmt.getLong(_columnIndexOfSampleTimeSpeed)));
      _item.setSampleTimeStep((int) (_stmt.getLong(_columnIndexOfSampleTimeStep)));
      _item.setSportAdvise((int) (_stmt.getLong(_columnIndexOfSportAdvise)));
      _item.setTrainLoad((int) (_stmt.getLong(_columnIndexOfTrainLoad)));
      final String _tmpHrVal;
      if (_stmt.isNull(_columnIndexOfHrVal)) {
        _tmpHrVal = null;
      } else {
        _tmpHrVal = _stmt.getText(_columnIndexOfHrVal);
      }
      _item.setHrVal(_tmpHrVal);
      final String _tmpWeatherStr;
      if (_stmt.isNull(_columnIndexOfWeatherStr)) {
        _tmpWeatherStr = null;
      } else {
        _tmpWeatherStr = _stmt.getText(_columnIndexOfWeatherStr);
      }
      _item.setWeatherStr(_tmpWeatherStr);
      final String _tmpGpsIndexData;
      if (_stmt.isNull(_columnIndexOfGpsIndexData)) {
        _tmpGpsIndexData = null;
      } else {
        _tmpGpsIndexData = _stmt.getText(_columnIndexOfGpsIndexData);
      }
      _item.setGpsIndexData(_tmpGpsIndexData);
      // For boxed fields, NULL gives a null Float and a value gives the narrowed float, so a
      // missing altitude stays distinguishable from 0.
      final Float _tmpMaxAltitude;
      if (_stmt.isNull(_columnIndexOfMaxAltitude)) {
        _tmpMaxAltitude = null;
      } else {
        _tmpMaxAltitude = (float) (_stmt.getDouble(_columnIndexOfMaxAltitude));
      }
      _item.setMaxAltitude(_tmpMaxAltitude);
      final Float _tmpMinAltitude;
      if (_stmt.isNull(_columnIndexOfMinAltitude)) {
        _tmpMinAltitude = null;
      } else {
        _tmpMinAltitude = (float) (_stmt.getDouble(_columnIndexOfMinAltitude));
      }
      _item.setMinAltitude(_tmpMinAltitude);
      final Float _tmpAvgAltitude;
      if (_stmt.isNull(_columnIndexOfAvgAltitude)) {
        _tmpAvgAltitude = null;
      } else {
        _tmpAvgAltitude = (float) (_stmt.getDouble(_columnIndexOfAvgAltitude));
      }
      _item.setAvgAltitude(_tmpAvgAltitude);
      // avgMoveSpeed is the Integer among the Floats, read as long and cast to int.
      final Integer _tmpAvgMoveSpeed;
      if (_stmt.isNull(_columnIndexOfAvgMoveSpeed)) {
        _tmpAvgMoveSpeed = null;
      } else {
        _tmpAvgMoveSpeed = (int) (_stmt.getLong(_columnIndexOfAvgMoveSpeed));
      }
      _item.setAvgMoveSpeed(_tmpAvgMoveSpeed);
      final Float _tmpAvgPower;
      if (_stmt.isNull(_columnIndexOfAvgPower)) {
        _tmpAvgPower = null;
      } else {
        _tmpAvgPower = (float) (_stmt.getDouble(_columnIndexOfAvgPower));
      }
      _item.setAvgPower(_tmpAvgPower);
      final Float _tmpMaxPower;
      if (_stmt.isNull(_columnIndexOfMaxPower)) {
        _tmpMaxPower = null;
      } else {
        _tmpMaxPower = (float) (_stmt.getDouble(_columnIndexOfMaxPower));
      }
      _item.setMaxPower(_tmpMaxPower);
      final Float _tmpFatConsume;
      if (_stmt.isNull(_columnIndexOfFatConsume)) {
        _tmpFatConsume = null;
      } else {
        _tmpFatConsume = (float) (_stmt.getDouble(_columnIndexOfFatConsume));
      }
      _item.setFatConsume(_tmpFatConsume);
      final Float _tmpCarbConsume;
      if (_stmt.isNull(_columnIndexOfCarbConsume)) {
        _tmpCarbConsume = null;
      } else {
        _tmpCarbConsume = (float) (_stmt.getDouble(_columnIndexOfCarbConsume));
      }
      _item.setCarbConsume(_tmpCarbConsume);
      final Float _tmpSweatLoss;
      if (_stmt.isNull(_columnIndexOfSweatLoss)) {
        _tmpSweatLoss = null;
      } else {
        _tmpSweatLoss = (float) (_stmt.getDouble(_columnIndexOfSweatLoss));
      }
      _item.setSweatLoss(_tmpSweatLoss);
      // maxVo through intervalTrain are nullable Integers, each NULL mapped to null.
      final Integer _tmpMaxVo;
      if (_stmt.isNull(_columnIndexOfMaxVo)) {
        _tmpMaxVo = null;
      } else {
        _tmpMaxVo = (int) (_stmt.getLong(_columnIndexOfMaxVo));
      }
      _item.setMaxVo(_tmpMaxVo);
      final Integer _tmpStartStamina;
      if (_stmt.isNull(_columnIndexOfStartStamina)) {
        _tmpStartStamina = null;
      } else {
        _tmpStartStamina = (int) (_stmt.getLong(_columnIndexOfStartStamina));
      }
      _item.setStartStamina(_tmpStartStamina);
      final Integer _tmpEndStamina;
      if (_stmt.isNull(_columnIndexOfEndStamina)) {
        _tmpEndStamina = null;
      } else {
        _tmpEndStamina = (int) (_stmt.getLong(_columnIndexOfEndStamina));
      }
      _item.setEndStamina(_tmpEndStamina);
      final Integer _tmpLoadNumMax;
      if (_stmt.isNull(_columnIndexOfLoadNumMax)) {
        _tmpLoadNumMax = null;
      } else {
        _tmpLoadNumMax = (int) (_stmt.getLong(_columnIndexOfLoadNumMax));
      }
      _item.setLoadNumMax(_tmpLoadNumMax);
      final Integer _tmpSwimPoolLen;
      if (_stmt.isNull(_columnIndexOfSwimPoolLen)) {
        _tmpSwimPoolLen = null;
      } else {
        _tmpSwimPoolLen = (int) (_stmt.getLong(_columnIndexOfSwimPoolLen));
      }
      _item.setSwimPoolLen(_tmpSwimPoolLen);
      final Integer _tmpIntervalTrain;
      if (_stmt.isNull(_columnIndexOfIntervalTrain)) {
        _tmpIntervalTrain = null;
      } else {
        _tmpIntervalTrain = (int) (_stmt.getLong(_columnIndexOfIntervalTrain));
      }
      _item.setIntervalTrain(_tmpIntervalTrain);
      final String _tmpSportHeadVersion;
      if (_stmt.isNull(_columnIndexOfSportHeadVersion)) {
        _tmpSportHeadVersion = null;
      } else {
        _tmpSportHeadVersion = _stmt.getText(_columnIndexOfSportHeadVersion);
      }
      _item.setSportHeadVersion(_tmpSportHeadVersion);
      // maxSpeedKm is a primitive Int, read with no NULL check.
      _item.setMaxSpeedKm((int) (_stmt.getLong(_columnIndexOfMaxSpeedKm)));
      final String _tmpLog;
      if (_stmt.isNull(_columnIndexOfLog)) {
        _tmpLog = null;
      } else {
        _tmpLog = _stmt.getText(_columnIndexOfLog);
      }
      _item.setLog(_tmpLog);
      // filePath is the last of the 163 columns copied.
      final String _tmpFilePath;
      if (_stmt.isNull(_columnIndexOfFilePath)) {
        _tmpFilePath = null;
      } else {
        _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
      }
      _item.setFilePath(_tmpFilePath);
      // Rows are appended in the order SQLite returns them; neither SELECT that uses this reader
      // has an ORDER BY, so the list has no order fixed by the query.
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every field maps directly to an INTEGER, REAL or TEXT column.
    return Collections.emptyList();
  }
}
