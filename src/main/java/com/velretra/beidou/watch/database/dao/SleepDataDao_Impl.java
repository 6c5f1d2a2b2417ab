/*
 * Stores and reads SleepResultData records in the SQLite table health_sleep_data through Room,
 * matching rows by their date column for deletes and updates. The constructor builds three
 * statement adapters for insert, delete and update that share one column order, from date first to
 * shortSleep last. Each suspending write method checks its argument and then runs one adapter call
 * through DBUtil.performSuspending. getSleepData reads every row back by column name into new
 * objects. All work goes through the single RoomDatabase held in __db.
 */
package com.velretra.beidou.watch.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.data.model.SleepResultData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All fields are final and set once in the constructor. Each call prepares its SQL on the
 * connection that performSuspending hands to the lambda.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDataDao_Impl implements SleepDataDao {
  // The database every method runs against; performSuspending takes a connection from it for each
  // call.
  private final RoomDatabase __db;

  // Writes one entity. Its conflict clause makes a row that breaks a uniqueness constraint get
  // skipped instead of raising an error, so insert can finish having written nothing.
  private final EntityInsertAdapter<SleepResultData> __insertAdapterOfSleepResultData;

  private final EntityDeleteOrUpdateAdapter<SleepResultData> __deleteAdapterOfSleepResultData;

  private final EntityDeleteOrUpdateAdapter<SleepResultData> __updateAdapterOfSleepResultData;

  public SleepDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSleepResultData = new EntityInsertAdapter<SleepResultData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order here is the contract for bind below: 18 parameters, 1-based, date
        // first and shortSleep last. Adding a column needs matching changes to this column list,
        // the ? count, bind, the update SQL and the read loop in getSleepData.
        return "INSERT OR IGNORE INTO `health_sleep_data` (`date`,`startTs`,`endTs`,`stages`,`waso`,`sleepPeriod`,`totalSleepTime`,`score`,`efficiency`,`deepNumMinutes`,`deepRatio`,`lightNumMinutes`,`lightRatio`,`remNumMinutes`,`remRatio`,`wakeNumMinutes`,`wakeRatio`,`shortSleep`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SleepResultData entity) {
        // Text columns may be null and are bound as SQL NULL. The float fields at positions 5 to
        // 17 are primitives, so they are always bound, widened from float to double.
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        if (entity.getStartTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStartTs());
        }
        if (entity.getEndTs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEndTs());
        }
        if (entity.getStages() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStages());
        }
        statement.bindDouble(5, entity.getWaso());
        statement.bindDouble(6, entity.getSleepPeriod());
        statement.bindDouble(7, entity.getTotalSleepTime());
        statement.bindDouble(8, entity.getScore());
        statement.bindDouble(9, entity.getEfficiency());
        statement.bindDouble(10, entity.getDeepNumMinutes());
        statement.bindDouble(11, entity.getDeepRatio());
        statement.bindDouble(12, entity.getLightNumMinutes());
        statement.bindDouble(13, entity.getLightRatio());
        statement.bindDouble(14, entity.getRemNumMinutes());
        statement.bindDouble(15, entity.getRemRatio());
        statement.bindDouble(16, entity.getWakeNumMinutes());
        statement.bindDouble(17, entity.getWakeRatio());
        if (entity.getShortSleep() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getShortSleep());
        }
      }
    };
    this.__deleteAdapterOfSleepResultData = new EntityDeleteOrUpdateAdapter<SleepResultData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only date selects rows: the entity's other fields are ignored, and every row with an
        // equal date is removed. With a null date, "date = NULL" is never true in SQL, so nothing
        // is deleted.
        return "DELETE FROM `health_sleep_data` WHERE `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SleepResultData entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
      }
    };
    this.__updateAdapterOfSleepResultData = new EntityDeleteOrUpdateAdapter<SleepResultData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE value comes from the same getter as the SET date, so this statement cannot
        // change a row's date. Moving a record to another date takes a delete followed by an
        // insert. OR ABORT makes a constraint failure undo this statement and raise an error.
        return "UPDATE OR ABORT `health_sleep_data` SET `date` = ?,`startTs` = ?,`endTs` = ?,`stages` = ?,`waso` = ?,`sleepPeriod` = ?,`totalSleepTime` = ?,`score` = ?,`efficiency` = ?,`deepNumMinutes` = ?,`deepRatio` = ?,`lightNumMinutes` = ?,`lightRatio` = ?,`remNumMinutes` = ?,`remRatio` = ?,`wakeNumMinutes` = ?,`wakeRatio` = ?,`shortSleep` = ? WHERE `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SleepResultData entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        if (entity.getStartTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getStartTs());
        }
        if (entity.getEndTs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEndTs());
        }
        if (entity.getStages() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStages());
        }
        statement.bindDouble(5, entity.getWaso());
        statement.bindDouble(6, entity.getSleepPeriod());
        statement.bindDouble(7, entity.getTotalSleepTime());
        statement.bindDouble(8, entity.getScore());
        statement.bindDouble(9, entity.getEfficiency());
        statement.bindDouble(10, entity.getDeepNumMinutes());
        statement.bindDouble(11, entity.getDeepRatio());
        statement.bindDouble(12, entity.getLightNumMinutes());
        statement.bindDouble(13, entity.getLightRatio());
        statement.bindDouble(14, entity.getRemNumMinutes());
        statement.bindDouble(15, entity.getRemRatio());
        statement.bindDouble(16, entity.getWakeNumMinutes());
        statement.bindDouble(17, entity.getWakeRatio());
        if (entity.getShortSleep() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getShortSleep());
        }
        // Parameter 19 is the WHERE key, bound after the 18 SET values to follow the order of ? in
        // the SQL. A null date matches no row, so the update then changes nothing.
        if (entity.getDate() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getDate());
        }
      }
    };
  }

  @Override
  public Object insert(final SleepResultData data, final Continuation<? super Unit> $completion) {
    // Null is rejected before any database work starts, so no transaction is opened for it.
    if (data == null) throw new NullPointerException();
    // The false/true flags ask for a writable connection inside a transaction. The lambda returns
    // Unit.INSTANCE because the suspend signature completes with Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSleepResultData.insert(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final SleepResultData data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds only the entity's date and runs the DELETE; a date with no matching row is
      // not an error.
      __deleteAdapterOfSleepResultData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final SleepResultData data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds all 18 values plus the key and runs the UPDATE; if no row has that date,
      // nothing changes and no error is raised.
      __updateAdapterOfSleepResultData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getSleepData(final Continuation<? super List<SleepResultData>> $completion) {
    // Reads the whole table with no ORDER BY, so callers should not rely on the order of the
    // returned list.
    final String _sql = "SELECT * FROM health_sleep_data";
    // The true/false flags ask for a read-only connection without a transaction, since only one
    // SELECT runs.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once, before the loop, so the SELECT * result need not
        // follow the INSERT's column order. A missing column throws here instead of reading the
        // wrong data.
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfStartTs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startTs");
        final int _columnIndexOfEndTs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTs");
        final int _columnIndexOfStages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stages");
        final int _columnIndexOfWaso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "waso");
        final int _columnIndexOfSleepPeriod = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sleepPeriod");
        final int _columnIndexOfTotalSleepTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "totalSleepTime");
        final int _columnIndexOfScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "score");
        final int _columnIndexOfEfficiency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "efficiency");
        final int _columnIndexOfDeepNumMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deepNumMinutes");
        final int _columnIndexOfDeepRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deepRatio");
        final int _columnIndexOfLightNumMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lightNumMinutes");
        final int _columnIndexOfLightRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lightRatio");
        final int _columnIndexOfRemNumMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remNumMinutes");
        final int _columnIndexOfRemRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remRatio");
        final int _columnIndexOfWakeNumMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wakeNumMinutes");
        final int _columnIndexOfWakeRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wakeRatio");
        final int _columnIndexOfShortSleep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shortSleep");
        // An empty table yields an empty list, not null.
        final List<SleepResultData> _result = new ArrayList<SleepResultData>();
        while (_stmt.step()) {
          final SleepResultData _item = new SleepResultData();
          final String _tmpDate;
          // A NULL column becomes a Java null rather than an empty string, mirroring how bind
          // stores null text.
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          _item.setDate(_tmpDate);
          final String _tmpStartTs;
          if (_stmt.isNull(_columnIndexOfStartTs)) {
            _tmpStartTs = null;
          } else {
            _tmpStartTs = _stmt.getText(_columnIndexOfStartTs);
          }
          _item.setStartTs(_tmpStartTs);
          final String _tmpEndTs;
          if (_stmt.isNull(_columnIndexOfEndTs)) {
            _tmpEndTs = null;
          } else {
            _tmpEndTs = _stmt.getText(_columnIndexOfEndTs);
          }
          _item.setEndTs(_tmpEndTs);
          final String _tmpStages;
          if (_stmt.isNull(_columnIndexOfStages)) {
            _tmpStages = null;
          } else {
            _tmpStages = _stmt.getText(_columnIndexOfStages);
          }
          _item.setStages(_tmpStages);
          // Numbers come back as double and are narrowed to float, reversing the widening done in
          // bind.
          _item.setWaso((float) (_stmt.getDouble(_columnIndexOfWaso)));
          _item.setSleepPeriod((float) (_stmt.getDouble(_columnIndexOfSleepPeriod)));
          _item.setTotalSleepTime((float) (_stmt.getDouble(_columnIndexOfTotalSleepTime)));
          _item.setScore((float) (_stmt.getDouble(_columnIndexOfScore)));
          _item.setEfficiency((float) (_stmt.getDouble(_columnIndexOfEfficiency)));
          _item.setDeepNumMinutes((float) (_stmt.getDouble(_columnIndexOfDeepNumMinutes)));
          _item.setDeepRatio((float) (_stmt.getDouble(_columnIndexOfDeepRatio)));
          _item.setLightNumMinutes((float) (_stmt.getDouble(_columnIndexOfLightNumMinutes)));
          _item.setLightRatio((float) (_stmt.getDouble(_columnIndexOfLightRatio)));
          _item.setRemNumMinutes((float) (_stmt.getDouble(_columnIndexOfRemNumMinutes)));
          _item.setRemRatio((float) (_stmt.getDouble(_columnIndexOfRemRatio)));
          _item.setWakeNumMinutes((float) (_stmt.getDouble(_columnIndexOfWakeNumMinutes)));
          _item.setWakeRatio((float) (_stmt.getDouble(_columnIndexOfWakeRatio)));
          final String _tmpShortSleep;
          if (_stmt.isNull(_columnIndexOfShortSleep)) {
            _tmpShortSleep = null;
          } else {
            _tmpShortSleep = _stmt.getText(_columnIndexOfShortSleep);
          }
          _item.setShortSleep(_tmpShortSleep);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // An empty list means no type converters are needed, since every mapped field is a String or a
  // float that binds directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

}
