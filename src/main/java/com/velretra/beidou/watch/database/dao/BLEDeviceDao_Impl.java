/*
 * Stores and reads device records in the watch_device table for the BLEDeviceDao interface,
 * through a Room database. Each public method is the Java form of a Kotlin suspending call. It
 * hands a lambda and the caller's Continuation to DBUtil.performSuspending, and the lambda runs a
 * private helper on the SQLiteConnection that Room supplies. Writes run as non-read-only work
 * inside a transaction, and reads run as read-only work outside one. Insert and update use two
 * adapters built once in the constructor, which bind the same eleven columns in the same order.
 * The queries and deletes prepare, bind, step and close their own statements, and the queries
 * rebuild BleEntity objects by looking up each column's index by name.
 */
package com.velretra.beidou.watch.database.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.velretra.beidou.watch.database.entity.BleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BLEDeviceDao_Impl implements BLEDeviceDao {
    /**
     * Database passed in by the caller; every public method hands it to DBUtil.performSuspending,
     * which provides the connection the private helpers work on.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused for every insert; its SQL text and its bind method must list the same
     * eleven columns in the same order.
     */
    private final EntityInsertAdapter<BleEntity> __insertAdapterOfBleEntity;
    /**
     * Reused for every update; it binds the eleven column values and then the id a second time for
     * the WHERE clause.
     */
    private final EntityDeleteOrUpdateAdapter<BleEntity> __updateAdapterOfBleEntity;

    /**
     * Only stores the database and builds the two adapters; nothing touches the database until one
     * of the methods is called.
     */
    public BLEDeviceDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Room's adapter calls createQuery to get the statement text and bind to fill it for each
        // entity passed to insert.
        this.__insertAdapterOfBleEntity = new EntityInsertAdapter<BleEntity>() {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 leaves the key to
                // the table, while any other id is written as given. With OR REPLACE, a row that
                // clashes on a unique key is replaced instead of raising an error.
                return "INSERT OR REPLACE INTO `watch_device` (`id`,`userId`,`name`,`model`,`address`,`rssi`,`hasBound`,`bondTime`,`lastSyncTime`,`isMaster`,`deviceType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement sQLiteStatement, BleEntity bleEntity) {
                // Parameter numbers follow the column list in the query: 1 is id and 11 is
                // deviceType. Adding or reordering a column means changing the SQL and these binds
                // together.
                sQLiteStatement.bindLong(1, bleEntity.getId());
                // Each nullable text field is checked and written as SQL NULL when absent, so a
                // null in the entity stays null in the row.
                if (bleEntity.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, bleEntity.getUserId());
                }
                if (bleEntity.getName() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, bleEntity.getName());
                }
                if (bleEntity.getModel() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, bleEntity.getModel());
                }
                if (bleEntity.getAddress() == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindText(5, bleEntity.getAddress());
                }
                sQLiteStatement.bindLong(6, bleEntity.getRssi());
                // Booleans are stored as integers, true as 1 and false as 0. The read helpers turn
                // any non-zero value back into true.
                sQLiteStatement.bindLong(7, bleEntity.getHasBound() ? 1L : 0L);
                if (bleEntity.getBondTime() == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindText(8, bleEntity.getBondTime());
                }
                if (bleEntity.getLastSyncTime() == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindText(9, bleEntity.getLastSyncTime());
                }
                sQLiteStatement.bindLong(10, bleEntity.isMaster() ? 1L : 0L);
                sQLiteStatement.bindLong(11, bleEntity.getDeviceType());
            }
        };
        this.__updateAdapterOfBleEntity = new EntityDeleteOrUpdateAdapter<BleEntity>() {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure stop the statement with an error instead of
                // replacing rows. The row is found only by id, so an entity whose id is not in the
                // table changes nothing.
                return "UPDATE OR ABORT `watch_device` SET `id` = ?,`userId` = ?,`name` = ?,`model` = ?,`address` = ?,`rssi` = ?,`hasBound` = ?,`bondTime` = ?,`lastSyncTime` = ?,`isMaster` = ?,`deviceType` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement sQLiteStatement, BleEntity bleEntity) {
                // Parameters 1 to 11 mirror the insert binding exactly; keep the two bind methods
                // in step.
                sQLiteStatement.bindLong(1, bleEntity.getId());
                if (bleEntity.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, bleEntity.getUserId());
                }
                if (bleEntity.getName() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, bleEntity.getName());
                }
                if (bleEntity.getModel() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, bleEntity.getModel());
                }
                if (bleEntity.getAddress() == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindText(5, bleEntity.getAddress());
                }
                sQLiteStatement.bindLong(6, bleEntity.getRssi());
                sQLiteStatement.bindLong(7, bleEntity.getHasBound() ? 1L : 0L);
                if (bleEntity.getBondTime() == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindText(8, bleEntity.getBondTime());
                }
                if (bleEntity.getLastSyncTime() == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindText(9, bleEntity.getLastSyncTime());
                }
                sQLiteStatement.bindLong(10, bleEntity.isMaster() ? 1L : 0L);
                sQLiteStatement.bindLong(11, bleEntity.getDeviceType());
                // Parameter 12 fills the WHERE clause, so the row updated is the one whose id
                // equals the entity's id. For id 7, both the first and the twelfth parameter are
                // 7, and the id is rewritten with its own value.
                sQLiteStatement.bindLong(12, bleEntity.getId());
            }
        };
    }

    @Override
    public Object insert(final BleEntity bleEntity, Continuation<? super Unit> continuation) {
        // A null entity is rejected with NullPointerException before any database work is
        // scheduled.
        if (bleEntity != null) {
            // The flags false, true mean not read-only and run inside a transaction, so the insert
            // commits as a unit. As with every method here, the returned Object is either the
            // result or Kotlin's suspension marker.
            return DBUtil.performSuspending(this.__db, false, true,
                    connection -> insertEntity(bleEntity, connection), continuation);
        }
        throw new NullPointerException();
    }

    private Unit insertEntity(BleEntity bleEntity, SQLiteConnection sQLiteConnection) {
        // The adapter binds the entity and runs the INSERT OR REPLACE on the given connection.
        // Nothing from the insert is passed back, and the caller only receives Unit.
        this.__insertAdapterOfBleEntity.insert(sQLiteConnection, bleEntity);
        return Unit.INSTANCE;
    }

    @Override
    public Object update(final BleEntity bleEntity, Continuation<? super Unit> continuation) {
        // Same null guard as insert, thrown before any work is queued.
        if (bleEntity != null) {
            return DBUtil.performSuspending(this.__db, false, true,
                    connection -> updateEntity(bleEntity, connection), continuation);
        }
        throw new NullPointerException();
    }

    private Unit updateEntity(BleEntity bleEntity, SQLiteConnection sQLiteConnection) {
        // handle runs the UPDATE, and its result is dropped, so callers cannot tell from this
        // method whether any row matched.
        this.__updateAdapterOfBleEntity.handle(sQLiteConnection, bleEntity);
        return Unit.INSTANCE;
    }

    @Override
    public Object queryDevices(Continuation<? super List<BleEntity>> continuation) {
        // There is no WHERE clause, so every row is returned. With no ORDER BY, the row order is
        // whatever SQLite yields.
        final String str = "SELECT * FROM watch_device ";
        // The flags true, false mean read-only and outside a transaction, the mode shared by all
        // four query methods.
        return DBUtil.performSuspending(this.__db, true, false,
                connection -> readDevices(str, connection), continuation);
    }

    private List<BleEntity> readDevices(String str, SQLiteConnection sQLiteConnection) {
        // The statement is opened here and closed in the finally block, also when a column lookup
        // or a read throws.
        SQLiteStatement statement = sQLiteConnection.prepare(str);
        try {
            // Indices are looked up by column name, not assumed from position, so SELECT * works
            // whatever the column order in the table. A missing column throws instead of reading
            // the wrong data.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "model");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rssi");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasBound");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bondTime");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSyncTime");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMaster");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType");
            List<BleEntity> arrayList = new ArrayList<>();
            // Each step moves to the next row; an empty table gives an empty list, never null.
            while (statement.step()) {
                // The id is read as a long and narrowed to int to match the entity constructor;
                // rssi and deviceType are read the same way.
                int id = (int) statement.getLong(columnIndexOrThrow);
                // Each text column is checked for NULL first, so a missing value comes back as
                // null rather than being read as text.
                String userId = statement.isNull(columnIndexOrThrow2) ? null : statement.getText(columnIndexOrThrow2);
                String name = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
                String model = statement.isNull(columnIndexOrThrow4) ? null : statement.getText(columnIndexOrThrow4);
                String address = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
                int rssi = (int) statement.getLong(columnIndexOrThrow6);
                boolean hasBound = ((int) statement.getLong(columnIndexOrThrow7)) != 0;
                // Arguments follow the constructor order: id, userId, name, model, address, rssi,
                // hasBound, bondTime, lastSyncTime, isMaster and deviceType. The two time columns
                // keep null when stored as NULL.
                arrayList.add(new BleEntity(id, userId, name, model, address, rssi, hasBound, statement.isNull(columnIndexOrThrow8) ? null : statement.getText(columnIndexOrThrow8), statement.isNull(columnIndexOrThrow9) ? null : statement.getText(columnIndexOrThrow9), ((int) statement.getLong(columnIndexOrThrow10)) != 0, (int) statement.getLong(columnIndexOrThrow11)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override
    public Object queryDeviceBy(final String str, final String str2, Continuation<? super BleEntity> continuation) {
        // Both arguments are captured by the lambda and passed to the helper unchanged, name first
        // and address second.
        return DBUtil.performSuspending(this.__db, true, false,
                connection -> readDeviceBy(str, str2, connection), continuation);
    }

    private BleEntity readDeviceBy(String name, String address, SQLiteConnection sQLiteConnection) {
        // A row must match both name and address. Because SQL equality with NULL is never true, a
        // null argument bound as NULL matches no row, and the result is null.
        SQLiteStatement statement = sQLiteConnection.prepare("SELECT * FROM watch_device WHERE name = ? AND address = ?");
        try {
            // Name and address are bound as parameters 1 and 2, never spliced into the SQL text.
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, name);
            }
            if (address == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, address);
            }
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "model");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rssi");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasBound");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bondTime");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSyncTime");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMaster");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType");
            // No matching row yields null. When several rows match, only the first row stepped to
            // is returned, and without ORDER BY the query does not fix which one that is.
            if (!statement.step()) {
                return null;
            }
            int id = (int) statement.getLong(columnIndexOrThrow);
            String userId = statement.isNull(columnIndexOrThrow2) ? null : statement.getText(columnIndexOrThrow2);
            String deviceName = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
            String model = statement.isNull(columnIndexOrThrow4) ? null : statement.getText(columnIndexOrThrow4);
            String deviceAddress = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
            int rssi = (int) statement.getLong(columnIndexOrThrow6);
            boolean hasBound = ((int) statement.getLong(columnIndexOrThrow7)) != 0;
            String bondTime = statement.isNull(columnIndexOrThrow8) ? null : statement.getText(columnIndexOrThrow8);
            String lastSyncTime = statement.isNull(columnIndexOrThrow9) ? null : statement.getText(columnIndexOrThrow9);
            boolean isMaster = ((int) statement.getLong(columnIndexOrThrow10)) != 0;
            int deviceType = (int) statement.getLong(columnIndexOrThrow11);
            return new BleEntity(id, userId, deviceName, model, deviceAddress, rssi, hasBound, bondTime, lastSyncTime, isMaster, deviceType);
        } finally {
            statement.close();
        }
    }

    @Override
    public Object queryBoundDevice(final String userId, Continuation<? super BleEntity> continuation) {
        return DBUtil.performSuspending(this.__db, true, false,
                connection -> readBoundDevice(userId, connection), continuation);
    }

    private BleEntity readBoundDevice(String userId, SQLiteConnection sQLiteConnection) {
        // Returns a bound device of the given user: userId must match and hasBound must be 1. A
        // user with several bound rows gets only the first, and a null userId matches nothing.
        SQLiteStatement statement = sQLiteConnection.prepare("SELECT * FROM watch_device WHERE userId = ? AND hasBound = 1");
        try {
            if (userId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, userId);
            }
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "model");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rssi");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasBound");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bondTime");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSyncTime");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMaster");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType");
            if (!statement.step()) {
                return null;
            }
            int id = (int) statement.getLong(columnIndexOrThrow);
            // Named rowUserId to keep it apart from the parameter; for any row that matched, it
            // equals the argument.
            String rowUserId = statement.isNull(columnIndexOrThrow2) ? null : statement.getText(columnIndexOrThrow2);
            String name = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
            String model = statement.isNull(columnIndexOrThrow4) ? null : statement.getText(columnIndexOrThrow4);
            String address = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
            int rssi = (int) statement.getLong(columnIndexOrThrow6);
            boolean hasBound = ((int) statement.getLong(columnIndexOrThrow7)) != 0;
            String bondTime = statement.isNull(columnIndexOrThrow8) ? null : statement.getText(columnIndexOrThrow8);
            String lastSyncTime = statement.isNull(columnIndexOrThrow9) ? null : statement.getText(columnIndexOrThrow9);
            boolean isMaster = ((int) statement.getLong(columnIndexOrThrow10)) != 0;
            int deviceType = (int) statement.getLong(columnIndexOrThrow11);
            return new BleEntity(id, rowUserId, name, model, address, rssi, hasBound, bondTime, lastSyncTime, isMaster, deviceType);
        } finally {
            statement.close();
        }
    }

    @Override
    public Object queryMasterDevice(final boolean isMaster, Continuation<? super BleEntity> continuation) {
        return DBUtil.performSuspending(this.__db, true, false,
                connection -> readMasterDevice(isMaster, connection), continuation);
    }

    private BleEntity readMasterDevice(boolean isMaster, SQLiteConnection sQLiteConnection) {
        // The flag filters on isMaster, and only bound rows qualify. Passing false returns a bound
        // device that is not the master, and passing true returns the bound master, if one exists.
        SQLiteStatement statement = sQLiteConnection.prepare("SELECT * FROM watch_device WHERE isMaster = ? AND hasBound = 1");
        try {
            // Bound as 1 or 0 to match how both adapters store booleans, so true finds rows
            // written with isMaster true.
            statement.bindLong(1, isMaster ? 1L : 0L);
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userId");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "model");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rssi");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasBound");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bondTime");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastSyncTime");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isMaster");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceType");
            if (!statement.step()) {
                return null;
            }
            int id = (int) statement.getLong(columnIndexOrThrow);
            String userId = statement.isNull(columnIndexOrThrow2) ? null : statement.getText(columnIndexOrThrow2);
            String name = statement.isNull(columnIndexOrThrow3) ? null : statement.getText(columnIndexOrThrow3);
            String model = statement.isNull(columnIndexOrThrow4) ? null : statement.getText(columnIndexOrThrow4);
            String address = statement.isNull(columnIndexOrThrow5) ? null : statement.getText(columnIndexOrThrow5);
            int rssi = (int) statement.getLong(columnIndexOrThrow6);
            boolean hasBound = ((int) statement.getLong(columnIndexOrThrow7)) != 0;
            String bondTime = statement.isNull(columnIndexOrThrow8) ? null : statement.getText(columnIndexOrThrow8);
            String lastSyncTime = statement.isNull(columnIndexOrThrow9) ? null : statement.getText(columnIndexOrThrow9);
            // For a returned row this always equals the isMaster argument, since the WHERE clause
            // required it.
            boolean rowIsMaster = ((int) statement.getLong(columnIndexOrThrow10)) != 0;
            int deviceType = (int) statement.getLong(columnIndexOrThrow11);
            return new BleEntity(id, userId, name, model, address, rssi, hasBound, bondTime, lastSyncTime, rowIsMaster, deviceType);
        } finally {
            statement.close();
        }
    }

    @Override
    public Object deleteAll(final String userId, Continuation<? super Integer> continuation) {
        // A write, run non-read-only inside a transaction like insert and update. The Integer
        // result reports how many rows were removed.
        return DBUtil.performSuspending(this.__db, false, true,
                connection -> deleteAllOfUser(userId, connection), continuation);
    }

    private Integer deleteAllOfUser(String userId, SQLiteConnection sQLiteConnection) {
        // Removes every row of that user, bound or not. A null userId is bound as NULL and
        // therefore matches no row.
        SQLiteStatement statement = sQLiteConnection.prepare("DELETE FROM watch_device WHERE userId = ?");
        try {
            if (userId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, userId);
            }
            // A DELETE produces no result rows, so a single step runs it to completion.
            statement.step();
            // The count is read from the connection after the step, so it reflects the rows this
            // DELETE changed. A user with no rows gives 0.
            return SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection);
        } finally {
            statement.close();
        }
    }

    @Override
    public Object deleteDeviceBy(final String name, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.__db, false, true,
                connection -> deleteDevicesNamed(name, connection), continuation);
    }

    private Integer deleteDevicesNamed(String name, SQLiteConnection sQLiteConnection) {
        // Removes every row with that name, whatever its user or address. A null name matches
        // nothing, and the count is then 0.
        SQLiteStatement statement = sQLiteConnection.prepare("DELETE FROM watch_device WHERE name = ? ");
        try {
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, name);
            }
            // One step runs the DELETE, and the changed-row count is then read from the same
            // connection, as in deleteAllOfUser.
            statement.step();
            return SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection);
        } finally {
            statement.close();
        }
    }

    /**
     * Empty because every column maps directly to a long or text value, so Room needs no type
     * converters for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
