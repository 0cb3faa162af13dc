/*
 * Creates and opens the Room-backed SQLite store that holds the tracking_event table, and hands
 * out one shared DAO for it. createOpenHelper wraps a RoomOpenHelper delegate in the configured
 * SupportSQLiteOpenHelper factory. Room calls the delegate's createAllTables when the file is
 * first created, onValidateSchema to check the table on disk, dropAllTables on a destructive
 * migration, and onOpen once the connection is ready. onOpen stores the connection in mDatabase
 * and starts the invalidation tracker. clearAllTables and the DAO accessor are meant for use only
 * after this setup.
 */
package de.talnolor.data.tracking

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import talnolor.TrackingEventDao
import talnolor.TrackingEventDaoImpl

class TrackingDatabase_Impl : TrackingDatabase() {
  @Volatile
  private var _trackingEventDao: TrackingEventDaoImpl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 passed to Delegate is the schema version. The two hash strings after the delegate are
    // compared with what room_master_table stores, so a database file written with a different
    // schema is not accepted silently.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(_db: SupportSQLiteDatabase) {
        // AUTOINCREMENT keeps SQLite from reusing an id, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_event` (`trackingKey` TEXT NOT NULL, `parameter` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if this runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b961d8a1d6d8db14d99effe72fda2fd0')")
      }

      override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `tracking_event`")
        // Callbacks run after the drop so they can react to the data loss; a null list means none
        // were registered.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(_db)
          }
        }
      }

      override fun onCreate(_db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(_db)
          }
        }
      }

      override fun onOpen(_db: SupportSQLiteDatabase) {
        // The connection must be stored before the invalidation tracker is initialised, because
        // the tracker and the base class work through it.
        mDatabase = _db
        internalInitInvalidationTracker(_db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(_db)
          }
        }
      }

      override fun onPreMigrate(_db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(_db)
      }

      // Builds the expected TableInfo and compares it with what TableInfo.read finds on disk. Any
      // difference in a column's name, type, not-null flag or key position fails validation. For
      // example, a timestamp column stored as TEXT would fail, and the message would carry both
      // layouts.
      override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments: name, type, not null, primary key position, default value, origin
        val _columnsTrackingEvent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsTrackingEvent.put("trackingKey", TableInfo.Column("trackingKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingEvent.put("parameter", TableInfo.Column("parameter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingEvent.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A position of 1 marks id as the first and only primary-key column. The other columns use
        // 0, which means they are not part of the key.
        _columnsTrackingEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrackingEvent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTrackingEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTrackingEvent: TableInfo = TableInfo("tracking_event", _columnsTrackingEvent, _foreignKeysTrackingEvent, _indicesTrackingEvent)
        val _existingTrackingEvent: TableInfo = TableInfo.read(_db, "tracking_event")
        if (!_infoTrackingEvent.equals(_existingTrackingEvent)) {
          return RoomOpenHelper.ValidationResult(false, "tracking_event(de.talnolor.data.tracking.TrackingEvent).\n"
              + " Expected:\n" + _infoTrackingEvent + "\n"
              + " Found:\n" + _existingTrackingEvent)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b961d8a1d6d8db14d99effe72fda2fd0", "ee8ccc01c6d5b720be965e4e764ce2fc")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Only tracking_event is observed. The empty maps mean there are no shadow tables and no views
   * to map.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "tracking_event")

  override fun clearAllTables() {
    // The DELETE and VACUUM below block, so calling this method on the main thread is rejected
    // first.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `tracking_event`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs in finally, so a failing DELETE is rolled back rather than left in an
      // open transaction.
      super.endTransaction()
      // A FULL checkpoint first writes the write-ahead log back into the main file. VACUUM then
      // compacts that file, but only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO declares no required type converters, so its list is empty.
    _typeConvertersMap.put(TrackingEventDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Schema version 1 needs no auto-migrations, so the list is empty.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = ArrayList()
    return _autoMigrations
  }

  override fun trackingEventDao(): TrackingEventDao {
    if (_trackingEventDao != null) {
      return _trackingEventDao!!
    } else {
      // This is double-checked locking: a thread that waited for the lock sees the DAO built by
      // the first thread and returns it, so only one TrackingEventDaoImpl ever exists per
      // database.
      synchronized(this) {
        if(_trackingEventDao == null) {
          _trackingEventDao = TrackingEventDaoImpl(this)
        }
        return _trackingEventDao!!
      }
    }
  }
}
