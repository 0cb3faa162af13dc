/*
 * Supplies the concrete Room database behind PushDatabase. It describes four tables
 * (connection_abo, interval_abo, journey_abo and push_event), creates them in a new file, checks
 * an existing file against that description, and hands out one DAO per database instance.
 * RoomOpenHelper drives the delegate below: a new file goes through createAllTables and then
 * onCreate, and an upgrade goes through onPreMigrate, the migrations that PushDatabase.getDatabase
 * registers, and then onValidateSchema. Every open ends in onOpen. The schema version, the CREATE
 * statements and the column descriptions must stay in step with PushMigrations and with the DAO's
 * SQL.
 */
package de.talnolor.data.push

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import talnolor.PushAboDaoImpl
import talnolor.PushAboRepository
import java.util.Collections

/**
 * Room.databaseBuilder, called with PushDatabase::class.java in PushDatabase.getDatabase,
 * instantiates this class by the _Impl name suffix, so the class name and package must match
 * PushDatabase.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PushDatabase_Impl : PushDatabase() {
    /**
     * The field is volatile so that a DAO stored under the lock in getPushDao is fully visible to
     * the lock-free read at the start of that method. It stays null until the first call.
     */
    @Volatile
    @JvmField
    var _pushAboRepository: PushAboDaoImpl? = null

    /**
     * Builds the SQLite open helper from Room's configuration. The delegate is declared with
     * version 3, which is the target of PushMigrations.MIGRATION_2_3, so a file at version 1 runs
     * MIGRATION_1_2 and then MIGRATION_2_3 before validation.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(
            RoomOpenHelper(
                config, object : RoomOpenHelper.Delegate(3) {
                    // RoomOpenHelper runs this only when the file is new. Each statement uses IF
                    // NOT EXISTS, so an existing table of the same name is kept as it is and is
                    // then caught by validation rather than here.
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // The column list, including nullability and the TEXT primary key id, must
                        // match the connection_abo description in onValidateSchema exactly, or
                        // later opens fail validation.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `connection_abo` (`connection` TEXT NOT NULL, `reqParams` TEXT NOT NULL, `id` TEXT NOT NULL, `checksum` TEXT, `checksumAnyDay` TEXT, `isNavigationAbo` INTEGER NOT NULL, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `interval_abo` (`reqParams` TEXT NOT NULL, `id` TEXT NOT NULL, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `journey_abo` (`journey` TEXT NOT NULL, `id` TEXT NOT NULL, `journeyDepartureLocation` TEXT, `journeyArrivalLocation` TEXT, `journeyDepartureTime` INTEGER, `journeyArrivalTime` INTEGER, `status` TEXT NOT NULL, `selectedWeekdays` TEXT NOT NULL, `partDescription` TEXT, `monitorFlags` TEXT, `endDate` INTEGER, `subscribedChannelIds` TEXT NOT NULL, `noSound` INTEGER NOT NULL, `pauseLimit` INTEGER, `notifyDepartureWithoutRTMin` INTEGER NOT NULL, `notifyLeadTime` INTEGER NOT NULL, `notifyInitialDelay` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                        // Unlike the three subscription tables, push_event has an INTEGER
                        // AUTOINCREMENT key, so SQLite assigns each new event a higher id than any
                        // row used before, even after deletes. Its timestamp column is the only
                        // nullable one in this table.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `push_event` (`aboId` TEXT NOT NULL, `received` INTEGER NOT NULL, `message` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER)")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // INSERT OR REPLACE keeps a single row in room_master_table however often
                        // this runs. The stored string must equal the first hash passed to
                        // RoomOpenHelper below, because an open compares the two.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d49e99c0623287a24e3795c50b0867b')")
                    }

                    // Drops only the four data tables and leaves room_master_table in place.
                    // RoomOpenHelper calls this before createAllTables when it rebuilds the schema
                    // instead of migrating.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `connection_abo`")
                        db.execSQL("DROP TABLE IF EXISTS `interval_abo`")
                        db.execSQL("DROP TABLE IF EXISTS `journey_abo`")
                        db.execSQL("DROP TABLE IF EXISTS `push_event`")
                    }

                    // Forwards creation to every callback registered on the builder, such as the
                    // AutoMigrationFixRoomDbConflict that getDatabase adds. mCallbacks is null
                    // when none were registered, hence the check.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val callbacks = mCallbacks
                        if (callbacks != null) {
                            for (callback in callbacks) {
                                callback.onCreate(db)
                            }
                        }
                    }

                    // mDatabase is set first so that the invalidation tracker and the callbacks,
                    // which run after it, work on this open database.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        val callbacks = mCallbacks
                        if (callbacks != null) {
                            for (callback in callbacks) {
                                callback.onOpen(db)
                            }
                        }
                    }

                    // Removes Room's full-text sync triggers before any migration runs. The schema
                    // here declares no full-text tables.
                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        dropFtsSyncTriggers(db)
                    }

                    // Checks each table in turn: connection_abo, interval_abo, journey_abo, then
                    // push_event. The first mismatch returns a failed result whose message lists
                    // the expected and found table, and RoomOpenHelper then fails the open. For
                    // example, if connection_abo stored checksum as NOT NULL, the expected column
                    // (notNull false) would differ from the found one.
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        // The map capacity equals the table's column count: 17 here, 13 for
                        // interval_abo, 17 for journey_abo and 5 for push_event.
                        val _columnsConnectionAbo: HashMap<String, TableInfo.Column> =
                            HashMap(17)
                        _columnsConnectionAbo["connection"] =
                            TableInfo.Column("connection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["reqParams"] =
                            TableInfo.Column("reqParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        // In each Column, the arguments after the type are the NOT NULL flag, the
                        // position in the primary key (1 for id, 0 for the others) and the default
                        // value, which is null for every column here.
                        _columnsConnectionAbo["id"] =
                            TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["checksum"] =
                            TableInfo.Column("checksum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["checksumAnyDay"] =
                            TableInfo.Column("checksumAnyDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["isNavigationAbo"] =
                            TableInfo.Column("isNavigationAbo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["status"] =
                            TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["selectedWeekdays"] =
                            TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["partDescription"] =
                            TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["monitorFlags"] =
                            TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["endDate"] =
                            TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["subscribedChannelIds"] =
                            TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["noSound"] =
                            TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["pauseLimit"] =
                            TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["notifyDepartureWithoutRTMin"] =
                            TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsConnectionAbo["notifyLeadTime"] =
                            TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        // The last column is stored like the others; the empty foreign key set means
                        // no foreign keys are expected.
                        _columnsConnectionAbo["notifyInitialDelay"] =
                            TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        val _foreignKeysConnectionAbo: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        // No indices are expected either, so an index added to the file by other
                        // means also counts as a mismatch.
                        val _infoConnectionAbo: TableInfo =
                            TableInfo("connection_abo", _columnsConnectionAbo, _foreignKeysConnectionAbo, HashSet(0))
                        // TableInfo.read builds the same description from the file itself, so the
                        // comparison covers names, types, nullability and key positions.
                        val _existingConnectionAbo: TableInfo =
                            TableInfo.read(db, "connection_abo")
                        if (!_infoConnectionAbo.equals(_existingConnectionAbo)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "connection_abo(de.talnolor.data.ConnectionPushAbo).\n Expected:\n" + _infoConnectionAbo +
                                    "\n Found:\n" + _existingConnectionAbo
                            )
                        }
                        // interval_abo shares the subscription columns of connection_abo but has
                        // no connection, checksum, checksumAnyDay or isNavigationAbo columns,
                        // which gives 13 instead of 17.
                        val _columnsIntervalAbo: HashMap<String, TableInfo.Column> =
                            HashMap(13)
                        _columnsIntervalAbo["reqParams"] =
                            TableInfo.Column("reqParams", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["id"] =
                            TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["status"] =
                            TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["selectedWeekdays"] =
                            TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["partDescription"] =
                            TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["monitorFlags"] =
                            TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["endDate"] =
                            TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["subscribedChannelIds"] =
                            TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["noSound"] =
                            TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["pauseLimit"] =
                            TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["notifyDepartureWithoutRTMin"] =
                            TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["notifyLeadTime"] =
                            TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsIntervalAbo["notifyInitialDelay"] =
                            TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        val _foreignKeysIntervalAbo: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _infoIntervalAbo: TableInfo =
                            TableInfo("interval_abo", _columnsIntervalAbo, _foreignKeysIntervalAbo, HashSet(0))
                        val _existingIntervalAbo: TableInfo =
                            TableInfo.read(db, "interval_abo")
                        if (!_infoIntervalAbo.equals(_existingIntervalAbo)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "interval_abo(de.talnolor.data.IntervalPushAbo).\n Expected:\n" + _infoIntervalAbo +
                                    "\n Found:\n" + _existingIntervalAbo
                            )
                        }
                        // journey_abo replaces connection_abo's connection, reqParams, checksum
                        // and isNavigationAbo columns with journey and four nullable journey
                        // location and time columns.
                        val _columnsJourneyAbo: HashMap<String, TableInfo.Column> =
                            HashMap(17)
                        _columnsJourneyAbo["journey"] =
                            TableInfo.Column("journey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["id"] =
                            TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["journeyDepartureLocation"] =
                            TableInfo.Column("journeyDepartureLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["journeyArrivalLocation"] =
                            TableInfo.Column("journeyArrivalLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["journeyDepartureTime"] =
                            TableInfo.Column("journeyDepartureTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["journeyArrivalTime"] =
                            TableInfo.Column("journeyArrivalTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["status"] =
                            TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["selectedWeekdays"] =
                            TableInfo.Column("selectedWeekdays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["partDescription"] =
                            TableInfo.Column("partDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["monitorFlags"] =
                            TableInfo.Column("monitorFlags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["endDate"] =
                            TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["subscribedChannelIds"] =
                            TableInfo.Column("subscribedChannelIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["noSound"] =
                            TableInfo.Column("noSound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["pauseLimit"] =
                            TableInfo.Column("pauseLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["notifyDepartureWithoutRTMin"] =
                            TableInfo.Column("notifyDepartureWithoutRTMin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["notifyLeadTime"] =
                            TableInfo.Column("notifyLeadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsJourneyAbo["notifyInitialDelay"] =
                            TableInfo.Column("notifyInitialDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        val _foreignKeysJourneyAbo: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _infoJourneyAbo: TableInfo =
                            TableInfo("journey_abo", _columnsJourneyAbo, _foreignKeysJourneyAbo, HashSet(0))
                        val _existingJourneyAbo: TableInfo =
                            TableInfo.read(db, "journey_abo")
                        if (!_infoJourneyAbo.equals(_existingJourneyAbo)) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "journey_abo(de.talnolor.data.JourneyPushAbo).\n Expected:\n" + _infoJourneyAbo +
                                    "\n Found:\n" + _existingJourneyAbo
                            )
                        }
                        val _columnsPushEvent: HashMap<String, TableInfo.Column> =
                            HashMap(5)
                        _columnsPushEvent["aboId"] =
                            TableInfo.Column("aboId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsPushEvent["received"] =
                            TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsPushEvent["message"] =
                            TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        // id is marked as primary key position 1 with type INTEGER. The
                        // AUTOINCREMENT keyword from createAllTables is not part of this
                        // comparison.
                        _columnsPushEvent["id"] =
                            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                        _columnsPushEvent["timestamp"] =
                            TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                        val _foreignKeysPushEvent: HashSet<TableInfo.ForeignKey> = HashSet(0)
                        val _infoPushEvent: TableInfo =
                            TableInfo("push_event", _columnsPushEvent, _foreignKeysPushEvent, HashSet(0))
                        val _existingPushEvent: TableInfo =
                            TableInfo.read(db, "push_event")
                        // Only the last table can produce the success result, so every earlier
                        // table must already have matched.
                        return if (!_infoPushEvent.equals(_existingPushEvent)) {
                            RoomOpenHelper.ValidationResult(
                                false,
                                "push_event(de.talnolor.data.PushEvent).\n Expected:\n" + _infoPushEvent +
                                    "\n Found:\n" + _existingPushEvent
                            )
                        } else {
                            // A null message marks success.
                            RoomOpenHelper.ValidationResult(true, null)
                        }
                    }
                },
                "9d49e99c0623287a24e3795c50b0867b", "a63aaa95fafeac94e9a7a3c1f565b54d"
            )
        ).build()
    )

    /**
     * Observes the four data tables so that queries on them can be invalidated when they change.
     * The two empty maps mean no table has a shadow table and no views are tracked.
     */
    public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
        "connection_abo", "interval_abo", "journey_abo", "push_event"
    )

    /**
     * Returns no automatic migrations, so upgrades rely entirely on the manual migrations that
     * PushDatabase.getDatabase adds. An upgrade path with no matching migration therefore fails
     * the open.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * An empty set means the builder needs no AutoMigrationSpec instances to be supplied.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecs
    }

    /**
     * Empties all four tables but keeps the schema and room_master_table. The assertion makes a
     * call on the main thread fail before anything is deleted.
     */
    public override fun clearAllTables() {
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All four deletes share one transaction. If one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back every delete.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `connection_abo`")
            _db.execSQL("DELETE FROM `interval_abo`")
            _db.execSQL("DELETE FROM `journey_abo`")
            _db.execSQL("DELETE FROM `push_event`")
            super.setTransactionSuccessful()
        } finally {
            // The finally block always ends the transaction, even when a delete failed, so the
            // checkpoint and vacuum below also run after a rollback.
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log into the main file before VACUUM, so
            // the emptied pages can be reclaimed. The cursor is closed at once because only the
            // side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. If the caller already had a transaction
            // open, beginTransaction above only nested into it, so the vacuum is skipped and the
            // file keeps its size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps the DAO class to an empty list, so Room checks for no type converters on its behalf.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap[PushAboRepository::class.java] = Collections.emptyList()
        return _typeConvertersMap
    }

    /**
     * The PushDatabase.dao property and the companion's dao() both reach the DAO through here. The
     * first check runs without the lock. The second check under the lock on this instance makes
     * concurrent first calls create one PushAboDaoImpl and all receive the same object.
     */
    public override fun getPushDao(): PushAboRepository {
        _pushAboRepository?.let { return it }
        return synchronized(this) {
            if (_pushAboRepository == null) {
                _pushAboRepository = PushAboDaoImpl(this)
            }
            // The field can no longer be null here because it was filled just above, or earlier,
            // while the same lock was held.
            _pushAboRepository!!
        }
    }
}
