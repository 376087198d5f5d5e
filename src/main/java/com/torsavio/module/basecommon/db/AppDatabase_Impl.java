/*
 * Room implementation of AppDatabase for two tables, t_push_message and t_tcp_msg.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates those tables
 * and runs the registered callbacks, while opening the database stores it in mDatabase and starts
 * the invalidation tracker. The tracker from createInvalidationTracker watches both tables, and
 * clearAllTables empties them in one transaction. Each DAO is built on its first request and then
 * reused.
 */
package com.torsavio.module.basecommon.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in messageDao sees a fully built instance written by another
   * thread.
   */
  private volatile MessageDao pushMessageDao;

  private volatile TcpMsgDao tcpMsgDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; the first hash string after the delegate must
    // equal the identity hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only _id is NOT NULL, matching the notNull flags checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_push_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageNo` TEXT, `title` TEXT, `showRegion` INTEGER, `topFlag` INTEGER, `broadcastFlag` INTEGER, `broadcastText` TEXT, `summary` TEXT, `coverPicture` TEXT, `contextType` INTEGER, `context` TEXT, `messageTime` INTEGER, `topInvalidTime` INTEGER)");
        // A unique index on messageNo rejects a second row with the same non-null messageNo,
        // though SQLite still allows several rows whose messageNo is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_push_message_messageNo` ON `t_push_message` (`messageNo`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_tcp_msg` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg` TEXT NOT NULL, `locationTime` INTEGER NOT NULL, `point` TEXT NOT NULL)");
        // locationTime and point have separate unique indexes, so two rows may share neither a
        // location time nor a point string.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_tcp_msg_locationTime` ON `t_tcp_msg` (`locationTime`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_tcp_msg_point` ON `t_tcp_msg` (`point`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash; INSERT OR REPLACE overwrites the row if it is
        // already present.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1474b8e9af4c0ea8b0ec3cf95d68a8a8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes both tables before the destructive migration callbacks run, so those callbacks
        // see a database without them.
        _db.execSQL("DROP TABLE IF EXISTS `t_push_message`");
        _db.execSQL("DROP TABLE IF EXISTS `t_tcp_msg`");
        // mCallbacks is null when no callbacks were registered, so it is checked before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before the user callbacks run, so those
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration starts.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Describes the columns the entity expects: name, type, NOT NULL flag, primary key
        // position (1 for _id, 0 for others) and no default value.
        final HashMap<String, TableInfo.Column> _columnsTPushMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsTPushMessage.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("messageNo", new TableInfo.Column("messageNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("showRegion", new TableInfo.Column("showRegion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("topFlag", new TableInfo.Column("topFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("broadcastFlag", new TableInfo.Column("broadcastFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("broadcastText", new TableInfo.Column("broadcastText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("coverPicture", new TableInfo.Column("coverPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("contextType", new TableInfo.Column("contextType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("context", new TableInfo.Column("context", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("messageTime", new TableInfo.Column("messageTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTPushMessage.put("topInvalidTime", new TableInfo.Column("topInvalidTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTPushMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTPushMessage = new HashSet<TableInfo.Index>(1);
        _indicesTPushMessage.add(new TableInfo.Index("index_t_push_message_messageNo", true, Arrays.asList("messageNo")));
        final TableInfo _infoTPushMessage = new TableInfo("t_push_message", _columnsTPushMessage, _foreignKeysTPushMessage, _indicesTPushMessage);
        final TableInfo _existingTPushMessage = TableInfo.read(_db, "t_push_message");
        // Reads the table as it really is and compares it with the expected description; on a
        // mismatch it returns a failed result with both descriptions, and the second table is not
        // checked.
        if (!_infoTPushMessage.equals(_existingTPushMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "t_push_message(com.torsavio.module.basecommon.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoTPushMessage + "\n"
                  + " Found:\n" + _existingTPushMessage);
        }
        // Every column of t_tcp_msg is NOT NULL, matching the CREATE statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTTcpMsg = new HashMap<String, TableInfo.Column>(4);
        _columnsTTcpMsg.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTTcpMsg.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTTcpMsg.put("locationTime", new TableInfo.Column("locationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTTcpMsg.put("point", new TableInfo.Column("point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTTcpMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTTcpMsg = new HashSet<TableInfo.Index>(2);
        _indicesTTcpMsg.add(new TableInfo.Index("index_t_tcp_msg_locationTime", true, Arrays.asList("locationTime")));
        _indicesTTcpMsg.add(new TableInfo.Index("index_t_tcp_msg_point", true, Arrays.asList("point")));
        final TableInfo _infoTTcpMsg = new TableInfo("t_tcp_msg", _columnsTTcpMsg, _foreignKeysTTcpMsg, _indicesTTcpMsg);
        final TableInfo _existingTTcpMsg = TableInfo.read(_db, "t_tcp_msg");
        if (!_infoTTcpMsg.equals(_existingTTcpMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "t_tcp_msg(com.torsavio.module.basecommon.entity.TcpMsgEntity).\n"
                  + " Expected:\n" + _infoTTcpMsg + "\n"
                  + " Found:\n" + _existingTTcpMsg);
        }
        // Reached only when both tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1474b8e9af4c0ea8b0ec3cf95d68a8a8", "597340fc717faf1aa70230909869d5e5");
    // The file name comes from the configuration, and the callback built above decides what
    // happens when the helper opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker only watches the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_push_message","t_tcp_msg");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread before opening a writable database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_push_message`");
      _db.execSQL("DELETE FROM `t_tcp_msg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after success or failure: a full WAL checkpoint, then VACUUM only when no
      // outer transaction is still open, because SQLite cannot VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Fast path with no lock once the DAO exists; the synchronized block checks again, so two
    // threads racing here still create only one PushMessageDaoImpl.
    if (pushMessageDao != null) {
      return pushMessageDao;
    } else {
      synchronized(this) {
        if(pushMessageDao == null) {
          pushMessageDao = new PushMessageDaoImpl(this);
        }
        return pushMessageDao;
      }
    }
  }

  @Override
  public TcpMsgDao tcpMsgDao() {
    // Same double-checked creation as messageDao, yielding one TcpMsgDaoImpl per database
    // instance.
    if (tcpMsgDao != null) {
      return tcpMsgDao;
    } else {
      synchronized(this) {
        if(tcpMsgDao == null) {
          tcpMsgDao = new TcpMsgDaoImpl(this);
        }
        return tcpMsgDao;
      }
    }
  }
}
