/*
 * Stores and reads one record type, UserInfo, in the user_info SQLite table through Room, turning
 * each DAO call into prepared statements run on a connection taken from the shared RoomDatabase.
 * Three adapters, built once in the constructor, hold the insert, delete and full-row update SQL
 * and copy entity getters into numbered placeholders; the remaining methods prepare their own SQL
 * on each call and close it in a finally block. Most methods are suspending and pass their work to
 * DBUtil with the caller's Continuation: writes ask for a writable connection inside a
 * transaction, and the single read asks for a read-only one. Several statements act only on rows
 * whose currentUser column is 1, a flag that updateCurrentUser rewrites across the whole table.
 */
package com.velretra.beidou.watch.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.data.model.UserInfo;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserInfoDao by binding and reading columns by position and name. The column list and
 * the order of placeholders in each SQL string must match the bind calls exactly. If a column is
 * added to the entity, the insert SQL, the update SQL, both bind methods and the read mapping all
 * have to change together.
 */
@SuppressWarnings("unchecked")
public final class UserInfoDao_Impl implements UserInfoDao {
  /**
   * Database that supplies connections and transaction handling to every method here. It is never
   * reassigned after construction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement text and the binder for it. It is reused for every
   * insert call, so the SQL string is defined only once.
   */
  private final EntityInsertAdapter<UserInfo> __insertAdapterOfUserInfo;

  /**
   * Binds only the key column. A delete therefore matches on userId alone and ignores every other
   * field of the passed entity.
   */
  private final EntityDeleteOrUpdateAdapter<UserInfo> __deleteAdapterOfUserInfo;

  /**
   * Full-row update that rewrites all 42 columns of the row whose userId matches the entity's own
   * userId.
   */
  private final EntityDeleteOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  /**
   * Builds the three entity adapters eagerly. The per-call query methods need nothing besides
   * __db, so no other setup is required before any DAO method is called.
   */
  public UserInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds parameters 1 to 42 in the same order as the column list in createQuery. Swapping two
    // binds would silently write one field into another's column, with no error when both have the
    // same SQLite type.
    this.__insertAdapterOfUserInfo = new EntityInsertAdapter<UserInfo>() {
      @Override
      protected @NonNull String createQuery() {
        // OR REPLACE means that inserting a row whose key already exists removes the old row and
        // inserts the new one. Every column then comes from the new entity, so fields left unset
        // on it overwrite stored values rather than keeping them.
        return "INSERT OR REPLACE INTO `user_info` (`userId`,`token`,`userName`,`userPhone`,`userAvatar`,`userSex`,`userBirthday`,`userEmail`,`userHeight`,`userWeight`,`userTargetWeight`,`stepWidth`,`userArea`,`userSignature`,`userVo2max`,`userLtHeartRate`,`userLtSpeed`,`userPlatForm`,`userPhonePush`,`userMessagePush`,`userWechatPush`,`userQqPush`,`userUpdateTime`,`userCreateTime`,`lgType`,`userTargetSportStrength`,`dailyTargetStep`,`dailyTargetCost`,`currentUser`,`qq`,`wechat`,`userHeartRateRage0Min`,`userHeartRateRage0Max`,`userHeartRateRage1Min`,`userHeartRateRage1Max`,`userHeartRateRage2Min`,`userHeartRateRage2Max`,`userHeartRateRage3Min`,`userHeartRateRage3Max`,`userHeartRateRage4Min`,`userHeartRateRage4Max`,`userWeightFloat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable reference fields get an explicit bindNull when null. Primitive-valued getters are
      // bound directly with bindLong, because they can never be null.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserInfo entity) {
        // Nullable text columns follow this null check, then bindText, pattern. For example, a
        // null token binds SQL NULL at position 2 instead of throwing, and is later read back as
        // null by getCurrentUserInfo.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getToken());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getUserPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserPhone());
        }
        if (entity.getUserAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUserAvatar());
        }
        // Bound without a null check because the getter's value goes straight into bindLong; the
        // same holds for every other unconditional bindLong below.
        statement.bindLong(6, entity.getUserSex());
        if (entity.getUserBirthday() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserBirthday());
        }
        if (entity.getUserEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUserEmail());
        }
        // Integer-typed fields are checked for null before bindLong unboxes them. Without the
        // check, a null height would throw a NullPointerException during unboxing instead of
        // storing NULL.
        if (entity.getUserHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUserHeight());
        }
        if (entity.getUserWeight() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUserWeight());
        }
        statement.bindLong(11, entity.getUserTargetWeight());
        if (entity.getStepWidth() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStepWidth());
        }
        if (entity.getUserArea() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUserArea());
        }
        if (entity.getUserSignature() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getUserSignature());
        }
        statement.bindLong(15, entity.getUserVo2max());
        statement.bindLong(16, entity.getUserLtHeartRate());
        statement.bindLong(17, entity.getUserLtSpeed());
        if (entity.getUserPlatForm() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getUserPlatForm());
        }
        if (entity.getUserPhonePush() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getUserPhonePush());
        }
        if (entity.getUserMessagePush() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getUserMessagePush());
        }
        if (entity.getUserWechatPush() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getUserWechatPush());
        }
        if (entity.getUserQqPush() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getUserQqPush());
        }
        if (entity.getUserUpdateTime() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getUserUpdateTime());
        }
        if (entity.getUserCreateTime() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getUserCreateTime());
        }
        statement.bindLong(25, entity.getLoginType());
        statement.bindLong(26, entity.getUserTargetSportStrength());
        statement.bindLong(27, entity.getDailyTargetStep());
        statement.bindLong(28, entity.getDailyTargetCost());
        statement.bindLong(29, entity.getCurrentUser());
        if (entity.getQq() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getQq());
        }
        if (entity.getWechat() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getWechat());
        }
        statement.bindLong(32, entity.getUserHeartRateRage0Min());
        statement.bindLong(33, entity.getUserHeartRateRage0Max());
        statement.bindLong(34, entity.getUserHeartRateRage1Min());
        statement.bindLong(35, entity.getUserHeartRateRage1Max());
        statement.bindLong(36, entity.getUserHeartRateRage2Min());
        statement.bindLong(37, entity.getUserHeartRateRage2Max());
        statement.bindLong(38, entity.getUserHeartRateRage3Min());
        statement.bindLong(39, entity.getUserHeartRateRage3Max());
        statement.bindLong(40, entity.getUserHeartRateRage4Min());
        statement.bindLong(41, entity.getUserHeartRateRage4Max());
        // Float weight is widened to double for bindDouble, and the read path narrows it back with
        // a float cast. The number that comes back can therefore differ slightly from the double
        // stored, as float precision allows.
        if (entity.getUserWeightFloat() == null) {
          statement.bindNull(42);
        } else {
          statement.bindDouble(42, entity.getUserWeightFloat());
        }
      }
    };
    // The delete statement needs only the key. A row is removed whenever its userId equals the
    // entity's userId, whatever the other fields hold.
    this.__deleteAdapterOfUserInfo = new EntityDeleteOrUpdateAdapter<UserInfo>() {
      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `user_info` WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserInfo entity) {
        // A null userId binds NULL. In SQL, userId = NULL is never true, so deleting an entity
        // without an id removes no rows and raises no error.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
      }
    };
    // The SET list binds 42 parameters and the WHERE clause adds a 43rd. That makes 43
    // placeholders, and bind has to fill all of them.
    this.__updateAdapterOfUserInfo = new EntityDeleteOrUpdateAdapter<UserInfo>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint violation during the update abort the statement and undo its
        // changes, and the failure is raised as an error. An entity whose userId matches no row
        // simply changes nothing.
        return "UPDATE OR ABORT `user_info` SET `userId` = ?,`token` = ?,`userName` = ?,`userPhone` = ?,`userAvatar` = ?,`userSex` = ?,`userBirthday` = ?,`userEmail` = ?,`userHeight` = ?,`userWeight` = ?,`userTargetWeight` = ?,`stepWidth` = ?,`userArea` = ?,`userSignature` = ?,`userVo2max` = ?,`userLtHeartRate` = ?,`userLtSpeed` = ?,`userPlatForm` = ?,`userPhonePush` = ?,`userMessagePush` = ?,`userWechatPush` = ?,`userQqPush` = ?,`userUpdateTime` = ?,`userCreateTime` = ?,`lgType` = ?,`userTargetSportStrength` = ?,`dailyTargetStep` = ?,`dailyTargetCost` = ?,`currentUser` = ?,`qq` = ?,`wechat` = ?,`userHeartRateRage0Min` = ?,`userHeartRateRage0Max` = ?,`userHeartRateRage1Min` = ?,`userHeartRateRage1Max` = ?,`userHeartRateRage2Min` = ?,`userHeartRateRage2Max` = ?,`userHeartRateRage3Min` = ?,`userHeartRateRage3Max` = ?,`userHeartRateRage4Min` = ?,`userHeartRateRage4Max` = ?,`userWeightFloat` = ? WHERE `userId` = ?";
      }

      // Parameters 1 to 42 repeat the insert binding order exactly. The userId is then bound a
      // second time at 43 for the WHERE clause.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserInfo entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getToken());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserName());
        }
        if (entity.getUserPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUserPhone());
        }
        if (entity.getUserAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUserAvatar());
        }
        statement.bindLong(6, entity.getUserSex());
        if (entity.getUserBirthday() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserBirthday());
        }
        if (entity.getUserEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUserEmail());
        }
        if (entity.getUserHeight() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getUserHeight());
        }
        if (entity.getUserWeight() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getUserWeight());
        }
        statement.bindLong(11, entity.getUserTargetWeight());
        if (entity.getStepWidth() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getStepWidth());
        }
        if (entity.getUserArea() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getUserArea());
        }
        if (entity.getUserSignature() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getUserSignature());
        }
        statement.bindLong(15, entity.getUserVo2max());
        statement.bindLong(16, entity.getUserLtHeartRate());
        statement.bindLong(17, entity.getUserLtSpeed());
        if (entity.getUserPlatForm() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getUserPlatForm());
        }
        if (entity.getUserPhonePush() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getUserPhonePush());
        }
        if (entity.getUserMessagePush() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getUserMessagePush());
        }
        if (entity.getUserWechatPush() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getUserWechatPush());
        }
        if (entity.getUserQqPush() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getUserQqPush());
        }
        if (entity.getUserUpdateTime() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getUserUpdateTime());
        }
        if (entity.getUserCreateTime() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getUserCreateTime());
        }
        statement.bindLong(25, entity.getLoginType());
        statement.bindLong(26, entity.getUserTargetSportStrength());
        statement.bindLong(27, entity.getDailyTargetStep());
        statement.bindLong(28, entity.getDailyTargetCost());
        statement.bindLong(29, entity.getCurrentUser());
        if (entity.getQq() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getQq());
        }
        if (entity.getWechat() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getWechat());
        }
        statement.bindLong(32, entity.getUserHeartRateRage0Min());
        statement.bindLong(33, entity.getUserHeartRateRage0Max());
        statement.bindLong(34, entity.getUserHeartRateRage1Min());
        statement.bindLong(35, entity.getUserHeartRateRage1Max());
        statement.bindLong(36, entity.getUserHeartRateRage2Min());
        statement.bindLong(37, entity.getUserHeartRateRage2Max());
        statement.bindLong(38, entity.getUserHeartRateRage3Min());
        statement.bindLong(39, entity.getUserHeartRateRage3Max());
        statement.bindLong(40, entity.getUserHeartRateRage4Min());
        statement.bindLong(41, entity.getUserHeartRateRage4Max());
        if (entity.getUserWeightFloat() == null) {
          statement.bindNull(42);
        } else {
          statement.bindDouble(42, entity.getUserWeightFloat());
        }
        // Binding userId again as the WHERE value means the row is located by the entity's current
        // id. Because the SET list also writes userId, this update cannot move a row to a new key.
        if (entity.getUserId() == null) {
          statement.bindNull(43);
        } else {
          statement.bindText(43, entity.getUserId());
        }
      }
    };
  }

  /**
   * Returns the suspending result of an insert-or-replace of one entity. The write runs in a
   * transaction on a writable connection.
   */
  @Override
  public Object insert(final UserInfo data, final Continuation<? super Unit> $completion) {
    // Rejects null before any database work starts, so a null argument fails immediately without
    // opening a connection.
    if (data == null) throw new NullPointerException();
    // The arguments false and true request a writable connection inside a transaction. The
    // lambda's Unit.INSTANCE is the value the suspended caller resumes with.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUserInfo.insert(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Deletes the row whose userId equals data's userId. The count of affected rows is not returned,
   * so a caller cannot tell whether a row matched.
   */
  @Override
  public Object delete(final UserInfo data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle runs the single-key DELETE bound from the entity's userId.
      __deleteAdapterOfUserInfo.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Rewrites the stored row that has data's userId with every field of data. The call finishes
   * normally even when no row matched.
   */
  @Override
  public Object update(final UserInfo data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds all 43 parameters and runs the update. Any row count it produces is dropped
      // here.
      __updateAdapterOfUserInfo.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Runs the interface's default insertAndUpdate inside one transaction. The steps that default
   * performs through this DAO therefore commit together or roll back together.
   */
  @Override
  public Object insertAndUpdate(final UserInfo data, final Continuation<? super Unit> $completion) {
    // The default body is called with the transaction's own continuation. Its nested DAO calls
    // thus run within the transaction opened here rather than in separate ones.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> UserInfoDao.super.insertAndUpdate(data, __cont), $completion);
  }

  /**
   * Suspends until the row flagged currentUser = 1 has been read and mapped to a new UserInfo. The
   * result is null when no row carries the flag.
   */
  @Override
  public Object getCurrentUserInfo(final Continuation<? super UserInfo> $completion) {
    // SELECT * makes the column set follow the table's schema, which is why each column below is
    // looked up by name rather than by position.
    final String _sql = "SELECT * FROM user_info WHERE currentUser = 1";
    // Passing true and false opens a read-only connection with no transaction, since this method
    // only reads.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The prepared statement is owned by this lambda and closed in the finally block, including
      // when a column lookup throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // getColumnIndexOrThrow fails fast if the table lacks a named column. Resolving every
        // index before stepping means a schema mismatch surfaces before any row is mapped.
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userName");
        final int _columnIndexOfUserPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userPhone");
        final int _columnIndexOfUserAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userAvatar");
        final int _columnIndexOfUserSex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userSex");
        final int _columnIndexOfUserBirthday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userBirthday");
        final int _columnIndexOfUserEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userEmail");
        final int _columnIndexOfUserHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeight");
        final int _columnIndexOfUserWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userWeight");
        final int _columnIndexOfUserTargetWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userTargetWeight");
        final int _columnIndexOfStepWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stepWidth");
        final int _columnIndexOfUserArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userArea");
        final int _columnIndexOfUserSignature = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userSignature");
        final int _columnIndexOfUserVo2Max = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userVo2max");
        final int _columnIndexOfUserLtHeartRate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userLtHeartRate");
        final int _columnIndexOfUserLtSpeed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userLtSpeed");
        final int _columnIndexOfUserPlatForm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userPlatForm");
        final int _columnIndexOfUserPhonePush = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userPhonePush");
        final int _columnIndexOfUserMessagePush = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userMessagePush");
        final int _columnIndexOfUserWechatPush = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userWechatPush");
        final int _columnIndexOfUserQqPush = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userQqPush");
        final int _columnIndexOfUserUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userUpdateTime");
        final int _columnIndexOfUserCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userCreateTime");
        final int _columnIndexOfLoginType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lgType");
        final int _columnIndexOfUserTargetSportStrength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userTargetSportStrength");
        final int _columnIndexOfDailyTargetStep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyTargetStep");
        final int _columnIndexOfDailyTargetCost = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyTargetCost");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentUser");
        final int _columnIndexOfQq = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qq");
        final int _columnIndexOfWechat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wechat");
        final int _columnIndexOfUserHeartRateRage0Min = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage0Min");
        final int _columnIndexOfUserHeartRateRage0Max = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage0Max");
        final int _columnIndexOfUserHeartRateRage1Min = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage1Min");
        final int _columnIndexOfUserHeartRateRage1Max = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage1Max");
        final int _columnIndexOfUserHeartRateRage2Min = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage2Min");
        final int _columnIndexOfUserHeartRateRage2Max = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage2Max");
        final int _columnIndexOfUserHeartRateRage3Min = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage3Min");
        final int _columnIndexOfUserHeartRateRage3Max = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage3Max");
        final int _columnIndexOfUserHeartRateRage4Min = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage4Min");
        final int _columnIndexOfUserHeartRateRage4Max = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userHeartRateRage4Max");
        final int _columnIndexOfUserWeightFloat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userWeightFloat");
        final UserInfo _result;
        // Only the first row returned is mapped. updateCurrentUser leaves at most one row flagged,
        // and when no row matches, step returns false and the result becomes null.
        if (_stmt.step()) {
          _result = new UserInfo();
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpToken;
          if (_stmt.isNull(_columnIndexOfToken)) {
            _tmpToken = null;
          } else {
            _tmpToken = _stmt.getText(_columnIndexOfToken);
          }
          _result.setToken(_tmpToken);
          final String _tmpUserName;
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName);
          }
          _result.setUserName(_tmpUserName);
          final String _tmpUserPhone;
          if (_stmt.isNull(_columnIndexOfUserPhone)) {
            _tmpUserPhone = null;
          } else {
            _tmpUserPhone = _stmt.getText(_columnIndexOfUserPhone);
          }
          _result.setUserPhone(_tmpUserPhone);
          final String _tmpUserAvatar;
          if (_stmt.isNull(_columnIndexOfUserAvatar)) {
            _tmpUserAvatar = null;
          } else {
            _tmpUserAvatar = _stmt.getText(_columnIndexOfUserAvatar);
          }
          _result.setUserAvatar(_tmpUserAvatar);
          final int _tmpUserSex;
          // NOT NULL-style primitive fields are read with no isNull check. A stored NULL would
          // come back from getLong as 0, and the cast to int keeps only the low 32 bits of larger
          // values.
          _tmpUserSex = (int) (_stmt.getLong(_columnIndexOfUserSex));
          _result.setUserSex(_tmpUserSex);
          final String _tmpUserBirthday;
          if (_stmt.isNull(_columnIndexOfUserBirthday)) {
            _tmpUserBirthday = null;
          } else {
            _tmpUserBirthday = _stmt.getText(_columnIndexOfUserBirthday);
          }
          _result.setUserBirthday(_tmpUserBirthday);
          final String _tmpUserEmail;
          if (_stmt.isNull(_columnIndexOfUserEmail)) {
            _tmpUserEmail = null;
          } else {
            _tmpUserEmail = _stmt.getText(_columnIndexOfUserEmail);
          }
          _result.setUserEmail(_tmpUserEmail);
          // Nullable integer columns are checked first, so a stored NULL becomes a null Integer
          // instead of 0.
          final Integer _tmpUserHeight;
          if (_stmt.isNull(_columnIndexOfUserHeight)) {
            _tmpUserHeight = null;
          } else {
            // The long read from SQLite is narrowed to int before boxing. A height stored as 70
            // comes back as the Integer 70.
            _tmpUserHeight = (int) (_stmt.getLong(_columnIndexOfUserHeight));
          }
          _result.setUserHeight(_tmpUserHeight);
          final Integer _tmpUserWeight;
          if (_stmt.isNull(_columnIndexOfUserWeight)) {
            _tmpUserWeight = null;
          } else {
            _tmpUserWeight = (int) (_stmt.getLong(_columnIndexOfUserWeight));
          }
          _result.setUserWeight(_tmpUserWeight);
          final int _tmpUserTargetWeight;
          _tmpUserTargetWeight = (int) (_stmt.getLong(_columnIndexOfUserTargetWeight));
          _result.setUserTargetWeight(_tmpUserTargetWeight);
          final Integer _tmpStepWidth;
          if (_stmt.isNull(_columnIndexOfStepWidth)) {
            _tmpStepWidth = null;
          } else {
            _tmpStepWidth = (int) (_stmt.getLong(_columnIndexOfStepWidth));
          }
          _result.setStepWidth(_tmpStepWidth);
          final String _tmpUserArea;
          if (_stmt.isNull(_columnIndexOfUserArea)) {
            _tmpUserArea = null;
          } else {
            _tmpUserArea = _stmt.getText(_columnIndexOfUserArea);
          }
          _result.setUserArea(_tmpUserArea);
          final String _tmpUserSignature;
          if (_stmt.isNull(_columnIndexOfUserSignature)) {
            _tmpUserSignature = null;
          } else {
            _tmpUserSignature = _stmt.getText(_columnIndexOfUserSignature);
          }
          _result.setUserSignature(_tmpUserSignature);
          final int _tmpUserVo2max;
          _tmpUserVo2max = (int) (_stmt.getLong(_columnIndexOfUserVo2Max));
          _result.setUserVo2max(_tmpUserVo2max);
          final int _tmpUserLtHeartRate;
          _tmpUserLtHeartRate = (int) (_stmt.getLong(_columnIndexOfUserLtHeartRate));
          _result.setUserLtHeartRate(_tmpUserLtHeartRate);
          final int _tmpUserLtSpeed;
          _tmpUserLtSpeed = (int) (_stmt.getLong(_columnIndexOfUserLtSpeed));
          _result.setUserLtSpeed(_tmpUserLtSpeed);
          final String _tmpUserPlatForm;
          if (_stmt.isNull(_columnIndexOfUserPlatForm)) {
            _tmpUserPlatForm = null;
          } else {
            _tmpUserPlatForm = _stmt.getText(_columnIndexOfUserPlatForm);
          }
          _result.setUserPlatForm(_tmpUserPlatForm);
          final String _tmpUserPhonePush;
          if (_stmt.isNull(_columnIndexOfUserPhonePush)) {
            _tmpUserPhonePush = null;
          } else {
            _tmpUserPhonePush = _stmt.getText(_columnIndexOfUserPhonePush);
          }
          _result.setUserPhonePush(_tmpUserPhonePush);
          final String _tmpUserMessagePush;
          if (_stmt.isNull(_columnIndexOfUserMessagePush)) {
            _tmpUserMessagePush = null;
          } else {
            _tmpUserMessagePush = _stmt.getText(_columnIndexOfUserMessagePush);
          }
          _result.setUserMessagePush(_tmpUserMessagePush);
          final String _tmpUserWechatPush;
          if (_stmt.isNull(_columnIndexOfUserWechatPush)) {
            _tmpUserWechatPush = null;
          } else {
            _tmpUserWechatPush = _stmt.getText(_columnIndexOfUserWechatPush);
          }
          _result.setUserWechatPush(_tmpUserWechatPush);
          final String _tmpUserQqPush;
          if (_stmt.isNull(_columnIndexOfUserQqPush)) {
            _tmpUserQqPush = null;
          } else {
            _tmpUserQqPush = _stmt.getText(_columnIndexOfUserQqPush);
          }
          _result.setUserQqPush(_tmpUserQqPush);
          final String _tmpUserUpdateTime;
          if (_stmt.isNull(_columnIndexOfUserUpdateTime)) {
            _tmpUserUpdateTime = null;
          } else {
            _tmpUserUpdateTime = _stmt.getText(_columnIndexOfUserUpdateTime);
          }
          _result.setUserUpdateTime(_tmpUserUpdateTime);
          final String _tmpUserCreateTime;
          if (_stmt.isNull(_columnIndexOfUserCreateTime)) {
            _tmpUserCreateTime = null;
          } else {
            _tmpUserCreateTime = _stmt.getText(_columnIndexOfUserCreateTime);
          }
          _result.setUserCreateTime(_tmpUserCreateTime);
          final int _tmpLoginType;
          _tmpLoginType = (int) (_stmt.getLong(_columnIndexOfLoginType));
          _result.setLoginType(_tmpLoginType);
          final int _tmpUserTargetSportStrength;
          _tmpUserTargetSportStrength = (int) (_stmt.getLong(_columnIndexOfUserTargetSportStrength));
          _result.setUserTargetSportStrength(_tmpUserTargetSportStrength);
          final int _tmpDailyTargetStep;
          _tmpDailyTargetStep = (int) (_stmt.getLong(_columnIndexOfDailyTargetStep));
          _result.setDailyTargetStep(_tmpDailyTargetStep);
          final int _tmpDailyTargetCost;
          _tmpDailyTargetCost = (int) (_stmt.getLong(_columnIndexOfDailyTargetCost));
          _result.setDailyTargetCost(_tmpDailyTargetCost);
          final int _tmpCurrentUser;
          _tmpCurrentUser = (int) (_stmt.getLong(_columnIndexOfCurrentUser));
          _result.setCurrentUser(_tmpCurrentUser);
          final String _tmpQq;
          if (_stmt.isNull(_columnIndexOfQq)) {
            _tmpQq = null;
          } else {
            _tmpQq = _stmt.getText(_columnIndexOfQq);
          }
          _result.setQq(_tmpQq);
          final String _tmpWechat;
          if (_stmt.isNull(_columnIndexOfWechat)) {
            _tmpWechat = null;
          } else {
            _tmpWechat = _stmt.getText(_columnIndexOfWechat);
          }
          _result.setWechat(_tmpWechat);
          final int _tmpUserHeartRateRage0Min;
          _tmpUserHeartRateRage0Min = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage0Min));
          _result.setUserHeartRateRage0Min(_tmpUserHeartRateRage0Min);
          final int _tmpUserHeartRateRage0Max;
          _tmpUserHeartRateRage0Max = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage0Max));
          _result.setUserHeartRateRage0Max(_tmpUserHeartRateRage0Max);
          final int _tmpUserHeartRateRage1Min;
          _tmpUserHeartRateRage1Min = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage1Min));
          _result.setUserHeartRateRage1Min(_tmpUserHeartRateRage1Min);
          final int _tmpUserHeartRateRage1Max;
          _tmpUserHeartRateRage1Max = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage1Max));
          _result.setUserHeartRateRage1Max(_tmpUserHeartRateRage1Max);
          final int _tmpUserHeartRateRage2Min;
          _tmpUserHeartRateRage2Min = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage2Min));
          _result.setUserHeartRateRage2Min(_tmpUserHeartRateRage2Min);
          final int _tmpUserHeartRateRage2Max;
          _tmpUserHeartRateRage2Max = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage2Max));
          _result.setUserHeartRateRage2Max(_tmpUserHeartRateRage2Max);
          final int _tmpUserHeartRateRage3Min;
          _tmpUserHeartRateRage3Min = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage3Min));
          _result.setUserHeartRateRage3Min(_tmpUserHeartRateRage3Min);
          final int _tmpUserHeartRateRage3Max;
          _tmpUserHeartRateRage3Max = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage3Max));
          _result.setUserHeartRateRage3Max(_tmpUserHeartRateRage3Max);
          final int _tmpUserHeartRateRage4Min;
          _tmpUserHeartRateRage4Min = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage4Min));
          _result.setUserHeartRateRage4Min(_tmpUserHeartRateRage4Min);
          final int _tmpUserHeartRateRage4Max;
          _tmpUserHeartRateRage4Max = (int) (_stmt.getLong(_columnIndexOfUserHeartRateRage4Max));
          _result.setUserHeartRateRage4Max(_tmpUserHeartRateRage4Max);
          // The nullable float column mirrors the bindDouble on the write side. It is read as a
          // double and narrowed with a float cast.
          final Float _tmpUserWeightFloat;
          if (_stmt.isNull(_columnIndexOfUserWeightFloat)) {
            _tmpUserWeightFloat = null;
          } else {
            _tmpUserWeightFloat = (float) (_stmt.getDouble(_columnIndexOfUserWeightFloat));
          }
          _result.setUserWeightFloat(_tmpUserWeightFloat);
        } else {
          // No flagged row yields null rather than an empty UserInfo, so callers must check for
          // null before use.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether mapping succeeded or threw.
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Empties the whole table and resumes with the number of rows deleted.
   */
  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM user_info";
    // The delete runs in a write transaction on a writable connection, like the other write
    // methods.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // getTotalChangedRows reads SQLite's count of rows changed by the latest statement on this
        // connection, which is the DELETE just stepped. A table with three rows yields 3.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Overwrites only the token column of the row or rows flagged currentUser = 1, and resumes with
   * how many rows were changed.
   */
  @Override
  public Object logout(final Continuation<? super Integer> $completion) {
    // Every other column and the currentUser flag stay as they are. Only the stored token value is
    // replaced by the literal in this statement.
    final String _sql = "UPDATE user_info SET token = '' WHERE currentUser = 1";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // The changed-row count is 0 when no row is flagged, and 1 after updateCurrentUser has
        // marked a single row.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Stores the given path in userAvatar of the flagged row. A null path writes SQL NULL.
   */
  @Override
  public Object updateAvatar(final String path, final Continuation<? super Unit> $completion) {
    // When no row has currentUser = 1 the statement matches nothing and completes without error.
    final String _sql = "UPDATE user_info SET userAvatar = ? WHERE currentUser = 1";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each nullable argument binds either NULL or text at its placeholder, the same pattern
        // used in the entity adapters.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Sets userPhone, qq and wechat on the flagged row in one statement, so all three change
   * together. Any of them passed as null is stored as NULL.
   */
  @Override
  public Object updateBindingInfo(final String phone, final String qq, final String wechat,
      final Continuation<? super Unit> $completion) {
    // The three placeholders are numbered 1 to 3 in the order phone, qq, wechat, which matches the
    // _argIndex values set below.
    final String _sql = "UPDATE user_info SET userPhone = ?, qq = ?, wechat = ? WHERE currentUser = 1";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (phone == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, phone);
        }
        // The index is reassigned explicitly before each bind. This keeps each argument tied to
        // its placeholder position whatever branch ran for the previous one.
        _argIndex = 2;
        if (qq == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, qq);
        }
        _argIndex = 3;
        if (wechat == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, wechat);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Replaces only userPhone on the flagged row. This is a narrower version of updateBindingInfo
   * that leaves the other two columns untouched.
   */
  @Override
  public Object updatePhone(final String phoneNumber, final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE user_info SET userPhone = ? WHERE currentUser = 1";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (phoneNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, phoneNumber);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Rewrites currentUser on every row so that only the row matching userId holds 1 and all others
   * hold 0. Unlike the other writes, it runs synchronously and returns nothing.
   */
  @Override
  public void updateCurrentUser(final String userId) {
    // performBlocking runs the work on the calling thread inside a write transaction instead of
    // suspending.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The CASE expression updates the whole table in one statement. With rows a, b and c and
      // userId b, the flags become 0, 1, 0, which keeps at most one row flagged.
      final String _sql = "UPDATE user_info SET currentUser = CASE WHEN userId = ? THEN 1 ELSE 0 END";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null userId binds NULL, and userId = NULL is never true in SQL. Every row then gets 0,
        // which leaves no current user.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, userId);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      // The block has to return a value for performBlocking, and null stands in for the absent
      // result of this void method.
      return null;
    });
  }

  /**
   * Every column maps directly to SQLite text, integer or real values, so this DAO lists no type
   * converter classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
