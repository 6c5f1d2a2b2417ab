/*
 * Stores, changes and reads triathlon records in the sport_triathlon_data table of a Room
 * database, converting between table rows and SportTriathlonData objects column by column. The
 * constructor builds three statement adapters whose SQL and bind steps fix the order of the 24
 * columns. insert, delete and update pass the entity to one of these adapters inside
 * DBUtil.performSuspending, while get and getAllData prepare their own SELECT, find each column by
 * name and fill new entities through setters. delete, update and get all find rows by
 * swimStartTimestamp, so that value acts as the row key throughout. Each public method takes a
 * Kotlin Continuation and returns what performSuspending returns, so Kotlin callers can use them
 * as suspend functions.
 */
package com.velretra.beidou.watch.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.data.model.SportTriathlonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "SuspiciousToArrayCall"})
public final class SportTriathlonDataDao_Impl implements SportTriathlonDataDao {
  // Database shared by every operation; each method passes it to DBUtil.performSuspending, which
  // supplies the connection that the adapters and statements run on.
  private final RoomDatabase __db;

  // Writes one new row per call. Because the SQL uses INSERT OR IGNORE, a row that would break a
  // uniqueness constraint of the table is dropped without an error, so the stored row stays as it
  // was and the caller is not told.
  private final EntityInsertAdapter<SportTriathlonData> __insertAdapterOfSportTriathlonData;

  // Removes rows matched on swimStartTimestamp alone; every other field of the passed entity is
  // ignored.
  private final EntityDeleteOrUpdateAdapter<SportTriathlonData> __deleteAdapterOfSportTriathlonData;

  // Rewrites all 24 columns of the row whose swimStartTimestamp equals the entity's. With OR
  // ABORT, a constraint conflict stops the statement and the error reaches the caller, unlike the
  // insert path.
  private final EntityDeleteOrUpdateAdapter<SportTriathlonData> __updateAdapterOfSportTriathlonData;

  // Only stores the database and builds the three adapters. No SQL runs until a DAO method is
  // called, and the same adapters are reused on every call.
  public SportTriathlonDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSportTriathlonData = new EntityInsertAdapter<SportTriathlonData>() {
      @Override
      protected @NonNull String createQuery() {
        // The value bound at index k below fills placeholder k, so the column list and the bind
        // order must change together. For example, mac is 1, swimStartTimestamp is 5 and watchName
        // is 24.
        return "INSERT OR IGNORE INTO `sport_triathlon_data` (`mac`,`totalDistance`,`totalDuration`,`swimId`,`swimStartTimestamp`,`swimStartTime`,`swimEndTime`,`swimDuration`,`swimDistance`,`firstSwitchId`,`rideId`,`rideStartTime`,`rideEndTime`,`rideDuration`,`rideDistance`,`secondSwitchId`,`runId`,`runStartTime`,`runEndTime`,`runDuration`,`runDistance`,`syncTag`,`uploadTag`,`watchName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportTriathlonData entity) {
        // Reference-typed fields are tested for null and bound as SQL NULL, because the typed bind
        // calls need a real value. Primitive int and long fields are bound directly with no check.
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMac());
        }
        // int getters are widened to long for bindLong, so a totalDistance of 4200 is stored as
        // the integer 4200 unchanged.
        statement.bindLong(2, entity.getTotalDistance());
        statement.bindLong(3, entity.getTotalDuration());
        // swimId is a reference type, so null becomes NULL rather than 0, and a present value is
        // unboxed into bindLong. firstSwitchId, rideId, secondSwitchId and runId follow the same
        // pattern.
        if (entity.getSwimId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSwimId());
        }
        // swimStartTimestamp is a primitive long with no null branch. This matters because delete,
        // update and get all look rows up by this column.
        statement.bindLong(5, entity.getSwimStartTimestamp());
        // Start and end times are stored as text, separate from the numeric swimStartTimestamp.
        // The same null-or-bindText pattern repeats for the ride and run times.
        if (entity.getSwimStartTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSwimStartTime());
        }
        if (entity.getSwimEndTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSwimEndTime());
        }
        statement.bindLong(8, entity.getSwimDuration());
        statement.bindLong(9, entity.getSwimDistance());
        if (entity.getFirstSwitchId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFirstSwitchId());
        }
        if (entity.getRideId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getRideId());
        }
        if (entity.getRideStartTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRideStartTime());
        }
        if (entity.getRideEndTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getRideEndTime());
        }
        statement.bindLong(14, entity.getRideDuration());
        statement.bindLong(15, entity.getRideDistance());
        if (entity.getSecondSwitchId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSecondSwitchId());
        }
        if (entity.getRunId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRunId());
        }
        if (entity.getRunStartTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getRunStartTime());
        }
        if (entity.getRunEndTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getRunEndTime());
        }
        statement.bindLong(20, entity.getRunDuration());
        statement.bindLong(21, entity.getRunDistance());
        // syncTag and uploadTag are primitive ints, so an entity always writes a number to these
        // columns, never NULL.
        statement.bindLong(22, entity.getSyncTag());
        statement.bindLong(23, entity.getUploadTag());
        // watchName is last, at index 24, matching the final column in the INSERT list.
        if (entity.getWatchName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getWatchName());
        }
      }
    };
    this.__deleteAdapterOfSportTriathlonData = new EntityDeleteOrUpdateAdapter<SportTriathlonData>() {
      @Override
      protected @NonNull String createQuery() {
        // Every row whose swimStartTimestamp equals the bound value is removed, so if two rows
        // share a timestamp, one call deletes both.
        return "DELETE FROM `sport_triathlon_data` WHERE `swimStartTimestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportTriathlonData entity) {
        // Only the key is bound; an entity with swimStartTimestamp 500 deletes exactly the rows
        // holding 500, whatever its other fields contain.
        statement.bindLong(1, entity.getSwimStartTimestamp());
      }
    };
    this.__updateAdapterOfSportTriathlonData = new EntityDeleteOrUpdateAdapter<SportTriathlonData>() {
      @Override
      protected @NonNull String createQuery() {
        // Has 25 placeholders: 1 to 24 set the columns in the same order as the insert, and 25
        // selects the row in the WHERE clause.
        return "UPDATE OR ABORT `sport_triathlon_data` SET `mac` = ?,`totalDistance` = ?,`totalDuration` = ?,`swimId` = ?,`swimStartTimestamp` = ?,`swimStartTime` = ?,`swimEndTime` = ?,`swimDuration` = ?,`swimDistance` = ?,`firstSwitchId` = ?,`rideId` = ?,`rideStartTime` = ?,`rideEndTime` = ?,`rideDuration` = ?,`rideDistance` = ?,`secondSwitchId` = ?,`runId` = ?,`runStartTime` = ?,`runEndTime` = ?,`runDuration` = ?,`runDistance` = ?,`syncTag` = ?,`uploadTag` = ?,`watchName` = ? WHERE `swimStartTimestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SportTriathlonData entity) {
        if (entity.getMac() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMac());
        }
        statement.bindLong(2, entity.getTotalDistance());
        statement.bindLong(3, entity.getTotalDuration());
        if (entity.getSwimId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getSwimId());
        }
        // The timestamp is written to its own column here at index 5 and also used as the key at
        // index 25. Both come from the same getter, so an update never moves a row to a different
        // key.
        statement.bindLong(5, entity.getSwimStartTimestamp());
        if (entity.getSwimStartTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSwimStartTime());
        }
        if (entity.getSwimEndTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSwimEndTime());
        }
        statement.bindLong(8, entity.getSwimDuration());
        statement.bindLong(9, entity.getSwimDistance());
        if (entity.getFirstSwitchId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getFirstSwitchId());
        }
        if (entity.getRideId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getRideId());
        }
        if (entity.getRideStartTime() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getRideStartTime());
        }
        if (entity.getRideEndTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getRideEndTime());
        }
        statement.bindLong(14, entity.getRideDuration());
        statement.bindLong(15, entity.getRideDistance());
        if (entity.getSecondSwitchId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getSecondSwitchId());
        }
        if (entity.getRunId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRunId());
        }
        if (entity.getRunStartTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getRunStartTime());
        }
        if (entity.getRunEndTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getRunEndTime());
        }
        statement.bindLong(20, entity.getRunDuration());
        statement.bindLong(21, entity.getRunDistance());
        statement.bindLong(22, entity.getSyncTag());
        statement.bindLong(23, entity.getUploadTag());
        if (entity.getWatchName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getWatchName());
        }
        // If no row has this timestamp, the UPDATE matches nothing and completes without error.
        // update therefore never creates a missing row; it must be inserted first.
        statement.bindLong(25, entity.getSwimStartTimestamp());
      }
    };
  }

  // Writes one entity inside performSuspending and delivers Unit through $completion when the
  // write finishes.
  @Override
  public Object insert(final SportTriathlonData data,
      final Continuation<? super Unit> $completion) {
    // A null entity fails at once with NullPointerException before any connection is taken, so
    // nothing is written.
    if (data == null) throw new NullPointerException();
    // The flags false then true ask for a writable connection and a transaction around the lambda,
    // so a failure inside it rolls the insert back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The adapter prepares the INSERT OR IGNORE statement, binds the 24 fields and executes it;
      // a row skipped by IGNORE still returns normally.
      __insertAdapterOfSportTriathlonData.insert(_connection, data);
      // Unit.INSTANCE stands for the Kotlin Unit result, since the interface method has no useful
      // return value.
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes by the entity's swimStartTimestamp in a write transaction. The count of removed rows
  // is not returned, so the caller cannot tell whether anything matched.
  @Override
  public Object delete(final SportTriathlonData data,
      final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle prepares the DELETE, binds the timestamp and executes it once for this entity.
      __deleteAdapterOfSportTriathlonData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Replaces the stored row that shares the entity's swimStartTimestamp, in a write transaction
  // like insert and delete.
  @Override
  public Object update(final SportTriathlonData data,
      final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    // Uses the same writable, transactional mode as insert.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds all 25 values and runs the UPDATE. A constraint conflict makes OR ABORT
      // throw, which ends the transaction with a rollback.
      __updateAdapterOfSportTriathlonData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Reads one record whose swimStartTimestamp equals id; id is compared with that column, not with
  // swimId or any other id column.
  @Override
  public Object get(final long id, final Continuation<? super SportTriathlonData> $completion) {
    final String _sql = "SELECT * FROM sport_triathlon_data where swimStartTimestamp=?";
    // true then false requests a read-only connection without a transaction, since the query only
    // reads.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement belongs to this lambda and is closed in the finally block, whether mapping
      // succeeds or throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholder positions start at 1, so the single argument id binds to index 1.
        _stmt.bindLong(_argIndex, id);
        // Column positions are looked up by name because SELECT * returns columns in table order.
        // A missing column throws here, before any row is read.
        final int _columnIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac");
        final int _columnIndexOfTotalDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalDistance");
        final int _columnIndexOfTotalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalDuration");
        final int _columnIndexOfSwimId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimId");
        final int _columnIndexOfSwimStartTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimStartTimestamp");
        final int _columnIndexOfSwimStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimStartTime");
        final int _columnIndexOfSwimEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimEndTime");
        final int _columnIndexOfSwimDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimDuration");
        final int _columnIndexOfSwimDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimDistance");
        final int _columnIndexOfFirstSwitchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstSwitchId");
        final int _columnIndexOfRideId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideId");
        final int _columnIndexOfRideStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideStartTime");
        final int _columnIndexOfRideEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideEndTime");
        final int _columnIndexOfRideDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideDuration");
        final int _columnIndexOfRideDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideDistance");
        final int _columnIndexOfSecondSwitchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secondSwitchId");
        final int _columnIndexOfRunId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runId");
        final int _columnIndexOfRunStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runStartTime");
        final int _columnIndexOfRunEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runEndTime");
        final int _columnIndexOfRunDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runDuration");
        final int _columnIndexOfRunDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runDistance");
        final int _columnIndexOfSyncTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTag");
        final int _columnIndexOfUploadTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadTag");
        final int _columnIndexOfWatchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchName");
        final SportTriathlonData _result;
        // Only the first result row is mapped. If several rows share the timestamp, the rest are
        // ignored; with no row, the result is null.
        if (_stmt.step()) {
          _result = new SportTriathlonData();
          final String _tmpMac;
          // A NULL mac stays null instead of being read as text.
          if (_stmt.isNull(_columnIndexOfMac)) {
            _tmpMac = null;
          } else {
            _tmpMac = _stmt.getText(_columnIndexOfMac);
          }
          _result.setMac(_tmpMac);
          final int _tmpTotalDistance;
          // The column is read as a long and narrowed to int to match the entity's int setter.
          _tmpTotalDistance = (int) (_stmt.getLong(_columnIndexOfTotalDistance));
          _result.setTotalDistance(_tmpTotalDistance);
          final int _tmpTotalDuration;
          _tmpTotalDuration = (int) (_stmt.getLong(_columnIndexOfTotalDuration));
          _result.setTotalDuration(_tmpTotalDuration);
          final Integer _tmpSwimId;
          // For boxed fields, the NULL check restores null, so a stored NULL swimId comes back as
          // null, not 0.
          if (_stmt.isNull(_columnIndexOfSwimId)) {
            _tmpSwimId = null;
          } else {
            _tmpSwimId = (int) (_stmt.getLong(_columnIndexOfSwimId));
          }
          _result.setSwimId(_tmpSwimId);
          final long _tmpSwimStartTimestamp;
          // swimStartTimestamp is read as a full long with no narrowing, keeping the lookup key
          // intact.
          _tmpSwimStartTimestamp = _stmt.getLong(_columnIndexOfSwimStartTimestamp);
          _result.setSwimStartTimestamp(_tmpSwimStartTimestamp);
          final String _tmpSwimStartTime;
          if (_stmt.isNull(_columnIndexOfSwimStartTime)) {
            _tmpSwimStartTime = null;
          } else {
            _tmpSwimStartTime = _stmt.getText(_columnIndexOfSwimStartTime);
          }
          _result.setSwimStartTime(_tmpSwimStartTime);
          final String _tmpSwimEndTime;
          if (_stmt.isNull(_columnIndexOfSwimEndTime)) {
            _tmpSwimEndTime = null;
          } else {
            _tmpSwimEndTime = _stmt.getText(_columnIndexOfSwimEndTime);
          }
          _result.setSwimEndTime(_tmpSwimEndTime);
          final int _tmpSwimDuration;
          _tmpSwimDuration = (int) (_stmt.getLong(_columnIndexOfSwimDuration));
          _result.setSwimDuration(_tmpSwimDuration);
          final int _tmpSwimDistance;
          _tmpSwimDistance = (int) (_stmt.getLong(_columnIndexOfSwimDistance));
          _result.setSwimDistance(_tmpSwimDistance);
          final Integer _tmpFirstSwitchId;
          if (_stmt.isNull(_columnIndexOfFirstSwitchId)) {
            _tmpFirstSwitchId = null;
          } else {
            _tmpFirstSwitchId = (int) (_stmt.getLong(_columnIndexOfFirstSwitchId));
          }
          _result.setFirstSwitchId(_tmpFirstSwitchId);
          final Integer _tmpRideId;
          if (_stmt.isNull(_columnIndexOfRideId)) {
            _tmpRideId = null;
          } else {
            _tmpRideId = (int) (_stmt.getLong(_columnIndexOfRideId));
          }
          _result.setRideId(_tmpRideId);
          final String _tmpRideStartTime;
          if (_stmt.isNull(_columnIndexOfRideStartTime)) {
            _tmpRideStartTime = null;
          } else {
            _tmpRideStartTime = _stmt.getText(_columnIndexOfRideStartTime);
          }
          _result.setRideStartTime(_tmpRideStartTime);
          final String _tmpRideEndTime;
          if (_stmt.isNull(_columnIndexOfRideEndTime)) {
            _tmpRideEndTime = null;
          } else {
            _tmpRideEndTime = _stmt.getText(_columnIndexOfRideEndTime);
          }
          _result.setRideEndTime(_tmpRideEndTime);
          final int _tmpRideDuration;
          _tmpRideDuration = (int) (_stmt.getLong(_columnIndexOfRideDuration));
          _result.setRideDuration(_tmpRideDuration);
          final int _tmpRideDistance;
          _tmpRideDistance = (int) (_stmt.getLong(_columnIndexOfRideDistance));
          _result.setRideDistance(_tmpRideDistance);
          final Integer _tmpSecondSwitchId;
          if (_stmt.isNull(_columnIndexOfSecondSwitchId)) {
            _tmpSecondSwitchId = null;
          } else {
            _tmpSecondSwitchId = (int) (_stmt.getLong(_columnIndexOfSecondSwitchId));
          }
          _result.setSecondSwitchId(_tmpSecondSwitchId);
          final Integer _tmpRunId;
          if (_stmt.isNull(_columnIndexOfRunId)) {
            _tmpRunId = null;
          } else {
            _tmpRunId = (int) (_stmt.getLong(_columnIndexOfRunId));
          }
          _result.setRunId(_tmpRunId);
          final String _tmpRunStartTime;
          if (_stmt.isNull(_columnIndexOfRunStartTime)) {
            _tmpRunStartTime = null;
          } else {
            _tmpRunStartTime = _stmt.getText(_columnIndexOfRunStartTime);
          }
          _result.setRunStartTime(_tmpRunStartTime);
          final String _tmpRunEndTime;
          if (_stmt.isNull(_columnIndexOfRunEndTime)) {
            _tmpRunEndTime = null;
          } else {
            _tmpRunEndTime = _stmt.getText(_columnIndexOfRunEndTime);
          }
          _result.setRunEndTime(_tmpRunEndTime);
          final int _tmpRunDuration;
          _tmpRunDuration = (int) (_stmt.getLong(_columnIndexOfRunDuration));
          _result.setRunDuration(_tmpRunDuration);
          final int _tmpRunDistance;
          _tmpRunDistance = (int) (_stmt.getLong(_columnIndexOfRunDistance));
          _result.setRunDistance(_tmpRunDistance);
          final int _tmpSyncTag;
          _tmpSyncTag = (int) (_stmt.getLong(_columnIndexOfSyncTag));
          _result.setSyncTag(_tmpSyncTag);
          final int _tmpUploadTag;
          _tmpUploadTag = (int) (_stmt.getLong(_columnIndexOfUploadTag));
          _result.setUploadTag(_tmpUploadTag);
          final String _tmpWatchName;
          if (_stmt.isNull(_columnIndexOfWatchName)) {
            _tmpWatchName = null;
          } else {
            _tmpWatchName = _stmt.getText(_columnIndexOfWatchName);
          }
          _result.setWatchName(_tmpWatchName);
        } else {
          // With no matching row the result is null, which the caller must handle.
          _result = null;
        }
        // The mapped entity or null passes through performSuspending to $completion.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads every row of the table. There is no filter and no ORDER BY, so the list order is
  // whatever SQLite returns.
  @Override
  public Object getAllData(
      final Continuation<? super List<SportTriathlonData>> $completion) {
    final String _sql = "SELECT * FROM sport_triathlon_data";
    // Read-only, with no transaction, as in get.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMac = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mac");
        final int _columnIndexOfTotalDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalDistance");
        final int _columnIndexOfTotalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalDuration");
        final int _columnIndexOfSwimId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimId");
        final int _columnIndexOfSwimStartTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimStartTimestamp");
        final int _columnIndexOfSwimStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimStartTime");
        final int _columnIndexOfSwimEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimEndTime");
        final int _columnIndexOfSwimDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimDuration");
        final int _columnIndexOfSwimDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swimDistance");
        final int _columnIndexOfFirstSwitchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstSwitchId");
        final int _columnIndexOfRideId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideId");
        final int _columnIndexOfRideStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideStartTime");
        final int _columnIndexOfRideEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideEndTime");
        final int _columnIndexOfRideDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideDuration");
        final int _columnIndexOfRideDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rideDistance");
        final int _columnIndexOfSecondSwitchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "secondSwitchId");
        final int _columnIndexOfRunId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runId");
        final int _columnIndexOfRunStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runStartTime");
        final int _columnIndexOfRunEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runEndTime");
        final int _columnIndexOfRunDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runDuration");
        final int _columnIndexOfRunDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runDistance");
        final int _columnIndexOfSyncTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncTag");
        final int _columnIndexOfUploadTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uploadTag");
        final int _columnIndexOfWatchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchName");
        // The list starts empty, so an empty table yields an empty list, never null.
        final List<SportTriathlonData> _result = new ArrayList<SportTriathlonData>();
        // Each step moves to the next row, and a new entity is built for it, so no two list items
        // share an object.
        while (_stmt.step()) {
          final SportTriathlonData _item;
          _item = new SportTriathlonData();
          // Uses the same per-column mapping as get: nullable text and boxed ints keep NULL as
          // null, int columns are narrowed from long, and swimStartTimestamp stays a long.
          final String _tmpMac;
          if (_stmt.isNull(_columnIndexOfMac)) {
            _tmpMac = null;
          } else {
            _tmpMac = _stmt.getText(_columnIndexOfMac);
          }
          _item.setMac(_tmpMac);
          final int _tmpTotalDistance;
          _tmpTotalDistance = (int) (_stmt.getLong(_columnIndexOfTotalDistance));
          _item.setTotalDistance(_tmpTotalDistance);
          final int _tmpTotalDuration;
          _tmpTotalDuration = (int) (_stmt.getLong(_columnIndexOfTotalDuration));
          _item.setTotalDuration(_tmpTotalDuration);
          final Integer _tmpSwimId;
          if (_stmt.isNull(_columnIndexOfSwimId)) {
            _tmpSwimId = null;
          } else {
            _tmpSwimId = (int) (_stmt.getLong(_columnIndexOfSwimId));
          }
          _item.setSwimId(_tmpSwimId);
          final long _tmpSwimStartTimestamp;
          _tmpSwimStartTimestamp = _stmt.getLong(_columnIndexOfSwimStartTimestamp);
          _item.setSwimStartTimestamp(_tmpSwimStartTimestamp);
          final String _tmpSwimStartTime;
          if (_stmt.isNull(_columnIndexOfSwimStartTime)) {
            _tmpSwimStartTime = null;
          } else {
            _tmpSwimStartTime = _stmt.getText(_columnIndexOfSwimStartTime);
          }
          _item.setSwimStartTime(_tmpSwimStartTime);
          final String _tmpSwimEndTime;
          if (_stmt.isNull(_columnIndexOfSwimEndTime)) {
            _tmpSwimEndTime = null;
          } else {
            _tmpSwimEndTime = _stmt.getText(_columnIndexOfSwimEndTime);
          }
          _item.setSwimEndTime(_tmpSwimEndTime);
          final int _tmpSwimDuration;
          _tmpSwimDuration = (int) (_stmt.getLong(_columnIndexOfSwimDuration));
          _item.setSwimDuration(_tmpSwimDuration);
          final int _tmpSwimDistance;
          _tmpSwimDistance = (int) (_stmt.getLong(_columnIndexOfSwimDistance));
          _item.setSwimDistance(_tmpSwimDistance);
          final Integer _tmpFirstSwitchId;
          if (_stmt.isNull(_columnIndexOfFirstSwitchId)) {
            _tmpFirstSwitchId = null;
          } else {
            _tmpFirstSwitchId = (int) (_stmt.getLong(_columnIndexOfFirstSwitchId));
          }
          _item.setFirstSwitchId(_tmpFirstSwitchId);
          final Integer _tmpRideId;
          if (_stmt.isNull(_columnIndexOfRideId)) {
            _tmpRideId = null;
          } else {
            _tmpRideId = (int) (_stmt.getLong(_columnIndexOfRideId));
          }
          _item.setRideId(_tmpRideId);
          final String _tmpRideStartTime;
          if (_stmt.isNull(_columnIndexOfRideStartTime)) {
            _tmpRideStartTime = null;
          } else {
            _tmpRideStartTime = _stmt.getText(_columnIndexOfRideStartTime);
          }
          _item.setRideStartTime(_tmpRideStartTime);
          final String _tmpRideEndTime;
          if (_stmt.isNull(_columnIndexOfRideEndTime)) {
            _tmpRideEndTime = null;
          } else {
            _tmpRideEndTime = _stmt.getText(_columnIndexOfRideEndTime);
          }
          _item.setRideEndTime(_tmpRideEndTime);
          final int _tmpRideDuration;
          _tmpRideDuration = (int) (_stmt.getLong(_columnIndexOfRideDuration));
          _item.setRideDuration(_tmpRideDuration);
          final int _tmpRideDistance;
          _tmpRideDistance = (int) (_stmt.getLong(_columnIndexOfRideDistance));
          _item.setRideDistance(_tmpRideDistance);
          final Integer _tmpSecondSwitchId;
          if (_stmt.isNull(_columnIndexOfSecondSwitchId)) {
            _tmpSecondSwitchId = null;
          } else {
            _tmpSecondSwitchId = (int) (_stmt.getLong(_columnIndexOfSecondSwitchId));
          }
          _item.setSecondSwitchId(_tmpSecondSwitchId);
          final Integer _tmpRunId;
          if (_stmt.isNull(_columnIndexOfRunId)) {
            _tmpRunId = null;
          } else {
            _tmpRunId = (int) (_stmt.getLong(_columnIndexOfRunId));
          }
          _item.setRunId(_tmpRunId);
          final String _tmpRunStartTime;
          if (_stmt.isNull(_columnIndexOfRunStartTime)) {
            _tmpRunStartTime = null;
          } else {
            _tmpRunStartTime = _stmt.getText(_columnIndexOfRunStartTime);
          }
          _item.setRunStartTime(_tmpRunStartTime);
          final String _tmpRunEndTime;
          if (_stmt.isNull(_columnIndexOfRunEndTime)) {
            _tmpRunEndTime = null;
          } else {
            _tmpRunEndTime = _stmt.getText(_columnIndexOfRunEndTime);
          }
          _item.setRunEndTime(_tmpRunEndTime);
          final int _tmpRunDuration;
          _tmpRunDuration = (int) (_stmt.getLong(_columnIndexOfRunDuration));
          _item.setRunDuration(_tmpRunDuration);
          final int _tmpRunDistance;
          _tmpRunDistance = (int) (_stmt.getLong(_columnIndexOfRunDistance));
          _item.setRunDistance(_tmpRunDistance);
          final int _tmpSyncTag;
          _tmpSyncTag = (int) (_stmt.getLong(_columnIndexOfSyncTag));
          _item.setSyncTag(_tmpSyncTag);
          final int _tmpUploadTag;
          _tmpUploadTag = (int) (_stmt.getLong(_columnIndexOfUploadTag));
          _item.setUploadTag(_tmpUploadTag);
          final String _tmpWatchName;
          if (_stmt.isNull(_columnIndexOfWatchName)) {
            _tmpWatchName = null;
          } else {
            _tmpWatchName = _stmt.getText(_columnIndexOfWatchName);
          }
          _item.setWatchName(_tmpWatchName);
          // Items are appended in the order the rows are stepped.
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed in finally, so it is released even if a column read throws
        // partway through the rows.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because every column maps directly to String, int, Integer or long, so
  // this DAO needs no custom type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
