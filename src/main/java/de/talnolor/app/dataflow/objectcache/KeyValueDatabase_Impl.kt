/*
 * Room database implementation with a single table, KeyValuePair, keyed by key and holding scope
 * and value text. createOpenHelper builds the open helper, whose delegate creates, drops,
 * validates and opens the schema at version 1 and forwards lifecycle events to the registered
 * callbacks. The invalidation tracker watches the KeyValuePair table, and the DAO is created
 * lazily on first use.
 */
package de.talnolor.app.dataflow.objectcache

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import talnolor.KeyValueDao
import talnolor.KeyValueDaoImpl
import java.util.Collections

class KeyValueDatabase_Impl : KeyValueDatabase() {
  /**
   * lazy makes every getDao() call return the same DAO instance, built on first access.
   */
  private val _keyValueDao: Lazy<KeyValueDaoImpl> = lazy {
    KeyValueDaoImpl(this)
  }


  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // key is the only primary key, so writing an existing key replaces its row whatever its
        // scope.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `scope` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // Room compares the identity hash stored in room_master_table with the one passed to
        // RoomOpenHelper to detect a schema that changed without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16402fd8a64d896242cde51d3ccce605')")
      }

      // Used for destructive migration: the table is dropped first, and only then is each callback
      // notified.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `KeyValuePair`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored and the invalidation tracker initialised before the callbacks
        // run, so their onOpen can already use both.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Sync triggers belonging to full-text search tables are removed before any migration
        // runs.
        dropFtsSyncTriggers(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The expected table is rebuilt from the entity definition and compared field by field
        // with what TableInfo.read finds on disk. For example, a scope column that is nullable on
        // disk differs in notNull and makes validation fail.
        val _columnsKeyValuePair: HashMap<String, TableInfo.Column> = HashMap(3)
        // The fourth argument is the primary-key position: 1 for key, 0 for the other columns.
        _columnsKeyValuePair.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyValuePair.put("scope", TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsKeyValuePair.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysKeyValuePair: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesKeyValuePair: HashSet<TableInfo.Index> = HashSet(0)
        val _infoKeyValuePair: TableInfo = TableInfo("KeyValuePair", _columnsKeyValuePair,
            _foreignKeysKeyValuePair, _indicesKeyValuePair)
        val _existingKeyValuePair: TableInfo = TableInfo.read(db, "KeyValuePair")
        if (!_infoKeyValuePair.equals(_existingKeyValuePair)) {
          // The failure message contains both the expected and the found table description, which
          // shows the exact mismatch.
          return RoomOpenHelper.ValidationResult(false, """
              |KeyValuePair(de.talnolor.app.dataflow.objectcache.KeyValuePair).
              | Expected:
              |""".trimMargin() + _infoKeyValuePair + """
              |
              | Found:
              |""".trimMargin() + _existingKeyValuePair)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "16402fd8a64d896242cde51d3ccce605", "5f72a3c62dfe316ac545e1b6e5879802")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name,
        _openHelper, false, false)
    // The platform helper comes from the configured factory, with the Room delegate wrapped around
    // it.
    val _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No views or shadow tables are mapped; only KeyValuePair is observed.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap(0), HashMap(0), "KeyValuePair")

  override fun clearAllTables() {
    // This must run off the main thread. endTransaction sits in finally, so if the DELETE throws,
    // the transaction ends without being marked successful and is rolled back.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `KeyValuePair`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // The DAO needs no type converters, hence the empty list.
    _typeConvertersMap.put(KeyValueDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations or specs exist, so both sets are empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getDao(): KeyValueDao = _keyValueDao.value
}
