/*
 * Opens the Room-backed SQLite store for the emergency_contact table and lazily builds its single
 * EmergencyContactDao. Room calls the RoomOpenHelper delegate in createOpenHelper to create the
 * table on first use, to check the on-disk layout against the expected columns, and to record the
 * open connection and start invalidation tracking. getRequiredTypeConverters tells the
 * RoomDatabase base class that this DAO relies on BitmapStorageManager as a type converter. No
 * auto-migrations exist for schema version 1.
 */
package de.talnolor.emergencycontact.storage.room

import androidx.room.migration.AutoMigrationSpec
import talnolor.BitmapStorageManager
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import talnolor.EmergencyContactDao
import talnolor.EmergencyContactDaoImpl
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import java.util.Arrays

class EmergencyContactDatabase_Impl : EmergencyContactDatabase() {
  /**
   * This holds the lazily built DAO. It is volatile so the lock-free fast path in
   * getEmergencyContactDao sees a fully constructed object.
   */
  @Volatile
  private var _emergencyContactDao: EmergencyContactDaoImpl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) fixes the schema version at 1. The identity and legacy hashes passed after the
    // delegate must match the row in room_master_table, or Room refuses to open the file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(_db: SupportSQLiteDatabase) {
        // Every column is NOT NULL, and uid is an AUTOINCREMENT key, so deleted uids are never
        // handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_contact` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `name` TEXT NOT NULL, `bitmap_storage_id` INTEGER NOT NULL)")
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The identity row always uses id 42, and REPLACE overwrites it instead of adding a
        // duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a51ff89a282afc6866ec02b9bb012dec')")
      }

      override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `emergency_contact`")
        // Registered callbacks are told after the table is dropped, so they can react to the lost
        // contacts; with no callbacks, nothing else happens.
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
        // mDatabase is set before the tracker is initialised, since the tracker queries through
        // this connection.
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
        // Triggers left by full-text-search tables are removed before any migration runs.
        dropFtsSyncTriggers(_db)
      }

      // The four expected columns are compared with TableInfo.read on the live file. If, say,
      // phone_number were nullable on disk, equals fails and the result carries both descriptions.
      override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments: name, type, not null, primary key position, default value, origin
        val _columnsEmergencyContact: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // uid has key position 1, the sole primary-key column. The other columns use 0.
        _columnsEmergencyContact.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmergencyContact.put("phone_number", TableInfo.Column("phone_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmergencyContact.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmergencyContact.put("bitmap_storage_id", TableInfo.Column("bitmap_storage_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmergencyContact: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEmergencyContact: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEmergencyContact: TableInfo = TableInfo("emergency_contact", _columnsEmergencyContact, _foreignKeysEmergencyContact, _indicesEmergencyContact)
        val _existingEmergencyContact: TableInfo = TableInfo.read(_db, "emergency_contact")
        if (!_infoEmergencyContact.equals(_existingEmergencyContact)) {
          return RoomOpenHelper.ValidationResult(false, "emergency_contact(de.talnolor.emergencycontact.storage.room.EmergencyContact).\n"
              + " Expected:\n" + _infoEmergencyContact + "\n"
              + " Found:\n" + _existingEmergencyContact)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a51ff89a282afc6866ec02b9bb012dec", "0392ba33ea7b1bdac855aa5ee0e36eec")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "emergency_contact")

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO depends on BitmapStorageManager, so that class is listed here for the base class to
    // resolve when the DAO is built.
    _typeConvertersMap.put(EmergencyContactDao::class.java, Arrays.asList<Class<*>>(BitmapStorageManager::class.java))
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs to supply, so the returned set is empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = ArrayList()
    return _autoMigrations
  }

  override fun getEmergencyContactDao(): EmergencyContactDao {
    if (_emergencyContactDao != null) {
      return _emergencyContactDao!!
    } else {
      // The second null check inside the lock stops two threads from each building an
      // EmergencyContactDaoImpl, so every caller shares one instance.
      synchronized(this) {
        if(_emergencyContactDao == null) {
          _emergencyContactDao = EmergencyContactDaoImpl(this)
        }
        return _emergencyContactDao!!
      }
    }
  }
}
