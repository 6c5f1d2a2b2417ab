/*
 * Stores and loads HealthBodyData records in the SQLite table health_body_data through Room. Each
 * of the three write methods runs one prebuilt statement adapter on a writable connection inside a
 * transaction. getAllData runs a read-only query and copies every row into a new HealthBodyData.
 * The INSERT and UPDATE SQL strings and their bind methods share one fixed column order of 38
 * values. The date column is the only value that delete and update use to find their row. Each
 * Kotlin-style suspending method takes a Continuation and returns Object, and performSuspending
 * decides whether that is the result or a suspension marker.
 */
package com.velretra.beidou.watch.database.dao;

import static androidx.room.util.DBUtil.performSuspending;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.ble.model.HealthBodyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements HealthBodyDataDao. The three adapters are built once in the constructor and reused by
 * every call, so their SQL text is created only once per DAO instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthBodyDataDao_Impl implements HealthBodyDataDao {
  // Database handed to performSuspending by every operation; the adapters get their connection
  // from that call, not from this field.
  private final RoomDatabase __db;

  // Runs INSERT OR REPLACE, so a row that collides on a unique or primary key column is deleted
  // and replaced rather than causing a failure.
  private final EntityInsertAdapter<HealthBodyData> __insertAdapterOfHealthBodyData;

  // Deletes by date alone; the other 37 fields of the passed entity play no part in choosing the
  // row.
  private final EntityDeleteOrUpdateAdapter<HealthBodyData> __deleteAdapterOfHealthBodyData;

  // Updates the row whose date equals the entity's date; if no row matches, nothing is written and
  // no error is raised.
  private final EntityDeleteOrUpdateAdapter<HealthBodyData> __updateAdapterOfHealthBodyData;

  // Only stores the database and builds the adapters; no statement is prepared or run until one of
  // the DAO methods is called.
  public HealthBodyDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHealthBodyData = new EntityInsertAdapter<HealthBodyData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // 38 column names and 38 placeholders, so bind position n must fill the nth listed column;
        // adding a column means changing this list, the placeholder count and bind together.
        return "INSERT OR REPLACE INTO `health_body_data` (`date`,`hrData`,`hrDataYtd`,`hrMax`,`hrMin`,`hrAvg`,`hrBasic`,`hrCurrent`,`forecast5`,`forecast10`,`forecastHalfMarathon`,`forecastMarathon`,`pressureData`,`pressureMax`,`pressureMin`,`pressureAvg`,`pressureCurrent`,`pressureRelaxRatio`,`pressureNormalRatio`,`pressureMildRatio`,`pressureHighRatio`,`bosData`,`bosMax`,`bosMin`,`bosAvg`,`bosCurrent`,`bosNormalRatio`,`bosMildRatio`,`bosServerRatio`,`fitnessAge`,`staminaLevel`,`staminaLevelAerobic`,`staminaLevelAnaerobic`,`trainingLoad`,`trainingStatus`,`vo2max`,`lactatePace`,`lactateHr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final HealthBodyData entity) {
        // Nullable text fields are checked first because a null must be sent with bindNull; the
        // same pattern repeats for hrData, hrDataYtd, pressureData and bosData.
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        if (entity.getHrData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getHrData());
        }
        if (entity.getHrDataYtd() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getHrDataYtd());
        }
        // Whole-number fields go through bindLong with no null branch; getAllData reads them back
        // with getLong and a cast to int.
        statement.bindLong(4, entity.getHrMax());
        statement.bindLong(5, entity.getHrMin());
        statement.bindLong(6, entity.getHrAvg());
        statement.bindLong(7, entity.getHrBasic());
        statement.bindLong(8, entity.getHrCurrent());
        statement.bindLong(9, entity.getForecast5());
        statement.bindLong(10, entity.getForecast10());
        statement.bindLong(11, entity.getForecastHalfMarathon());
        statement.bindLong(12, entity.getForecastMarathon());
        if (entity.getPressureData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPressureData());
        }
        statement.bindLong(14, entity.getPressureMax());
        statement.bindLong(15, entity.getPressureMin());
        statement.bindLong(16, entity.getPressureAvg());
        statement.bindLong(17, entity.getPressureCurrent());
        // Ratio fields are bound as doubles and read back in getAllData with a cast to float; a
        // float widened to double and narrowed again keeps its exact value, for example 0.25f.
        statement.bindDouble(18, entity.getPressureRelaxRatio());
        statement.bindDouble(19, entity.getPressureNormalRatio());
        statement.bindDouble(20, entity.getPressureMildRatio());
        statement.bindDouble(21, entity.getPressureHighRatio());
        if (entity.getBosData() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getBosData());
        }
        statement.bindLong(23, entity.getBosMax());
        statement.bindLong(24, entity.getBosMin());
        statement.bindLong(25, entity.getBosAvg());
        statement.bindLong(26, entity.getBosCurrent());
        statement.bindDouble(27, entity.getBosNormalRatio());
        statement.bindDouble(28, entity.getBosMildRatio());
        statement.bindDouble(29, entity.getBosServerRatio());
        statement.bindLong(30, entity.getFitnessAge());
        statement.bindDouble(31, entity.getStaminaLevel());
        statement.bindDouble(32, entity.getStaminaLevelAerobic());
        statement.bindDouble(33, entity.getStaminaLevelAnaerobic());
        statement.bindDouble(34, entity.getTrainingLoad());
        statement.bindLong(35, entity.getTrainingStatus());
        statement.bindDouble(36, entity.getVo2max());
        statement.bindDouble(37, entity.getLactatePace());
        statement.bindLong(38, entity.getLactateHr());
      }
    };
    // Only one parameter is bound, the date used in the WHERE clause.
    this.__deleteAdapterOfHealthBodyData = new EntityDeleteOrUpdateAdapter<HealthBodyData>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `health_body_data` WHERE `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final HealthBodyData entity) {
        // A null date binds SQL NULL, and since date = NULL is never true in SQL, the delete then
        // removes no row at all.
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
      }
    };
    // Binds the same 38 values as the insert adapter in the same order, plus a 39th for the WHERE
    // clause.
    this.__updateAdapterOfHealthBodyData = new EntityDeleteOrUpdateAdapter<HealthBodyData>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list writes date to the same value that the WHERE clause matches on, so an
        // update never moves a record to a different date; OR ABORT makes a constraint failure
        // abort this statement.
        return "UPDATE OR ABORT `health_body_data` SET `date` = ?,`hrData` = ?,`hrDataYtd` = ?,`hrMax` = ?,`hrMin` = ?,`hrAvg` = ?,`hrBasic` = ?,`hrCurrent` = ?,`forecast5` = ?,`forecast10` = ?,`forecastHalfMarathon` = ?,`forecastMarathon` = ?,`pressureData` = ?,`pressureMax` = ?,`pressureMin` = ?,`pressureAvg` = ?,`pressureCurrent` = ?,`pressureRelaxRatio` = ?,`pressureNormalRatio` = ?,`pressureMildRatio` = ?,`pressureHighRatio` = ?,`bosData` = ?,`bosMax` = ?,`bosMin` = ?,`bosAvg` = ?,`bosCurrent` = ?,`bosNormalRatio` = ?,`bosMildRatio` = ?,`bosServerRatio` = ?,`fitnessAge` = ?,`staminaLevel` = ?,`staminaLevelAerobic` = ?,`staminaLevelAnaerobic` = ?,`trainingLoad` = ?,`trainingStatus` = ?,`vo2max` = ?,`lactatePace` = ?,`lactateHr` = ? WHERE `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final HealthBodyData entity) {
        // Positions 1 to 38 here must stay in step with both the SET list above and the insert
        // adapter's bind, or values land in the wrong columns.
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        if (entity.getHrData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getHrData());
        }
        if (entity.getHrDataYtd() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getHrDataYtd());
        }
        statement.bindLong(4, entity.getHrMax());
        statement.bindLong(5, entity.getHrMin());
        statement.bindLong(6, entity.getHrAvg());
        statement.bindLong(7, entity.getHrBasic());
        statement.bindLong(8, entity.getHrCurrent());
        statement.bindLong(9, entity.getForecast5());
        statement.bindLong(10, entity.getForecast10());
        statement.bindLong(11, entity.getForecastHalfMarathon());
        statement.bindLong(12, entity.getForecastMarathon());
        if (entity.getPressureData() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getPressureData());
        }
        statement.bindLong(14, entity.getPressureMax());
        statement.bindLong(15, entity.getPressureMin());
        statement.bindLong(16, entity.getPressureAvg());
        statement.bindLong(17, entity.getPressureCurrent());
        statement.bindDouble(18, entity.getPressureRelaxRatio());
        statement.bindDouble(19, entity.getPressureNormalRatio());
        statement.bindDouble(20, entity.getPressureMildRatio());
        statement.bindDouble(21, entity.getPressureHighRatio());
        if (entity.getBosData() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getBosData());
        }
        statement.bindLong(23, entity.getBosMax());
        statement.bindLong(24, entity.getBosMin());
        statement.bindLong(25, entity.getBosAvg());
        statement.bindLong(26, entity.getBosCurrent());
        statement.bindDouble(27, entity.getBosNormalRatio());
        statement.bindDouble(28, entity.getBosMildRatio());
        statement.bindDouble(29, entity.getBosServerRatio());
        statement.bindLong(30, entity.getFitnessAge());
        statement.bindDouble(31, entity.getStaminaLevel());
        statement.bindDouble(32, entity.getStaminaLevelAerobic());
        statement.bindDouble(33, entity.getStaminaLevelAnaerobic());
        statement.bindDouble(34, entity.getTrainingLoad());
        statement.bindLong(35, entity.getTrainingStatus());
        statement.bindDouble(36, entity.getVo2max());
        statement.bindDouble(37, entity.getLactatePace());
        statement.bindLong(38, entity.getLactateHr());
        // Position 39 repeats the date for WHERE date = ?; with a null date the WHERE matches
        // nothing, so the update silently changes no row.
        if (entity.getDate() == null) {
          statement.bindNull(39);
        } else {
          statement.bindText(39, entity.getDate());
        }
      }
    };
  }

  // Passes false and true to performSuspending, asking for a writable connection and a
  // transaction, so a failure while binding or stepping leaves the table unchanged.
  @Override
  public Object insert(final HealthBodyData data, final Continuation<? super Unit> $completion) {
    return performSuspending(__db, false, true, (_connection) -> {
      // Binds the entity's fields through the insert adapter and runs the statement on the
      // connection given by performSuspending.
      __insertAdapterOfHealthBodyData.insert(_connection, data);
      // The block returns Unit.INSTANCE because the Kotlin-facing signature of insert yields Unit;
      // no row id is passed back to the caller.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final HealthBodyData data, final Continuation<? super Unit> $completion) {
    // Same writable, transactional setup as insert; the caller learns nothing about whether any
    // row matched the date.
    return performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfHealthBodyData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Same writable, transactional setup; an update of a date not yet in the table does not create a
  // row, which only insert can do.
  @Override
  public Object update(final HealthBodyData data, final Continuation<? super Unit> $completion) {
    return performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfHealthBodyData.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns every row of the table as a new list; each element is a fresh object built from one
  // row.
  @Override
  public Object getAllData(final Continuation<? super List<HealthBodyData>> $completion) {
    // No ORDER BY, so the order of the returned list is whatever SQLite yields and callers must
    // sort by date themselves if order matters.
    final String _sql = "SELECT * FROM health_body_data";
    // Passes true and false, a read-only connection with no transaction, since the block only
    // reads.
    return performSuspending(__db, true, false, (_connection) -> {
      // The prepared statement must be closed after use, which the finally block below takes care
      // of.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name rather than by position, so the column order inside SELECT *
        // need not match the order used in the INSERT; a missing column throws before any row is
        // read.
        final int _columnIndexOfDate = getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfHrData = getColumnIndexOrThrow(_stmt, "hrData");
        final int _columnIndexOfHrDataYtd = getColumnIndexOrThrow(_stmt, "hrDataYtd");
        final int _columnIndexOfHrMax = getColumnIndexOrThrow(_stmt, "hrMax");
        final int _columnIndexOfHrMin = getColumnIndexOrThrow(_stmt, "hrMin");
        final int _columnIndexOfHrAvg = getColumnIndexOrThrow(_stmt, "hrAvg");
        final int _columnIndexOfHrBasic = getColumnIndexOrThrow(_stmt, "hrBasic");
        final int _columnIndexOfHrCurrent = getColumnIndexOrThrow(_stmt, "hrCurrent");
        final int _columnIndexOfForecast5 = getColumnIndexOrThrow(_stmt, "forecast5");
        final int _columnIndexOfForecast10 = getColumnIndexOrThrow(_stmt, "forecast10");
        final int _columnIndexOfForecastHalfMarathon = getColumnIndexOrThrow(_stmt, "forecastHalfMarathon");
        final int _columnIndexOfForecastMarathon = getColumnIndexOrThrow(_stmt, "forecastMarathon");
        final int _columnIndexOfPressureData = getColumnIndexOrThrow(_stmt, "pressureData");
        final int _columnIndexOfPressureMax = getColumnIndexOrThrow(_stmt, "pressureMax");
        final int _columnIndexOfPressureMin = getColumnIndexOrThrow(_stmt, "pressureMin");
        final int _columnIndexOfPressureAvg = getColumnIndexOrThrow(_stmt, "pressureAvg");
        final int _columnIndexOfPressureCurrent = getColumnIndexOrThrow(_stmt, "pressureCurrent");
        final int _columnIndexOfPressureRelaxRatio = getColumnIndexOrThrow(_stmt, "pressureRelaxRatio");
        final int _columnIndexOfPressureNormalRatio = getColumnIndexOrThrow(_stmt, "pressureNormalRatio");
        final int _columnIndexOfPressureMildRatio = getColumnIndexOrThrow(_stmt, "pressureMildRatio");
        final int _columnIndexOfPressureHighRatio = getColumnIndexOrThrow(_stmt, "pressureHighRatio");
        final int _columnIndexOfBosData = getColumnIndexOrThrow(_stmt, "bosData");
        final int _columnIndexOfBosMax = getColumnIndexOrThrow(_stmt, "bosMax");
        final int _columnIndexOfBosMin = getColumnIndexOrThrow(_stmt, "bosMin");
        final int _columnIndexOfBosAvg = getColumnIndexOrThrow(_stmt, "bosAvg");
        final int _columnIndexOfBosCurrent = getColumnIndexOrThrow(_stmt, "bosCurrent");
        final int _columnIndexOfBosNormalRatio = getColumnIndexOrThrow(_stmt, "bosNormalRatio");
        final int _columnIndexOfBosMildRatio = getColumnIndexOrThrow(_stmt, "bosMildRatio");
        final int _columnIndexOfBosServerRatio = getColumnIndexOrThrow(_stmt, "bosServerRatio");
        final int _columnIndexOfFitnessAge = getColumnIndexOrThrow(_stmt, "fitnessAge");
        final int _columnIndexOfStaminaLevel = getColumnIndexOrThrow(_stmt, "staminaLevel");
        final int _columnIndexOfStaminaLevelAerobic = getColumnIndexOrThrow(_stmt, "staminaLevelAerobic");
        final int _columnIndexOfStaminaLevelAnaerobic = getColumnIndexOrThrow(_stmt, "staminaLevelAnaerobic");
        final int _columnIndexOfTrainingLoad = getColumnIndexOrThrow(_stmt, "trainingLoad");
        final int _columnIndexOfTrainingStatus = getColumnIndexOrThrow(_stmt, "trainingStatus");
        final int _columnIndexOfVo2max = getColumnIndexOrThrow(_stmt, "vo2max");
        final int _columnIndexOfLactatePace = getColumnIndexOrThrow(_stmt, "lactatePace");
        final int _columnIndexOfLactateHr = getColumnIndexOrThrow(_stmt, "lactateHr");
        // An empty table gives an empty list, never null.
        final List<HealthBodyData> _result = new ArrayList<HealthBodyData>();
        // step moves to the next row and returns false once all rows are consumed, ending the
        // loop.
        while (_stmt.step()) {
          final HealthBodyData _item;
          // Built with the no-argument constructor and filled one setter at a time; any field
          // without a setter call here keeps its default.
          _item = new HealthBodyData();
          final String _tmpDate;
          // Text columns are checked with isNull first so SQL NULL becomes a Java null rather than
          // being passed to getText.
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          _item.setDate(_tmpDate);
          final String _tmpHrData;
          if (_stmt.isNull(_columnIndexOfHrData)) {
            _tmpHrData = null;
          } else {
            _tmpHrData = _stmt.getText(_columnIndexOfHrData);
          }
          _item.setHrData(_tmpHrData);
          final String _tmpHrDataYtd;
          if (_stmt.isNull(_columnIndexOfHrDataYtd)) {
            _tmpHrDataYtd = null;
          } else {
            _tmpHrDataYtd = _stmt.getText(_columnIndexOfHrDataYtd);
          }
          _item.setHrDataYtd(_tmpHrDataYtd);
          final int _tmpHrMax;
          // Integer columns are read as long and narrowed, so a stored value beyond int range
          // loses its high bits, for example 4294967297 becomes 1; a SQL NULL here reads as 0
          // because SQLite returns 0 for NULL through getLong.
          _tmpHrMax = (int) (_stmt.getLong(_columnIndexOfHrMax));
          _item.setHrMax(_tmpHrMax);
          final int _tmpHrMin;
          _tmpHrMin = (int) (_stmt.getLong(_columnIndexOfHrMin));
          _item.setHrMin(_tmpHrMin);
          final int _tmpHrAvg;
          _tmpHrAvg = (int) (_stmt.getLong(_columnIndexOfHrAvg));
          _item.setHrAvg(_tmpHrAvg);
          final int _tmpHrBasic;
          _tmpHrBasic = (int) (_stmt.getLong(_columnIndexOfHrBasic));
          _item.setHrBasic(_tmpHrBasic);
          final int _tmpHrCurrent;
          _tmpHrCurrent = (int) (_stmt.getLong(_columnIndexOfHrCurrent));
          _item.setHrCurrent(_tmpHrCurrent);
          final int _tmpForecast5;
          _tmpForecast5 = (int) (_stmt.getLong(_columnIndexOfForecast5));
          _item.setForecast5(_tmpForecast5);
          final int _tmpForecast10;
          _tmpForecast10 = (int) (_stmt.getLong(_columnIndexOfForecast10));
          _item.setForecast10(_tmpForecast10);
          final int _tmpForecastHalfMarathon;
          _tmpForecastHalfMarathon = (int) (_stmt.getLong(_columnIndexOfForecastHalfMarathon));
          _item.setForecastHalfMarathon(_tmpForecastHalfMarathon);
          final int _tmpForecastMarathon;
          _tmpForecastMarathon = (int) (_stmt.getLong(_columnIndexOfForecastMarathon));
          _item.setForecastMarathon(_tmpForecastMarathon);
          final String _tmpPressureData;
          if (_stmt.isNull(_columnIndexOfPressureData)) {
            _tmpPressureData = null;
          } else {
            _tmpPressureData = _stmt.getText(_columnIndexOfPressureData);
          }
          _item.setPressureData(_tmpPressureData);
          final int _tmpPressureMax;
          _tmpPressureMax = (int) (_stmt.getLong(_columnIndexOfPressureMax));
          _item.setPressureMax(_tmpPressureMax);
          final int _tmpPressureMin;
          _tmpPressureMin = (int) (_stmt.getLong(_columnIndexOfPressureMin));
          _item.setPressureMin(_tmpPressureMin);
          final int _tmpPressureAvg;
          _tmpPressureAvg = (int) (_stmt.getLong(_columnIndexOfPressureAvg));
          _item.setPressureAvg(_tmpPressureAvg);
          final int _tmpPressureCurrent;
          _tmpPressureCurrent = (int) (_stmt.getLong(_columnIndexOfPressureCurrent));
          _item.setPressureCurrent(_tmpPressureCurrent);
          final float _tmpPressureRelaxRatio;
          // Real columns are read as double and narrowed to float; a SQL NULL reads as 0.0 rather
          // than failing.
          _tmpPressureRelaxRatio = (float) (_stmt.getDouble(_columnIndexOfPressureRelaxRatio));
          _item.setPressureRelaxRatio(_tmpPressureRelaxRatio);
          final float _tmpPressureNormalRatio;
          _tmpPressureNormalRatio = (float) (_stmt.getDouble(_columnIndexOfPressureNormalRatio));
          _item.setPressureNormalRatio(_tmpPressureNormalRatio);
          final float _tmpPressureMildRatio;
          _tmpPressureMildRatio = (float) (_stmt.getDouble(_columnIndexOfPressureMildRatio));
          _item.setPressureMildRatio(_tmpPressureMildRatio);
          final float _tmpPressureHighRatio;
          _tmpPressureHighRatio = (float) (_stmt.getDouble(_columnIndexOfPressureHighRatio));
          _item.setPressureHighRatio(_tmpPressureHighRatio);
          final String _tmpBosData;
          // Same null handling as the other text columns, so a missing bosData string comes back
          // as null.
          if (_stmt.isNull(_columnIndexOfBosData)) {
            _tmpBosData = null;
          } else {
            _tmpBosData = _stmt.getText(_columnIndexOfBosData);
          }
          _item.setBosData(_tmpBosData);
          final int _tmpBosMax;
          _tmpBosMax = (int) (_stmt.getLong(_columnIndexOfBosMax));
          _item.setBosMax(_tmpBosMax);
          final int _tmpBosMin;
          _tmpBosMin = (int) (_stmt.getLong(_columnIndexOfBosMin));
          _item.setBosMin(_tmpBosMin);
          final int _tmpBosAvg;
          _tmpBosAvg = (int) (_stmt.getLong(_columnIndexOfBosAvg));
          _item.setBosAvg(_tmpBosAvg);
          final int _tmpBosCurrent;
          _tmpBosCurrent = (int) (_stmt.getLong(_columnIndexOfBosCurrent));
          _item.setBosCurrent(_tmpBosCurrent);
          final float _tmpBosNormalRatio;
          _tmpBosNormalRatio = (float) (_stmt.getDouble(_columnIndexOfBosNormalRatio));
          _item.setBosNormalRatio(_tmpBosNormalRatio);
          final float _tmpBosMildRatio;
          _tmpBosMildRatio = (float) (_stmt.getDouble(_columnIndexOfBosMildRatio));
          _item.setBosMildRatio(_tmpBosMildRatio);
          final float _tmpBosServerRatio;
          _tmpBosServerRatio = (float) (_stmt.getDouble(_columnIndexOfBosServerRatio));
          _item.setBosServerRatio(_tmpBosServerRatio);
          final int _tmpFitnessAge;
          // Same narrowing as the other integer columns; only the four text fields can come back
          // as null, every number falls back to zero.
          _tmpFitnessAge = (int) (_stmt.getLong(_columnIndexOfFitnessAge));
          _item.setFitnessAge(_tmpFitnessAge);
          final float _tmpStaminaLevel;
          _tmpStaminaLevel = (float) (_stmt.getDouble(_columnIndexOfStaminaLevel));
          _item.setStaminaLevel(_tmpStaminaLevel);
          final float _tmpStaminaLevelAerobic;
          _tmpStaminaLevelAerobic = (float) (_stmt.getDouble(_columnIndexOfStaminaLevelAerobic));
          _item.setStaminaLevelAerobic(_tmpStaminaLevelAerobic);
          final float _tmpStaminaLevelAnaerobic;
          _tmpStaminaLevelAnaerobic = (float) (_stmt.getDouble(_columnIndexOfStaminaLevelAnaerobic));
          _item.setStaminaLevelAnaerobic(_tmpStaminaLevelAnaerobic);
          final float _tmpTrainingLoad;
          _tmpTrainingLoad = (float) (_stmt.getDouble(_columnIndexOfTrainingLoad));
          _item.setTrainingLoad(_tmpTrainingLoad);
          final int _tmpTrainingStatus;
          _tmpTrainingStatus = (int) (_stmt.getLong(_columnIndexOfTrainingStatus));
          _item.setTrainingStatus(_tmpTrainingStatus);
          final float _tmpVo2max;
          _tmpVo2max = (float) (_stmt.getDouble(_columnIndexOfVo2max));
          _item.setVo2max(_tmpVo2max);
          final float _tmpLactatePace;
          _tmpLactatePace = (float) (_stmt.getDouble(_columnIndexOfLactatePace));
          _item.setLactatePace(_tmpLactatePace);
          final int _tmpLactateHr;
          _tmpLactateHr = (int) (_stmt.getLong(_columnIndexOfLactateHr));
          _item.setLactateHr(_tmpLactateHr);
          // The item is added only after all 38 fields are set, so a failed read throws before any
          // half-filled object reaches the list.
          _result.add(_item);
        }
        // Returned from inside the block; performSuspending hands it to the caller through the
        // continuation.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Lists type converters this DAO depends on.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps straight to String, int or float and so needs no conversion.
    return Collections.emptyList();
  }
}
