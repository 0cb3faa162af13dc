package de.talnolor.data

import android.content.Context
import talnolor.DatabaseConfiguration
import talnolor.DbUtil
import talnolor.InvalidationTracker
import talnolor.ResultCallback
import talnolor.RoomOpenHelper
import talnolor.SetsBuilder
import talnolor.ShortcutRepository
import talnolor.ShortcutRepositoryImpl
import talnolor.StringUtils2
import talnolor.SupportDatabaseOpenHelper
import talnolor.TableInfo
import java.util.Collections

public class AppDatabase_Impl() : AppDatabase() {
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportDatabaseOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: ResultCallback) {
        // The primary key is systemId, while the unique index below also makes each (type, key)
        // pair occur at most once, so inserting a duplicate pair fails even with a new systemId.
        db.execSql("CREATE TABLE IF NOT EXISTS `ShortcutCandidate` (`systemId` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `payload` TEXT, `registered` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsage` INTEGER, PRIMARY KEY(`systemId`))")
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_ShortcutCandidate_type_key` ON `ShortcutCandidate` (`type`, `key`)")
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must match the identity hash passed to the delegate; a schema
        // change without updating both makes opening an existing database fail the identity check.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c340ca227bb0fccfedbe9ba9223069dc')")
      }

      public override fun dropAllTables(db: ResultCallback) {
        db.execSql("DROP TABLE IF EXISTS `ShortcutCandidate`")
        val callbacks = this@AppDatabase_Impl.callbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            // The callbacks do nothing on a destructive migration.
          }
        }
      }

      public override fun onCreate(db: ResultCallback) {
        val callbacks = this@AppDatabase_Impl.callbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: ResultCallback) {
        // The database is stored before the invalidation tracker is initialised so the tracker and
        // callbacks see the opened connection.
        this@AppDatabase_Impl.database = db
        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
        val callbacks = this@AppDatabase_Impl.callbacks
        if (callbacks != null) {
          for (callback in callbacks) {
            callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: ResultCallback) {
        // FTS sync triggers are dropped before migrating so they cannot fire against tables being
        // changed.
        DbUtil.dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: ResultCallback):
          RoomOpenHelper.ValidationResult {
        // Capacity 7 matches the seven columns of ShortcutCandidate; the seventh, lastUsage, is
        // added by putAndCreateSet below.
        val _columnsShortcutCandidate: HashMap<String, TableInfo.Column> = HashMap(7)
        // Only systemId has primary key position 1; all other columns use 0. The last argument is
        // the NOT NULL flag and must match the CREATE TABLE statement.
        _columnsShortcutCandidate.put("systemId", TableInfo.Column("systemId", 1, 1, "TEXT",
            null, true))
        _columnsShortcutCandidate.put("type", TableInfo.Column("type", 0, 1, "TEXT", null,
            true))
        _columnsShortcutCandidate.put("key", TableInfo.Column("key", 0, 1, "TEXT", null,
            true))
        _columnsShortcutCandidate.put("payload", TableInfo.Column("payload", 0, 1, "TEXT", null,
            false))
        _columnsShortcutCandidate.put("registered", TableInfo.Column("registered", 0, 1,
            "INTEGER", null, true))
        _columnsShortcutCandidate.put("priority", TableInfo.Column("priority", 0, 1, "INTEGER",
            null, true))
        // Adds the last column and creates the (empty) foreign key set
        val _foreignKeysShortcutCandidate = SetsBuilder.putAndCreateSet(_columnsShortcutCandidate,
            "lastUsage", TableInfo.Column("lastUsage", 0, 1, "INTEGER", null, false), 0)
        val _indicesShortcutCandidate: HashSet<TableInfo.Index> = HashSet(1)
        _indicesShortcutCandidate.add(TableInfo.Index("index_ShortcutCandidate_type_key", true,
            listOf("type", "key"), listOf("ASC", "ASC")))
        val _infoShortcutCandidate: TableInfo = TableInfo("ShortcutCandidate", _columnsShortcutCandidate, _foreignKeysShortcutCandidate, _indicesShortcutCandidate)
        val _existingShortcutCandidate: TableInfo = TableInfo.read(db, "ShortcutCandidate")
        // Any difference in columns, nullability, keys or indices between the expected and the
        // on-disk table makes validation fail, with both descriptions in the message.
        if (!_infoShortcutCandidate.equals(_existingShortcutCandidate)) {
          return RoomOpenHelper.ValidationResult(false,
              StringUtils2.concat("ShortcutCandidate(de.talnolor.shortcuts.ShortcutCandidate).\n Expected:\n",
              _infoShortcutCandidate, "\n Found:\n", _existingShortcutCandidate))
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c340ca227bb0fccfedbe9ba9223069dc", "bedb3ab7fbdb817f678607ec5194cb37")
    val context: Context = config.context
    val _sqliteConfig: SupportDatabaseOpenHelper.Configuration =
        SupportDatabaseOpenHelper.Configuration(context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Only ShortcutCandidate is observed; there are no FTS shadow tables or views to map.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShortcutCandidate")
  }

  public override fun getAutoMigrations(AutoMigrationSpecs: LinkedHashMap<*, *>):
      List<*> = ArrayList<Any>()

  public override fun getRequiredTypeConverters(): Set<Class<Object>> = HashSet()

  public override fun getDaoDependencies(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ShortcutRepository::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  @Volatile
  @JvmField
  var _shortcutDao: ShortcutRepositoryImpl? = null

  /**
   * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
   * null check inside the lock keeps two threads from each creating a repository.
   */
  public override fun getShortcutDao(): ShortcutRepository {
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
