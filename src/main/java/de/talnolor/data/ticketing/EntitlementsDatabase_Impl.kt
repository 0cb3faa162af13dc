/*
 * Provides the concrete entitlements database: the SQLite open helper, change tracking, table
 * clearing and the lazily created DAO. createOpenHelper sets up a RoomOpenHelper delegate for
 * schema version 2. That delegate creates the entitlementMeta and entitlementContent tables, drops
 * them when asked, and checks their columns against a fixed description. It also forwards create,
 * open and destructive-migration events to the registered callbacks, which include the ticket
 * import set up in EntitlementsDatabase. The identity hash written into room_master_table is the
 * same string that is handed to RoomOpenHelper, which ties each database file to this schema.
 */
package de.talnolor.data.ticketing

import androidx.room.util.dropFtsSyncTriggers
import androidx.room.DatabaseConfiguration
import talnolor.EntitlementDao
import talnolor.EntitlementDaoImpl
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import java.util.Collections

/**
 * Holds one DAO per database object and describes both tables to Room.
 */
class EntitlementsDatabase_Impl : EntitlementsDatabase() {

    @Volatile
    private var _entitlementRoomDao: EntitlementDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 2 here matches the target of the 1 to 2 Migration in EntitlementsDatabase, so an
        // older file is migrated before its schema is checked.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
            object : RoomOpenHelper.Delegate(2) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Column types, NOT NULL flags and primary keys here must agree with the map
                    // in onValidateSchema; otherwise every open after creation fails the check.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `entitlementMeta` (`id` TEXT NOT NULL, `sortingIndex` INTEGER NOT NULL, `name` TEXT, `info` TEXT, `price` TEXT, `providerIconUrl` TEXT, `loadURL` TEXT, `errorURL` TEXT, `entitlementObjectType` TEXT, `loadingState` TEXT, `httpStatus` INTEGER NOT NULL, `purchasedAt` INTEGER NOT NULL, `validFrom` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `entitlementStatus` TEXT, `bookingId` TEXT, `entitlementOptions` TEXT NOT NULL, `displayState` TEXT, `bookeeType` TEXT, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `entitlementContent` (`entitlementId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`entitlementId`))")
                    // Stores the schema identity hash under the fixed row id 42. This is the same
                    // hash that is passed as the first string to RoomOpenHelper below.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b029b244b96e4c61bddf0af1314a1dae')")
                }

                // Drops both tables first and only then calls onDestructiveMigration on each
                // callback, so the callbacks see the tables already removed.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `entitlementMeta`")
                    db.execSQL("DROP TABLE IF EXISTS `entitlementContent`")
                    if (mCallbacks != null) {
                        for (i in mCallbacks!!.indices) {
                            mCallbacks!![i].onDestructiveMigration(db)
                        }
                    }
                }

                // Forwards creation to each registered callback in order; RoomOpenHelper runs
                // createAllTables before this, so EntitlementsDatabase's import finds both tables
                // present.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    if (mCallbacks != null) {
                        for (i in mCallbacks!!.indices) {
                            mCallbacks!![i].onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // Set before the tracker starts and before the callbacks run, so both work
                    // with the database that has just been opened.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    if (mCallbacks != null) {
                        for (i in mCallbacks!!.indices) {
                            mCallbacks!![i].onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Runs before any migration, including the 1 to 2 step in
                    // EntitlementsDatabase.
                    dropFtsSyncTriggers(db)
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Builds the expected description of each table and compares it with what
                    // TableInfo.read finds in the file. The first mismatch returns a failed result
                    // that prints both. In each Column, the arguments after the type are NOT NULL
                    // and primary-key position: id is (true, 1), while sortingIndex is (true, 0),
                    // meaning required but not part of the key.
                    val _columnsEntitlementMeta: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
                    _columnsEntitlementMeta.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("sortingIndex", TableInfo.Column("sortingIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("info", TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("providerIconUrl", TableInfo.Column("providerIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("loadURL", TableInfo.Column("loadURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("errorURL", TableInfo.Column("errorURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("entitlementObjectType", TableInfo.Column("entitlementObjectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("loadingState", TableInfo.Column("loadingState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // httpStatus, purchasedAt, validFrom and validUntil are NOT NULL integers, so
                    // every meta row needs a value for each.
                    _columnsEntitlementMeta.put("httpStatus", TableInfo.Column("httpStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("purchasedAt", TableInfo.Column("purchasedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("validFrom", TableInfo.Column("validFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("validUntil", TableInfo.Column("validUntil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("entitlementStatus", TableInfo.Column("entitlementStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("bookingId", TableInfo.Column("bookingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("entitlementOptions", TableInfo.Column("entitlementOptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementMeta.put("displayState", TableInfo.Column("displayState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // bookeeType is expected in the schema, but the ticket import in
                    // EntitlementsDatabase never sets it, so imported rows leave it null.
                    _columnsEntitlementMeta.put("bookeeType", TableInfo.Column("bookeeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysEntitlementMeta: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesEntitlementMeta: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoEntitlementMeta: TableInfo = TableInfo("entitlementMeta", _columnsEntitlementMeta, _foreignKeysEntitlementMeta, _indicesEntitlementMeta)
                    val _existingEntitlementMeta: TableInfo = TableInfo.read(db, "entitlementMeta")
                    // A column that differs in type, NOT NULL flag or key position makes the
                    // descriptions unequal and stops the check at this table.
                    if (!_infoEntitlementMeta.equals(_existingEntitlementMeta)) {
                        return RoomOpenHelper.ValidationResult(false, "entitlementMeta(de.talnolor.data.ticketing.EntitlementMeta).\n" +
                                " Expected:\n" + _infoEntitlementMeta + "\n" +
                                " Found:\n" + _existingEntitlementMeta)
                    }
                    val _columnsEntitlementContent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
                    _columnsEntitlementContent.put("entitlementId", TableInfo.Column("entitlementId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsEntitlementContent.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysEntitlementContent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesEntitlementContent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                    val _infoEntitlementContent: TableInfo = TableInfo("entitlementContent", _columnsEntitlementContent, _foreignKeysEntitlementContent, _indicesEntitlementContent)
                    val _existingEntitlementContent: TableInfo = TableInfo.read(db, "entitlementContent")
                    // Only reached once entitlementMeta has matched, so a report names at most one
                    // failing table.
                    if (!_infoEntitlementContent.equals(_existingEntitlementContent)) {
                        return RoomOpenHelper.ValidationResult(false, "entitlementContent(de.talnolor.data.ticketing.EntitlementContent).\n" +
                                " Expected:\n" + _infoEntitlementContent + "\n" +
                                " Found:\n" + _existingEntitlementContent)
                    }
                    // Reached only when both tables match their descriptions.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "b029b244b96e4c61bddf0af1314a1dae", "fe65eb2c76436acecd0777375f34d465")
        // Name and open-helper factory both come from the configuration built by
        // Room.databaseBuilder in getInstance.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        // The returned helper is the one Room uses to open the file; the callbacks and migrations
        // run through it.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // Both tables are watched for changes. There are no views or shadow tables, so both maps
        // stay empty.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "entitlementMeta", "entitlementContent")
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations exist; the only upgrade step is the manual Migration added in
        // getInstance.
        return ArrayList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun clearAllTables() {
        // Rejects calls made on the main thread before any database work starts.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `entitlementMeta`")
            _db.execSQL("DELETE FROM `entitlementContent`")
            super.setTransactionSuccessful()
        } finally {
            // The checkpoint and VACUUM run in finally, so they happen even after a failed delete.
            super.endTransaction()
            // A FULL checkpoint writes the write-ahead log back into the main file before
            // compacting.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // Skipped while an outer transaction is still open, because SQLite refuses VACUUM
            // inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // Registers the DAO with an empty list of required type converters.
        _typeConvertersMap.put(EntitlementDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * The first check avoids locking once the DAO exists. The second check inside the lock stops
     * two threads from each creating one, so every caller of a given database gets the same
     * EntitlementDaoImpl.
     */
    override fun dao(): EntitlementDao {
        if (_entitlementRoomDao != null) {
            return _entitlementRoomDao!!
        } else {
            synchronized(this) {
                if(_entitlementRoomDao == null) {
                    _entitlementRoomDao = EntitlementDaoImpl(this)
                }
                return _entitlementRoomDao!!
            }
        }
    }
}
