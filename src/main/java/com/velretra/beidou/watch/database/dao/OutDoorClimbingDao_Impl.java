/*
 * Stores and reads outdoor-climbing sport records in the `sport_outdoor_climbing_data` table
 * through Room, with suspending calls that Kotlin coroutines can await. The constructor builds
 * three statement adapters: insert, delete and update. Each one pairs fixed SQL text with a bind
 * routine that copies entity getters into numbered placeholders. insert, delete and update each
 * pass their entity to one adapter inside DBUtil.performSuspending, on a writable connection
 * within a transaction. get and getAllData prepare SELECT * statements on read-only connections,
 * find each column's position by name, and rebuild entities through setters. Delete, update and
 * the single-row lookup all match rows on startTimestamp, not on id.
 */
package com.velretra.beidou.watch.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.data.model.SportOutdoorClimbingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OutDoorClimbingDao_Impl implements OutDoorClimbingDao {
  // Every method hands this database to DBUtil.performSuspending, which obtains a connection for
  // the block and runs the block on it.
  private final RoomDatabase __db;

  // Used only by insert; it holds the INSERT OR IGNORE text and a bind routine that fills all 41
  // placeholders from one entity.
  private final EntityInsertAdapter<SportOutdoorClimbingData> __insertAdapterOfSportOutdoorClimbingData;

  // Used only by delete; its bind routine reads a single getter, so every other field of the
  // entity passed to delete plays no part in which row goes.
  private final EntityDeleteOrUpdateAdapter<SportOutdoorClimbingData> __deleteAdapterOfSportOutdoorClimbingData;

  // Used only by update; it binds 41 SET values plus the key once more for the WHERE clause, 42
  // placeholders in all.
  private final EntityDeleteOrUpdateAdapter<SportOutdoorClimbingData> __updateAdapterOfSportOutdoorClimbingData;

  // The three anonymous adapters each supply SQL through createQuery and placeholder values
  // through bind. The adapter base class prepares and runs the statement on whatever connection
  // the calling method passes in, so the adapters keep no connection of their own.
  public OutDoorClimbingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSportOutdoorClimbingData = new EntityInsertAdapter<SportOutdoorClimbingData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness or key constraint, and raises no
        // error. Inserting an entity whose key is already stored therefore leaves the old row as
        // it was instead of replacing it. The order of the column list sets placeholder numbers 1
        // to 41, and bind below must follow that order exactly.
        return "INSERT OR IGNORE INTO `sport_outdoor_climbing_data` (`startTimestamp`,`actTime`,`avgHeartrate`,`avgHeight`,`calories`,`distance`,`downHeight`,`endSportTime`,`gpsData`,`heartrateRangeData`,`heartrateRangeZoneData`,`id`,`watchMac`,`maxHeartrate`,`maxHeight`,`minHeartrate`,`minHeight`,`ropeDistance`,`sportType`,`startSportTime`,`upHeight`,`watchName`,`difficultyDegree`,`syncTag`,`uploadTag`,`address`,`city`,`deleteTime`,`district`,`heartrateData`,`lapsData`,`lapsDistanceData`,`lapsId`,`lapsStage`,`lapsState`,`maxHard`,`pressureData`,`province`,`userId`,`lapsDifficulty`,`lapsRopeDistance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list: position 1 is startTimestamp, 12 is
      // id and 41 is lapsRopeDistance. Inserting or moving a column means changing the SQL text
      // and every bind index after it together, or values land in the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportOutdoorClimbingData entity) {
        // Numeric fields go through bindLong with no null check, so they are always stored as
        // integers. A zero value is stored as 0, never as NULL.
        statement.bindLong(1, entity.getStartTimestamp());
        statement.bindLong(2, entity.getActTime());
        statement.bindLong(3, entity.getAvgHeartrate());
        statement.bindLong(4, entity.getAvgHeight());
        statement.bindLong(5, entity.getCalories());
        statement.bindLong(6, entity.getDistance());
        statement.bindLong(7, entity.getDownHeight());
        // Text fields are tested for null first and bound with bindNull when absent. A missing
        // string is therefore stored as SQL NULL, and the read paths turn it back into a Java null
        // through their isNull checks.
        if (entity.getEndSportTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEndSportTime());
        }
        if (entity.getGpsData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getGpsData());
        }
        if (entity.getHeartrateRangeData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getHeartrateRangeData());
        }
        if (entity.getHeartrateRangeZoneData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getHeartrateRangeZoneData());
        }
        // id is bound here as an ordinary integer column. None of the statements in this class use
        // it to pick a row; they all match on startTimestamp instead.
        statement.bindLong(12, entity.getId());
        if (entity.getWatchMac() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getWatchMac());
        }
        statement.bindLong(14, entity.getMaxHeartrate());
        statement.bindLong(15, entity.getMaxHeight());
        statement.bindLong(16, entity.getMinHeartrate());
        statement.bindLong(17, entity.getMinHeight());
        // ropeDistance is stored as an integer, while lapsRopeDistance at position 41 goes in as
        // nullable text, so the two use different bind calls.
        statement.bindLong(18, entity.getRopeDistance());
        if (entity.getSportType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getSportType());
        }
        if (entity.getStartSportTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getStartSportTime());
        }
        // upHeight sits between two text columns, so its index, 21, is easy to shift by mistake
        // when editing nearby binds.
        statement.bindLong(21, entity.getUpHeight());
        if (entity.getWatchName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getWatchName());
        }
        if (entity.getDifficultyDegree() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getDifficultyDegree());
        }
        // syncTag and uploadTag are bound as plain integers on every insert, so each new row
        // stores whatever values the entity carries at that moment.
        statement.bindLong(24, entity.getSyncTag());
        statement.bindLong(25, entity.getUploadTag());
        if (entity.getAddress() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getCity());
        }
        if (entity.getDeleteTime() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getDeleteTime());
        }
        if (entity.getDistrict() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getDistrict());
        }
        if (entity.getHeartrateData() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getHeartrateData());
        }
        if (entity.getLapsData() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getLapsData());
        }
        if (entity.getLapsDistanceData() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getLapsDistanceData());
        }
        if (entity.getLapsId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getLapsId());
        }
        if (entity.getLapsStage() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getLapsStage());
        }
        if (entity.getLapsState() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getLapsState());
        }
        // maxHard is text here even though its neighbours in the entity are numeric, so it follows
        // the null-checked bindText pattern.
        if (entity.getMaxHard() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getMaxHard());
        }
        if (entity.getPressureData() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getPressureData());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getProvince());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getUserId());
        }
        if (entity.getLapsDifficulty() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getLapsDifficulty());
        }
        // Position 41 is the last placeholder; the VALUES list has exactly 41 question marks, and
        // binding past it would fail when the statement runs.
        if (entity.getLapsRopeDistance() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getLapsRopeDistance());
        }
      }
    };
    this.__deleteAdapterOfSportOutdoorClimbingData = new EntityDeleteOrUpdateAdapter<SportOutdoorClimbingData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only on startTimestamp. If no row has that value, the statement changes
        // nothing and raises no error.
        return "DELETE FROM `sport_outdoor_climbing_data` WHERE `startTimestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportOutdoorClimbingData entity) {
        // The single placeholder comes from the entity's startTimestamp, so an entity with only
        // that field set is enough to remove the matching row.
        statement.bindLong(1, entity.getStartTimestamp());
      }
    };
    this.__updateAdapterOfSportOutdoorClimbingData = new EntityDeleteOrUpdateAdapter<SportOutdoorClimbingData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten from the entity, so fields left at their defaults on the
        // passed object overwrite the stored values. OR ABORT stops the statement on a constraint
        // violation, and the error reaches the caller. If no row has the given startTimestamp,
        // nothing changes and no row is inserted.
        return "UPDATE OR ABORT `sport_outdoor_climbing_data` SET `startTimestamp` = ?,`actTime` = ?,`avgHeartrate` = ?,`avgHeight` = ?,`calories` = ?,`distance` = ?,`downHeight` = ?,`endSportTime` = ?,`gpsData` = ?,`heartrateRangeData` = ?,`heartrateRangeZoneData` = ?,`id` = ?,`watchMac` = ?,`maxHeartrate` = ?,`maxHeight` = ?,`minHeartrate` = ?,`minHeight` = ?,`ropeDistance` = ?,`sportType` = ?,`startSportTime` = ?,`upHeight` = ?,`watchName` = ?,`difficultyDegree` = ?,`syncTag` = ?,`uploadTag` = ?,`address` = ?,`city` = ?,`deleteTime` = ?,`district` = ?,`heartrateData` = ?,`lapsData` = ?,`lapsDistanceData` = ?,`lapsId` = ?,`lapsStage` = ?,`lapsState` = ?,`maxHard` = ?,`pressureData` = ?,`province` = ?,`userId` = ?,`lapsDifficulty` = ?,`lapsRopeDistance` = ? WHERE `startTimestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportOutdoorClimbingData entity) {
        // Position 1 writes startTimestamp with the same value that position 42 matches on, so
        // this adapter never changes a row's key; moving a record to a new timestamp needs a
        // delete followed by an insert.
        statement.bindLong(1, entity.getStartTimestamp());
        statement.bindLong(2, entity.getActTime());
        statement.bindLong(3, entity.getAvgHeartrate());
        statement.bindLong(4, entity.getAvgHeight());
        statement.bindLong(5, entity.getCalories());
        statement.bindLong(6, entity.getDistance());
        statement.bindLong(7, entity.getDownHeight());
        if (entity.getEndSportTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEndSportTime());
        }
        if (entity.getGpsData() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getGpsData());
        }
        if (entity.getHeartrateRangeData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getHeartrateRangeData());
        }
        if (entity.getHeartrateRangeZoneData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getHeartrateRangeZoneData());
        }
        // id is overwritten along with every other column, so the stored id after an update is
        // whatever the passed entity holds.
        statement.bindLong(12, entity.getId());
        if (entity.getWatchMac() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getWatchMac());
        }
        statement.bindLong(14, entity.getMaxHeartrate());
        statement.bindLong(15, entity.getMaxHeight());
        statement.bindLong(16, entity.getMinHeartrate());
        statement.bindLong(17, entity.getMinHeight());
        statement.bindLong(18, entity.getRopeDistance());
        if (entity.getSportType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getSportType());
        }
        if (entity.getStartSportTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getStartSportTime());
        }
        statement.bindLong(21, entity.getUpHeight());
        if (entity.getWatchName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getWatchName());
        }
        if (entity.getDifficultyDegree() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getDifficultyDegree());
        }
        // syncTag and uploadTag are replaced on every update as well, so a caller that changes one
        // field must first load the current row, or these tags are reset to the entity's values.
        statement.bindLong(24, entity.getSyncTag());
        statement.bindLong(25, entity.getUploadTag());
        if (entity.getAddress() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getCity());
        }
        if (entity.getDeleteTime() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getDeleteTime());
        }
        if (entity.getDistrict() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getDistrict());
        }
        if (entity.getHeartrateData() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getHeartrateData());
        }
        if (entity.getLapsData() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getLapsData());
        }
        if (entity.getLapsDistanceData() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getLapsDistanceData());
        }
        if (entity.getLapsId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getLapsId());
        }
        if (entity.getLapsStage() == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, entity.getLapsStage());
        }
        if (entity.getLapsState() == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, entity.getLapsState());
        }
        if (entity.getMaxHard() == null) {
          statement.bindNull(36);
        } else {
          statement.bindText(36, entity.getMaxHard());
        }
        if (entity.getPressureData() == null) {
          statement.bindNull(37);
        } else {
          statement.bindText(37, entity.getPressureData());
        }
        if (entity.getProvince() == null) {
          statement.bindNull(38);
        } else {
          statement.bindText(38, entity.getProvince());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getUserId());
        }
        if (entity.getLapsDifficulty() == null) {
          statement.bindNull(40);
        } else {
          statement.bindText(40, entity.getLapsDifficulty());
        }
        if (entity.getLapsRopeDistance() == null) {
          statement.bindNull(41);
        } else {
          statement.bindText(41, entity.getLapsRopeDistance());
        }
        // The WHERE placeholder is number 42 because the 41 SET values come first. For an entity
        // with startTimestamp 5000, positions 1 and 42 both receive 5000, and the row keyed 5000
        // is rewritten.
        statement.bindLong(42, entity.getStartTimestamp());
      }
    };
  }

  // The return type is Object because of Kotlin's suspend convention: the call yields either the
  // finished result or the coroutine suspension marker, and in the second case the result arrives
  // later through $completion.
  @Override
  public Object insert(final SportOutdoorClimbingData data,
      final Continuation<? super Unit> $completion) {
    // A null entity is rejected with NullPointerException before any connection or transaction is
    // opened.
    if (data == null) throw new NullPointerException();
    // The arguments false and true ask for a writable connection and a transaction, so the insert
    // is committed as one unit or rolled back if the block throws.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Nothing from the adapter call reaches the caller. Because of OR IGNORE, a caller cannot
      // tell from this method whether a new row was written or a duplicate was skipped.
      __insertAdapterOfSportOutdoorClimbingData.insert(_connection, data);
      // Unit.INSTANCE is the completion value of a suspend function declared to return Unit.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final SportOutdoorClimbingData data,
      final Continuation<? super Unit> $completion) {
    // The same null guard as insert: it fails fast before the database is touched.
    if (data == null) throw new NullPointerException();
    // The delete runs on a writable connection inside a transaction, like insert.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds startTimestamp and runs the DELETE. This method passes back no result, so
      // removing a missing row looks the same to the caller as removing an existing one.
      __deleteAdapterOfSportOutdoorClimbingData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final SportOutdoorClimbingData data,
      final Continuation<? super Unit> $completion) {
    // The null guard comes before the transaction, so a null entity never opens a write
    // transaction.
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle runs the UPDATE for this one entity. No row count is passed back, so an update that
      // matched nothing cannot be told apart from one that changed a row.
      __updateAdapterOfSportOutdoorClimbingData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object get(final long startTimestamp,
      final Continuation<? super SportOutdoorClimbingData> $completion) {
    // The timestamp goes through a placeholder rather than being joined into the SQL text, so the
    // statement text stays constant for every call.
    final String _sql = "SELECT * FROM sport_outdoor_climbing_data where startTimestamp = ?";
    // The arguments true and false ask for a read-only connection and no transaction, which is
    // enough for a single SELECT.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind positions start at 1, and this query has just that one placeholder.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startTimestamp);
        // Column positions are found by name once per call, before stepping, so the mapping still
        // holds if the table's column order changes. A column missing from the result throws here
        // instead of reading a wrong slot.
        final int _cursorIndexOfStartTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTimestamp");
        final int _cursorIndexOfActTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTime");
        final int _cursorIndexOfAvgHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgHeartrate");
        final int _cursorIndexOfAvgHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgHeight");
        final int _cursorIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _cursorIndexOfDownHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downHeight");
        final int _cursorIndexOfEndSportTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endSportTime");
        final int _cursorIndexOfGpsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gpsData");
        final int _cursorIndexOfHeartrateRangeData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRangeData");
        final int _cursorIndexOfHeartrateRangeZoneData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRangeZoneData");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfWatchMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchMac");
        final int _cursorIndexOfMaxHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHeartrate");
        final int _cursorIndexOfMaxHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHeight");
        final int _cursorIndexOfMinHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minHeartrate");
        final int _cursorIndexOfMinHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minHeight");
        final int _cursorIndexOfRopeDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ropeDistance");
        final int _cursorIndexOfSportType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sportType");
        final int _cursorIndexOfStartSportTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startSportTime");
        final int _cursorIndexOfUpHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upHeight");
        final int _cursorIndexOfWatchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchName");
        final int _cursorIndexOfDifficultyDegree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "difficultyDegree");
        final int _cursorIndexOfSyncTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTag");
        final int _cursorIndexOfUploadTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadTag");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _cursorIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleteTime");
        final int _cursorIndexOfDistrict = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "district");
        final int _cursorIndexOfHeartrateData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateData");
        final int _cursorIndexOfLapsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsData");
        final int _cursorIndexOfLapsDistanceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDistanceData");
        final int _cursorIndexOfLapsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsId");
        final int _cursorIndexOfLapsStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsStage");
        final int _cursorIndexOfLapsState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsState");
        final int _cursorIndexOfMaxHard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHard");
        final int _cursorIndexOfPressureData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pressureData");
        final int _cursorIndexOfProvince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfLapsDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDifficulty");
        final int _cursorIndexOfLapsRopeDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsRopeDistance");
        final SportOutdoorClimbingData _result;
        // step moves to the first matching row and returns false when there is none. Only that
        // first row is read; any later matches are left unread.
        if (_stmt.step()) {
          // The entity is built with its no-argument constructor and then filled field by field
          // through setters, so every stored column is copied explicitly.
          _result = new SportOutdoorClimbingData();
          // startTimestamp keeps the full 64-bit value; every other numeric column in this mapping
          // passes through an (int) cast.
          _result.setStartTimestamp(_stmt.getLong(_cursorIndexOfStartTimestamp));
          // The (int) cast keeps only the low 32 bits, so stored values must lie within int range
          // to come back unchanged; a stored 4294967297 would read back as 1.
          _result.setActTime((int) (_stmt.getLong(_cursorIndexOfActTime)));
          _result.setAvgHeartrate((int) (_stmt.getLong(_cursorIndexOfAvgHeartrate)));
          _result.setAvgHeight((int) (_stmt.getLong(_cursorIndexOfAvgHeight)));
          _result.setCalories((int) (_stmt.getLong(_cursorIndexOfCalories)));
          _result.setDistance((int) (_stmt.getLong(_cursorIndexOfDistance)));
          _result.setDownHeight((int) (_stmt.getLong(_cursorIndexOfDownHeight)));
          // isNull is checked before getText, so SQL NULL becomes a Java null. The setter is still
          // called with that null rather than skipped.
          if (_stmt.isNull(_cursorIndexOfEndSportTime)) {
            _result.setEndSportTime(null);
          } else {
            _result.setEndSportTime(_stmt.getText(_cursorIndexOfEndSportTime));
          }
          if (_stmt.isNull(_cursorIndexOfGpsData)) {
            _result.setGpsData(null);
          } else {
            _result.setGpsData(_stmt.getText(_cursorIndexOfGpsData));
          }
          if (_stmt.isNull(_cursorIndexOfHeartrateRangeData)) {
            _result.setHeartrateRangeData(null);
          } else {
            _result.setHeartrateRangeData(_stmt.getText(_cursorIndexOfHeartrateRangeData));
          }
          if (_stmt.isNull(_cursorIndexOfHeartrateRangeZoneData)) {
            _result.setHeartrateRangeZoneData(null);
          } else {
            _result.setHeartrateRangeZoneData(_stmt.getText(_cursorIndexOfHeartrateRangeZoneData));
          }
          // id is read back as an int like the other numeric columns, so the same 32-bit range
          // applies to it.
          _result.setId((int) (_stmt.getLong(_cursorIndexOfId)));
          if (_stmt.isNull(_cursorIndexOfWatchMac)) {
            _result.setWatchMac(null);
          } else {
            _result.setWatchMac(_stmt.getText(_cursorIndexOfWatchMac));
          }
          _result.setMaxHeartrate((int) (_stmt.getLong(_cursorIndexOfMaxHeartrate)));
          _result.setMaxHeight((int) (_stmt.getLong(_cursorIndexOfMaxHeight)));
          _result.setMinHeartrate((int) (_stmt.getLong(_cursorIndexOfMinHeartrate)));
          _result.setMinHeight((int) (_stmt.getLong(_cursorIndexOfMinHeight)));
          _result.setRopeDistance((int) (_stmt.getLong(_cursorIndexOfRopeDistance)));
          if (_stmt.isNull(_cursorIndexOfSportType)) {
            _result.setSportType(null);
          } else {
            _result.setSportType(_stmt.getText(_cursorIndexOfSportType));
          }
          if (_stmt.isNull(_cursorIndexOfStartSportTime)) {
            _result.setStartSportTime(null);
          } else {
            _result.setStartSportTime(_stmt.getText(_cursorIndexOfStartSportTime));
          }
          _result.setUpHeight((int) (_stmt.getLong(_cursorIndexOfUpHeight)));
          if (_stmt.isNull(_cursorIndexOfWatchName)) {
            _result.setWatchName(null);
          } else {
            _result.setWatchName(_stmt.getText(_cursorIndexOfWatchName));
          }
          if (_stmt.isNull(_cursorIndexOfDifficultyDegree)) {
            _result.setDifficultyDegree(null);
          } else {
            _result.setDifficultyDegree(_stmt.getText(_cursorIndexOfDifficultyDegree));
          }
          // syncTag and uploadTag come back as ints through the same cast, so a stored value
          // outside int range would wrap.
          _result.setSyncTag((int) (_stmt.getLong(_cursorIndexOfSyncTag)));
          _result.setUploadTag((int) (_stmt.getLong(_cursorIndexOfUploadTag)));
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _result.setAddress(null);
          } else {
            _result.setAddress(_stmt.getText(_cursorIndexOfAddress));
          }
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _result.setCity(null);
          } else {
            _result.setCity(_stmt.getText(_cursorIndexOfCity));
          }
          if (_stmt.isNull(_cursorIndexOfDeleteTime)) {
            _result.setDeleteTime(null);
          } else {
            _result.setDeleteTime(_stmt.getText(_cursorIndexOfDeleteTime));
          }
          if (_stmt.isNull(_cursorIndexOfDistrict)) {
            _result.setDistrict(null);
          } else {
            _result.setDistrict(_stmt.getText(_cursorIndexOfDistrict));
          }
          if (_stmt.isNull(_cursorIndexOfHeartrateData)) {
            _result.setHeartrateData(null);
          } else {
            _result.setHeartrateData(_stmt.getText(_cursorIndexOfHeartrateData));
          }
          if (_stmt.isNull(_cursorIndexOfLapsData)) {
            _result.setLapsData(null);
          } else {
            _result.setLapsData(_stmt.getText(_cursorIndexOfLapsData));
          }
          if (_stmt.isNull(_cursorIndexOfLapsDistanceData)) {
            _result.setLapsDistanceData(null);
          } else {
            _result.setLapsDistanceData(_stmt.getText(_cursorIndexOfLapsDistanceData));
          }
          if (_stmt.isNull(_cursorIndexOfLapsId)) {
            _result.setLapsId(null);
          } else {
            _result.setLapsId(_stmt.getText(_cursorIndexOfLapsId));
          }
          if (_stmt.isNull(_cursorIndexOfLapsStage)) {
            _result.setLapsStage(null);
          } else {
            _result.setLapsStage(_stmt.getText(_cursorIndexOfLapsStage));
          }
          if (_stmt.isNull(_cursorIndexOfLapsState)) {
            _result.setLapsState(null);
          } else {
            _result.setLapsState(_stmt.getText(_cursorIndexOfLapsState));
          }
          // maxHard is read as text, which matches how both adapters write it.
          if (_stmt.isNull(_cursorIndexOfMaxHard)) {
            _result.setMaxHard(null);
          } else {
            _result.setMaxHard(_stmt.getText(_cursorIndexOfMaxHard));
          }
          if (_stmt.isNull(_cursorIndexOfPressureData)) {
            _result.setPressureData(null);
          } else {
            _result.setPressureData(_stmt.getText(_cursorIndexOfPressureData));
          }
          if (_stmt.isNull(_cursorIndexOfProvince)) {
            _result.setProvince(null);
          } else {
            _result.setProvince(_stmt.getText(_cursorIndexOfProvince));
          }
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _result.setUserId(null);
          } else {
            _result.setUserId(_stmt.getText(_cursorIndexOfUserId));
          }
          if (_stmt.isNull(_cursorIndexOfLapsDifficulty)) {
            _result.setLapsDifficulty(null);
          } else {
            _result.setLapsDifficulty(_stmt.getText(_cursorIndexOfLapsDifficulty));
          }
          if (_stmt.isNull(_cursorIndexOfLapsRopeDistance)) {
            _result.setLapsRopeDistance(null);
          } else {
            _result.setLapsRopeDistance(_stmt.getText(_cursorIndexOfLapsRopeDistance));
          }
        } else {
          // When no row matches, the suspend result is null rather than an exception, and callers
          // must check for it.
          _result = null;
        }
        // At most one entity is returned, because the single step call above reads no further
        // rows.
        return _result;
      } finally {
        // Closing in finally releases the statement however the block ends: with a row, with null,
        // or with an exception such as a missing column from getColumnIndexOrThrow.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllData(
      final Continuation<? super List<SportOutdoorClimbingData>> $completion) {
    // No WHERE and no ORDER BY: every row comes back in whatever order SQLite produces, so callers
    // who need a time order must sort the list themselves.
    final String _sql = "SELECT * FROM sport_outdoor_climbing_data";
    // This is a read-only connection without a transaction, like get, so the whole table is read
    // in one statement pass.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved once before the loop and reused for every row, instead of
        // being looked up again per row.
        final int _cursorIndexOfStartTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTimestamp");
        final int _cursorIndexOfActTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actTime");
        final int _cursorIndexOfAvgHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgHeartrate");
        final int _cursorIndexOfAvgHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgHeight");
        final int _cursorIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _cursorIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _cursorIndexOfDownHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downHeight");
        final int _cursorIndexOfEndSportTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endSportTime");
        final int _cursorIndexOfGpsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gpsData");
        final int _cursorIndexOfHeartrateRangeData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRangeData");
        final int _cursorIndexOfHeartrateRangeZoneData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateRangeZoneData");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfWatchMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchMac");
        final int _cursorIndexOfMaxHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHeartrate");
        final int _cursorIndexOfMaxHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHeight");
        final int _cursorIndexOfMinHeartrate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minHeartrate");
        final int _cursorIndexOfMinHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minHeight");
        final int _cursorIndexOfRopeDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ropeDistance");
        final int _cursorIndexOfSportType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sportType");
        final int _cursorIndexOfStartSportTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startSportTime");
        final int _cursorIndexOfUpHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "upHeight");
        final int _cursorIndexOfWatchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchName");
        final int _cursorIndexOfDifficultyDegree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "difficultyDegree");
        final int _cursorIndexOfSyncTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTag");
        final int _cursorIndexOfUploadTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadTag");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _cursorIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
        final int _cursorIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleteTime");
        final int _cursorIndexOfDistrict = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "district");
        final int _cursorIndexOfHeartrateData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartrateData");
        final int _cursorIndexOfLapsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsData");
        final int _cursorIndexOfLapsDistanceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDistanceData");
        final int _cursorIndexOfLapsId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsId");
        final int _cursorIndexOfLapsStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsStage");
        final int _cursorIndexOfLapsState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsState");
        final int _cursorIndexOfMaxHard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxHard");
        final int _cursorIndexOfPressureData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pressureData");
        final int _cursorIndexOfProvince = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "province");
        final int _cursorIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _cursorIndexOfLapsDifficulty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsDifficulty");
        final int _cursorIndexOfLapsRopeDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lapsRopeDistance");
        // The list exists before stepping, so an empty table yields an empty list, never null.
        final List<SportOutdoorClimbingData> _result = new ArrayList<SportOutdoorClimbingData>();
        // Each step moves to the next row until none remain, adding one entity per row, so three
        // stored rows give a list of three.
        while (_stmt.step()) {
          final SportOutdoorClimbingData _item;
          // A new object is built for each row; reusing one instance would leave every list entry
          // pointing at the values of the last row.
          _item = new SportOutdoorClimbingData();
          // The mapping for each row matches the one in get field for field: startTimestamp as a
          // long, the other numeric columns cast to int, and text columns null-checked.
          _item.setStartTimestamp(_stmt.getLong(_cursorIndexOfStartTimestamp));
          _item.setActTime((int) (_stmt.getLong(_cursorIndexOfActTime)));
          _item.setAvgHeartrate((int) (_stmt.getLong(_cursorIndexOfAvgHeartrate)));
          _item.setAvgHeight((int) (_stmt.getLong(_cursorIndexOfAvgHeight)));
          _item.setCalories((int) (_stmt.getLong(_cursorIndexOfCalories)));
          _item.setDistance((int) (_stmt.getLong(_cursorIndexOfDistance)));
          _item.setDownHeight((int) (_stmt.getLong(_cursorIndexOfDownHeight)));
          if (_stmt.isNull(_cursorIndexOfEndSportTime)) {
            _item.setEndSportTime(null);
          } else {
            _item.setEndSportTime(_stmt.getText(_cursorIndexOfEndSportTime));
          }
          if (_stmt.isNull(_cursorIndexOfGpsData)) {
            _item.setGpsData(null);
          } else {
            _item.setGpsData(_stmt.getText(_cursorIndexOfGpsData));
          }
          if (_stmt.isNull(_cursorIndexOfHeartrateRangeData)) {
            _item.setHeartrateRangeData(null);
          } else {
            _item.setHeartrateRangeData(_stmt.getText(_cursorIndexOfHeartrateRangeData));
          }
          if (_stmt.isNull(_cursorIndexOfHeartrateRangeZoneData)) {
            _item.setHeartrateRangeZoneData(null);
          } else {
            _item.setHeartrateRangeZoneData(_stmt.getText(_cursorIndexOfHeartrateRangeZoneData));
          }
          // id goes through the same 32-bit cast here as in get.
          _item.setId((int) (_stmt.getLong(_cursorIndexOfId)));
          if (_stmt.isNull(_cursorIndexOfWatchMac)) {
            _item.setWatchMac(null);
          } else {
            _item.setWatchMac(_stmt.getText(_cursorIndexOfWatchMac));
          }
          _item.setMaxHeartrate((int) (_stmt.getLong(_cursorIndexOfMaxHeartrate)));
          _item.setMaxHeight((int) (_stmt.getLong(_cursorIndexOfMaxHeight)));
          _item.setMinHeartrate((int) (_stmt.getLong(_cursorIndexOfMinHeartrate)));
          _item.setMinHeight((int) (_stmt.getLong(_cursorIndexOfMinHeight)));
          _item.setRopeDistance((int) (_stmt.getLong(_cursorIndexOfRopeDistance)));
          if (_stmt.isNull(_cursorIndexOfSportType)) {
            _item.setSportType(null);
          } else {
            _item.setSportType(_stmt.getText(_cursorIndexOfSportType));
          }
          if (_stmt.isNull(_cursorIndexOfStartSportTime)) {
            _item.setStartSportTime(null);
          } else {
            _item.setStartSportTime(_stmt.getText(_cursorIndexOfStartSportTime));
          }
          _item.setUpHeight((int) (_stmt.getLong(_cursorIndexOfUpHeight)));
          if (_stmt.isNull(_cursorIndexOfWatchName)) {
            _item.setWatchName(null);
          } else {
            _item.setWatchName(_stmt.getText(_cursorIndexOfWatchName));
          }
          if (_stmt.isNull(_cursorIndexOfDifficultyDegree)) {
            _item.setDifficultyDegree(null);
          } else {
            _item.setDifficultyDegree(_stmt.getText(_cursorIndexOfDifficultyDegree));
          }
          _item.setSyncTag((int) (_stmt.getLong(_cursorIndexOfSyncTag)));
          _item.setUploadTag((int) (_stmt.getLong(_cursorIndexOfUploadTag)));
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _item.setAddress(null);
          } else {
            _item.setAddress(_stmt.getText(_cursorIndexOfAddress));
          }
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _item.setCity(null);
          } else {
            _item.setCity(_stmt.getText(_cursorIndexOfCity));
          }
          if (_stmt.isNull(_cursorIndexOfDeleteTime)) {
            _item.setDeleteTime(null);
          } else {
            _item.setDeleteTime(_stmt.getText(_cursorIndexOfDeleteTime));
          }
          if (_stmt.isNull(_cursorIndexOfDistrict)) {
            _item.setDistrict(null);
          } else {
            _item.setDistrict(_stmt.getText(_cursorIndexOfDistrict));
          }
          if (_stmt.isNull(_cursorIndexOfHeartrateData)) {
            _item.setHeartrateData(null);
          } else {
            _item.setHeartrateData(_stmt.getText(_cursorIndexOfHeartrateData));
          }
          if (_stmt.isNull(_cursorIndexOfLapsData)) {
            _item.setLapsData(null);
          } else {
            _item.setLapsData(_stmt.getText(_cursorIndexOfLapsData));
          }
          if (_stmt.isNull(_cursorIndexOfLapsDistanceData)) {
            _item.setLapsDistanceData(null);
          } else {
            _item.setLapsDistanceData(_stmt.getText(_cursorIndexOfLapsDistanceData));
          }
          if (_stmt.isNull(_cursorIndexOfLapsId)) {
            _item.setLapsId(null);
          } else {
            _item.setLapsId(_stmt.getText(_cursorIndexOfLapsId));
          }
          if (_stmt.isNull(_cursorIndexOfLapsStage)) {
            _item.setLapsStage(null);
          } else {
            _item.setLapsStage(_stmt.getText(_cursorIndexOfLapsStage));
          }
          if (_stmt.isNull(_cursorIndexOfLapsState)) {
            _item.setLapsState(null);
          } else {
            _item.setLapsState(_stmt.getText(_cursorIndexOfLapsState));
          }
          if (_stmt.isNull(_cursorIndexOfMaxHard)) {
            _item.setMaxHard(null);
          } else {
            _item.setMaxHard(_stmt.getText(_cursorIndexOfMaxHard));
          }
          if (_stmt.isNull(_cursorIndexOfPressureData)) {
            _item.setPressureData(null);
          } else {
            _item.setPressureData(_stmt.getText(_cursorIndexOfPressureData));
          }
          if (_stmt.isNull(_cursorIndexOfProvince)) {
            _item.setProvince(null);
          } else {
            _item.setProvince(_stmt.getText(_cursorIndexOfProvince));
          }
          if (_stmt.isNull(_cursorIndexOfUserId)) {
            _item.setUserId(null);
          } else {
            _item.setUserId(_stmt.getText(_cursorIndexOfUserId));
          }
          if (_stmt.isNull(_cursorIndexOfLapsDifficulty)) {
            _item.setLapsDifficulty(null);
          } else {
            _item.setLapsDifficulty(_stmt.getText(_cursorIndexOfLapsDifficulty));
          }
          // lapsRopeDistance is the last column mapped, which keeps the read order level with the
          // 41-column write order in the adapters.
          if (_stmt.isNull(_cursorIndexOfLapsRopeDistance)) {
            _item.setLapsRopeDistance(null);
          } else {
            _item.setLapsRopeDistance(_stmt.getText(_cursorIndexOfLapsRopeDistance));
          }
          // Rows are added in the order step returns them, so the list keeps SQLite's row order
          // unchanged.
          _result.add(_item);
        }
        // The list is returned after the loop finishes and before the finally block closes the
        // statement.
        return _result;
      } finally {
        // The statement is released here even if a row fails to map partway through, in which case
        // the partly built list is discarded with the exception.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list: every column maps straight to a long or text value through the bind and
  // get calls above, so no type converter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
