/*
 * Stores and reads GetuiPersonal messages in push_message_data_new through Room's SQLite
 * connection API. Two adapters are built once in the constructor and hold the INSERT and UPDATE
 * text; each binds a message's eight fields by position. The suspending methods hand their work to
 * DBUtil.performSuspending: writes run on a writable connection inside a transaction, and reads
 * run on a read-only one. One shared reader turns every SELECT * result back into messages,
 * finding columns by name. isRead is written as 1 or 0, and the unread query's isRead = 0 test
 * relies on that.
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

import com.velretra.beidou.watch.data.model.msg.GetuiPersonal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the push_message_data_new table, keyed by the message id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushMessageDao_Impl implements PushMessageDao {
  // Each method hands this database to DBUtil.performSuspending; the adapters receive the
  // connection on each call and hold none themselves.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<GetuiPersonal> __insertAdapterOfGetuiPersonal;

  // Used only by update; its binder fills the same eight SET values as the insert binder and then
  // the WHERE id.
  private final EntityDeleteOrUpdateAdapter<GetuiPersonal> __updateAdapterOfGetuiPersonal;

  public PushMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGetuiPersonal = new EntityInsertAdapter<GetuiPersonal>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The interface's plain @Insert aborts on an id that is already stored.
        return "INSERT OR ABORT INTO `push_message_data_new` (`content`,`createTime`,`id`,`title`,`type`,`url`,`userId`,`isRead`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GetuiPersonal entity) {
        // Positions 1 to 8 follow the INSERT column list. Each nullable String becomes SQL NULL
        // rather than an empty string, so content, createTime, title, type, url and userId may all
        // be absent.
        if (entity.getContent() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getContent());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCreateTime());
        }
        // id is a non-null Int, so it is always bound. It is the @PrimaryKey of GetuiPersonal, so
        // inserting the same id twice makes the second INSERT abort with an exception instead of
        // replacing the row.
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUrl());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserId());
        }
        // true is stored as 1 and false as 0; getUnReadData's isRead = 0 and the reader's != 0
        // test both depend on this encoding.
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(8, _tmp);
      }
    };
    this.__updateAdapterOfGetuiPersonal = new EntityDeleteOrUpdateAdapter<GetuiPersonal>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column is rewritten, id included, and the row is found by id. Because bind puts
        // the same getId() in the SET at 3 and in the WHERE at 9, update can never move a message
        // to another id.
        return "UPDATE OR ABORT `push_message_data_new` SET `content` = ?,`createTime` = ?,`id` = ?,`title` = ?,`type` = ?,`url` = ?,`userId` = ?,`isRead` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final GetuiPersonal entity) {
        if (entity.getContent() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getContent());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCreateTime());
        }
        statement.bindLong(3, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUrl());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserId());
        }
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The WHERE key; an id with no stored row changes nothing and raises no error.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final GetuiPersonal data, final Continuation<? super Unit> $completion) {
    // Fails before any connection is taken.
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfGetuiPersonal.insert(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object update(final GetuiPersonal data, final Continuation<? super Unit> $completion) {
    if (data == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle reports how many rows changed, but the count is dropped, so a caller can't tell an
      // updated message from a missing one.
      __updateAdapterOfGetuiPersonal.handle(_connection, data);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Integer> $completion) {
    // There is no WHERE, so rows of every userId are removed, not only the current user's.
    final String _sql = "DELETE FROM push_message_data_new";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // Returns the number of rows the connection reports as changed by that DELETE; for
        // example, 12 stored messages give 12.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getData(final String userId, final int msgId,
      final Continuation<? super GetuiPersonal> $completion) {
    final String _sql = "SELECT * FROM push_message_data_new where userId = ? AND id = ?";
    // true, false: a read-only connection with no transaction. Both userId and id must match, so a
    // message stored under another user is not found even with the right id.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, userId);
        }
        _stmt.bindLong(2, msgId);
        final List<GetuiPersonal> _result = __readGetuiPersonal(_stmt);
        // Only the first row is used; no row gives null, which the caller has to handle.
        return _result.isEmpty() ? null : _result.get(0);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getAllData(final String userId,
      final Continuation<? super List<GetuiPersonal>> $completion) {
    // Largest id first; for example, ids 3, 7 and 5 come back as 7, 5, 3.
    return __queryByUser("SELECT * FROM push_message_data_new  where userId = ? ORDER BY id DESC", userId, $completion);
  }

  @Override
  public Object getUnReadData(final String userId,
      final Continuation<? super List<GetuiPersonal>> $completion) {
    // isRead = 0 matches the 0 written for false; with no ORDER BY, the query sets no order.
    return __queryByUser("SELECT * FROM push_message_data_new where userId = ? AND isRead = 0", userId, $completion);
  }

  // Shared body of getAllData and getUnReadData, whose SQL has exactly one placeholder, for
  // userId. A null userId binds NULL, and since userId = NULL is never true in SQL, the result is
  // then an empty list.
  private Object __queryByUser(final String _sql, final String userId,
      final Continuation<? super List<GetuiPersonal>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, userId);
        }
        return __readGetuiPersonal(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reads every row of a SELECT * into a list; columns are looked up by name.
  @NonNull
  private static List<GetuiPersonal> __readGetuiPersonal(@NonNull final SQLiteStatement _stmt) {
    // Each index is found once, before the loop. getColumnIndexOrThrow throws if a column is
    // missing, so any query passed here must return all eight columns.
    final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
    final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
    final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
    final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
    final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
    final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
    final List<GetuiPersonal> _result = new ArrayList<GetuiPersonal>();
    while (_stmt.step()) {
      final GetuiPersonal _item = new GetuiPersonal();
      if (_stmt.isNull(_columnIndexOfContent)) {
        _item.setContent(null);
      } else {
        _item.setContent(_stmt.getText(_columnIndexOfContent));
      }
      if (_stmt.isNull(_columnIndexOfCreateTime)) {
        _item.setCreateTime(null);
      } else {
        _item.setCreateTime(_stmt.getText(_columnIndexOfCreateTime));
      }
      // id comes back as a long and is cast to Int, matching the Int it was written from.
      _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
      if (_stmt.isNull(_columnIndexOfTitle)) {
        _item.setTitle(null);
      } else {
        _item.setTitle(_stmt.getText(_columnIndexOfTitle));
      }
      if (_stmt.isNull(_columnIndexOfType)) {
        _item.setType(null);
      } else {
        _item.setType(_stmt.getText(_columnIndexOfType));
      }
      if (_stmt.isNull(_columnIndexOfUrl)) {
        _item.setUrl(null);
      } else {
        _item.setUrl(_stmt.getText(_columnIndexOfUrl));
      }
      if (_stmt.isNull(_columnIndexOfUserId)) {
        _item.setUserId(null);
      } else {
        _item.setUserId(_stmt.getText(_columnIndexOfUserId));
      }
      // Any non-zero value reads as true. setRead is the Kotlin setter of isRead, so the read
      // property, which returns isRead, sees the same flag.
      _item.setRead(((int) (_stmt.getLong(_columnIndexOfIsRead))) != 0);
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every field maps straight to a TEXT or INTEGER column.
    return Collections.emptyList();
  }
}
