/*
 * Implements RssDatabase for Room at schema version 4 with three tables: item, channel and event.
 * Room calls createOpenHelper while setting up the database, and RoomOpenHelper drives the
 * delegate built there. On a new file it runs createAllTables and then onCreate; on an older file
 * it runs onPreMigrate, the registered migrations and onValidateSchema; on every open it runs
 * onOpen. The same three table names appear in the table DDL, the schema check, clearAllTables and
 * the invalidation tracker, so a table change has to be made in all four places. rssDao hands out
 * one lazily created DAO per database object.
 */
package de.talnolor.data.rss

import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import talnolor.RssDao
import talnolor.RssDaoImpl
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import java.util.Collections

@Suppress("ClassName", "RedundantVisibilityModifier", "UNCHECKED_CAST")
public class RssDatabase_Impl : RssDatabase() {
  /**
   * The unlocked read serves every call after the first. The second null check inside synchronized
   * stops two racing threads from each building a RssDaoImpl.
   */
  public override fun rssDao(): RssDao {
    if (_rssDao != null) {
      return _rssDao!!
    } else {
      synchronized(this) {
        if(_rssDao == null) {
          _rssDao = RssDaoImpl(this)
        }
        return _rssDao!!
      }
    }
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(4) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These statements must produce exactly the columns, types, NOT NULL flags and primary
        // keys listed in onValidateSchema. The channel and event statements also match the ones
        // the 2→3 and 3→4 migrations use to rebuild those tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `publishDate` INTEGER NOT NULL, `category` TEXT NOT NULL, `readDate` INTEGER, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `link` TEXT, `subscribable` INTEGER NOT NULL, `automaticDisplay` INTEGER NOT NULL, `description` TEXT, `publishDate` INTEGER NOT NULL, `listPosition` INTEGER NOT NULL, `pushId` TEXT NOT NULL, `hasSubscribed` INTEGER NOT NULL, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `receivedDate` INTEGER NOT NULL, `visitDate` INTEGER, `pushId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the first hash passed to RoomOpenHelper below. On later
        // opens Room compares the stored value against it to detect a file whose schema differs
        // from this code. INSERT OR REPLACE keeps a single row under id 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb980a5f13537c1d7eb6358b8bb1ec24')")
      }

      // Drops the three data tables but not room_master_table, then tells each registered callback
      // that a destructive migration happened.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `item`")
        db.execSQL("DROP TABLE IF EXISTS `channel`")
        db.execSQL("DROP TABLE IF EXISTS `event`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables, so LegacyChannelMigrator.onCreate, which is registered through
      // addCallback, finds the channel table ready for its inserts.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored and change tracking is installed before any callback's
        // onOpen runs.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before the migrations run.
        dropFtsSyncTriggers(db)
      }

      public override
          fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each table is checked by building the expected TableInfo from column definitions and
        // comparing it with TableInfo.read of the live table. In TableInfo.Column, the arguments
        // after the type are the notNull flag, the position in the primary key (1 for id, 0 for
        // all other columns) and no default value. The map capacities of 11, 14 and 6 equal the
        // column counts.
        val _columnsItem: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(11)
        _columnsItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("publishDate", TableInfo.Column("publishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_externalUrl", TableInfo.Column("image_externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItem.put("image_data", TableInfo.Column("image_data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoItem: TableInfo = TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem)
        val _existingItem: TableInfo = TableInfo.read(db, "item")
        // The first table that differs returns at once, with its expected and found layouts in the
        // message, so later tables are not reported in that run. RoomOpenHelper then throws
        // instead of opening. A channel table whose columns differ from the list below, for
        // example after a 2→3 migration that stopped part-way, ends up in the channel check.
        if (!_infoItem.equals(_existingItem)) {
          return RoomOpenHelper.ValidationResult(false, """
              |item(de.talnolor.data.rss.RssItem).
              | Expected:
              |""".trimMargin() + _infoItem + """
              |
              | Found:
              |""".trimMargin() + _existingItem)
        }
        // Of the 14 channel columns, only link, description and the three image_ columns are
        // nullable.
        val _columnsChannel: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(14)
        _columnsChannel.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("link", TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("subscribable", TableInfo.Column("subscribable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("automaticDisplay", TableInfo.Column("automaticDisplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("publishDate", TableInfo.Column("publishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("listPosition", TableInfo.Column("listPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("pushId", TableInfo.Column("pushId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("hasSubscribed", TableInfo.Column("hasSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("image_externalUrl", TableInfo.Column("image_externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChannel.put("image_data", TableInfo.Column("image_data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChannel: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChannel: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoChannel: TableInfo = TableInfo("channel", _columnsChannel, _foreignKeysChannel,
            _indicesChannel)
        val _existingChannel: TableInfo = TableInfo.read(db, "channel")
        if (!_infoChannel.equals(_existingChannel)) {
          return RoomOpenHelper.ValidationResult(false, """
              |channel(de.talnolor.data.rss.RssChannel).
              | Expected:
              |""".trimMargin() + _infoChannel + """
              |
              | Found:
              |""".trimMargin() + _existingChannel)
        }
        // The event table has no foreign keys or indices, and visitDate is its only nullable
        // column.
        val _columnsEvent: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(6)
        _columnsEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("receivedDate", TableInfo.Column("receivedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("visitDate", TableInfo.Column("visitDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("pushId", TableInfo.Column("pushId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEvent.put("channelId", TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEvent: TableInfo = TableInfo("event", _columnsEvent, _foreignKeysEvent,
            _indicesEvent)
        val _existingEvent: TableInfo = TableInfo.read(db, "event")
        if (!_infoEvent.equals(_existingEvent)) {
          return RoomOpenHelper.ValidationResult(false, """
              |event(de.talnolor.data.rss.RssEvent).
              | Expected:
              |""".trimMargin() + _infoEvent + """
              |
              | Found:
              |""".trimMargin() + _existingEvent)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cb980a5f13537c1d7eb6358b8bb1ec24", "ba2c169e4bdb182dcda0133a1098bc66")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from the configuration creates the actual SQLite helper, using the file name
    // given to Room.databaseBuilder.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Must not run on the main thread. It deletes all rows of the three tables in one transaction,
   * so either all three are emptied or none are.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `item`")
      _db.execSQL("DELETE FROM `channel`")
      _db.execSQL("DELETE FROM `event`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The finally block runs even if a delete throws, and endTransaction has already rolled back
      // an unsuccessful transaction. A full WAL checkpoint then writes the log back into the main
      // database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so the file is only compacted when no outer
      // transaction opened by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The tracker watches the three tables so that observers of queries on them are notified after
   * writes. There are no shadow tables or views to map.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "item", "channel", "event")
  }

  /**
   * RssDao is registered as needing no type converters.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(RssDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, and getAutoMigrations below returns none. Upgrades
   * therefore rely only on MIGRATION_1_2, MIGRATION_2_3 and MIGRATION_3_4.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  @Volatile
  private var _rssDao: RssDaoImpl? = null
}
