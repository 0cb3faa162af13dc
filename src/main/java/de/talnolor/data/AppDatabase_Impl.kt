/*
 * Implements the Room database for a single table, ShortcutCandidate, keyed by systemId and
 * carrying a unique index on type and key. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates the table, checks the live schema against the expected one and passes create and open
 * events on to the registered callbacks. The helper itself comes from the configured factory. The
 * invalidation tracker watches the same table, clearAllTables empties it inside a transaction, and
 * shortcutDao lazily builds one ShortcutRepositoryImpl that every caller shares.
 */
package de.talnolor.data

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import talnolor.ShortcutRepository
import talnolor.ShortcutRepositoryImpl
import java.util.Collections

public class AppDatabase_Impl() : AppDatabase() {
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 1 goes to the delegate. The two hash strings after it identify this schema to
    // RoomOpenHelper, which checks them against the row written into room_master_table, so any
    // schema change must update them together with createAllTables and onValidateSchema.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // payload and lastUsage are the only nullable columns, and onValidateSchema must mirror
        // every type, nullability and key declared here or opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShortcutCandidate` (`systemId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `payload` TEXT, `registered` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsage` INTEGER, PRIMARY KEY(`systemId`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortcutCandidate_type_key` ON `ShortcutCandidate` (`type`, `key`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 keeps room_master_table to a single row, and INSERT OR REPLACE
        // overwrites that row, so repeated runs leave one row holding this schema's hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c340ca227bb0fccfedbe9ba9223069dc')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `ShortcutCandidate`")
        val callbacks = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            // The callbacks do nothing on a destructive migration.
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val callbacks = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the invalidation tracker is initialised on the same connection,
        // and the user callbacks run last, so they see a database that is already set up.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val callbacks = mCallbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Capacity 7 matches the seven columns of ShortcutCandidate; the seventh, lastUsage, is
        // added last, below.
        val _columnsShortcutCandidate: HashMap<String, TableInfo.Column> = HashMap(7)
        // Column arguments are name, SQL type, not-null flag, primary-key position and default
        // value. systemId has position 1 as the sole key column, while the 0 on every other column
        // marks it as outside the key.
        _columnsShortcutCandidate.put("systemId", TableInfo.Column("systemId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutCandidate.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutCandidate.put("key", TableInfo.Column("key", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutCandidate.put("payload", TableInfo.Column("payload", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutCandidate.put("registered", TableInfo.Column("registered", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutCandidate.put("priority", TableInfo.Column("priority", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShortcutCandidate.put("lastUsage", TableInfo.Column("lastUsage", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShortcutCandidate: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesShortcutCandidate: HashSet<TableInfo.Index> = HashSet(1)
        _indicesShortcutCandidate.add(TableInfo.Index("index_ShortcutCandidate_type_key", true,
            listOf("type", "key"), listOf("ASC", "ASC")))
        val _infoShortcutCandidate: TableInfo = TableInfo("ShortcutCandidate", _columnsShortcutCandidate, _foreignKeysShortcutCandidate, _indicesShortcutCandidate)
        val _existingShortcutCandidate: TableInfo = TableInfo.read(db, "ShortcutCandidate")
        // A difference in any column, index or foreign key returns a failing result whose message
        // prints both schemas. For example, a dropped unique index would appear only in the
        // Expected block's index set.
        if (!_infoShortcutCandidate.equals(_existingShortcutCandidate)) {
          return RoomOpenHelper.ValidationResult(false,
              "ShortcutCandidate(de.talnolor.shortcuts.ShortcutCandidate).\n Expected:\n" +
              _infoShortcutCandidate + "\n Found:\n" + _existingShortcutCandidate)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c340ca227bb0fccfedbe9ba9223069dc", "bedb3ab7fbdb817f678607ec5194cb37")
    val context: Context = config.context
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // There are no shadow tables or views, so both maps are empty and only writes to
    // ShortcutCandidate invalidate observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShortcutCandidate")
  }

  public override fun clearAllTables() {
    // Calls from the main thread are rejected. The DELETE runs inside a transaction, so if it
    // throws before setTransactionSuccessful, endTransaction in the finally block rolls it back.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `ShortcutCandidate`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // ShortcutRepository is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(ShortcutRepository::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  @Volatile
  @JvmField
  var _shortcutDao: ShortcutRepositoryImpl? = null

  public override fun shortcutDao(): ShortcutRepository {
    // This is double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second null check under the lock stops two racing threads from each building an instance, so
    // all callers get the same one.
    if (this._shortcutDao != null) {
      return _shortcutDao!!
    } else {
      synchronized(this) {
        if(this._shortcutDao == null) {
          this._shortcutDao = ShortcutRepositoryImpl(this)
        }
        return this._shortcutDao!!
      }
    }
  }
}
