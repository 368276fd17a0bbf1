/*
 * Concrete Room database over a single table, LogPojo, with an auto-increment id, a title, a
 * message and an error flag. createOpenHelper builds the SQLite open helper around a
 * RoomOpenHelper delegate. That delegate creates the tables on first use, starts invalidation
 * tracking on each open, and after a migration checks that the table still has the expected shape.
 * clearAllTables deletes every row inside a transaction.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  // Only LogPojo is tracked, so observers are told when that table changes.
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "LogPojo");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction in finally commits only if
      // setTransactionSuccessful was reached, so a failure removes no rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LogPojo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1, and the two hashes that follow let Room tell
    // whether the stored schema matches this code.
    RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogPojo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logTitle` TEXT, `logMsg` TEXT, `error` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3579b3a40463f0b336d3e8baef9ddf37\")");
      }

      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LogPojo`");
      }

      protected void onCreate(SupportSQLiteDatabase _db) {
        if(mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before tracking starts, because the tracker and later
        // queries work on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if(mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape of LogPojo is four columns, with id as primary key position 1, id and
        // error NOT NULL, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLogPojo = new HashMap<String, TableInfo.Column>(4);
        _columnsLogPojo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLogPojo.put("logTitle", new TableInfo.Column("logTitle", "TEXT", false, 0));
        _columnsLogPojo.put("logMsg", new TableInfo.Column("logMsg", "TEXT", false, 0));
        _columnsLogPojo.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogPojo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogPojo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogPojo = new TableInfo("LogPojo", _columnsLogPojo, _foreignKeysLogPojo, _indicesLogPojo);
        final TableInfo _existingLogPojo = TableInfo.read(_db, "LogPojo");
        // Any difference from the table read from disk, such as a missing column or a changed
        // type, aborts the open and puts both shapes in the message.
        if (! _infoLogPojo.equals(_existingLogPojo)) {
          throw new IllegalStateException("Migration didn't properly handle LogPojo(com.quanotra.basemodule.log.db.LogPojo).\n"
                  + " Expected:\n" + _infoLogPojo + "\n" + " Found:\n" + _existingLogPojo);
        }
      }
    }, "3579b3a40463f0b336d3e8baef9ddf37", "a3180e478cc898f4268d807e60527d8e");
    // The helper uses the configured file name and openHelper as its callback, so the delegate
    // above drives create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
