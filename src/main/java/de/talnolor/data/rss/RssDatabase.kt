/*
 * Provides one shared Room database for RSS data. The first getInstance call builds it, and later
 * calls reuse it from the @Volatile INSTANCE field. The builder chains three manual migrations
 * that move a schema 1, 2 or 3 file forward one version at a time. It also attaches
 * LegacyChannelMigrator, which fills the channel table from an older "rss.db" file when Room
 * creates the database from scratch. A failed migration statement quietly ends its migration, and
 * Room's schema check then catches any resulting mismatch.
 */
package de.talnolor.data.rss

import android.content.ContentValues
import android.content.Context
import talnolor.DatabaseHelper
import androidx.room.migration.Migration
import androidx.room.Room
import androidx.room.RoomDatabase
import talnolor.RssDao
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class RssDatabase : RoomDatabase() {
    abstract fun rssDao(): RssDao

    companion object {
        @Volatile
        private var INSTANCE: RssDatabase? = null
        fun getInstance(context: Context): RssDatabase {
            val roomCallback = LegacyChannelMigrator(context)
            // This is double-checked locking: INSTANCE is checked again inside the lock, so only
            // the first thread that takes the lock builds the database.
            return INSTANCE ?: synchronized(this) {
                // The application context is used so that the singleton never keeps a
                // shorter-lived Context alive.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, RssDatabase::class.java, "haf-rss-database"
                )
                    .addCallback(roomCallback)
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .build()
                INSTANCE = instance
                instance
            }
        }

        // Migration errors are swallowed so that opening the database is not blocked
        val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    runCatching {
                        // Rows with empty ids are removed first, so that no row is left whose id
                        // would be only ":" plus a channel id.
                        database.execSQL("DELETE FROM item WHERE id = ''")
                        // For example, item "a1" in channel "c7" becomes "a1:c7", so equal item
                        // ids from different channels no longer clash on the primary key.
                        database.execSQL("UPDATE item SET id = id || ':' || channelId")
                    }
                }
            }

        val MIGRATION_2_3 =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    runCatching {
                        // The channel table is rebuilt rather than altered. It is renamed aside,
                        // recreated with the exact layout the version-4 schema check expects,
                        // filled from the backup, and then the backup is dropped.
                        database.execSQL("ALTER TABLE channel RENAME to channel_backup")
                        database.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `link` TEXT, `subscribable` INTEGER NOT NULL, `automaticDisplay` INTEGER NOT NULL, `description` TEXT, `publishDate` INTEGER NOT NULL, `listPosition` INTEGER NOT NULL, `pushId` TEXT NOT NULL, `hasSubscribed` INTEGER NOT NULL, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
                        // Without a column list the INSERT fills columns by position, so this
                        // SELECT must list them in the CREATE TABLE order.
                        database.execSQL("INSERT INTO channel SELECT id, name, url, link, subscribable, automaticDisplay, description, publishDate, listPosition, pushId, hasSubscribed, image_url, image_externalUrl, image_data FROM channel_backup")
                        database.execSQL("DROP TABLE channel_backup")
                    }
                }
            }

        val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    runCatching {
                        // The event table gets the same rebuild in the other order: the new layout
                        // is created under a temporary name and filled, then the old table is
                        // dropped and the copy is renamed.
                        database.execSQL("CREATE TABLE IF NOT EXISTS `event_backup` (`id` TEXT NOT NULL, `message` TEXT NOT NULL, `receivedDate` INTEGER NOT NULL, `visitDate` INTEGER, `pushId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`))")
                        database.execSQL("INSERT INTO event_backup SELECT id,message,receivedDate,visitDate,pushId,channelId FROM event")
                        database.execSQL("DROP TABLE event")
                        database.execSQL("ALTER TABLE event_backup RENAME TO event")
                    }
                }
            }

        /**
         * Room calls onCreate only when it creates a new database file, and only after
         * createAllTables. So the copy runs once per file, and the channel table already exists
         * when it runs.
         */
        class LegacyChannelMigrator(private val context: Context) :
            RoomDatabase.Callback() {
            // Copies the channels of the legacy "rss.db" database into the new one; any failure is ignored
            override fun onCreate(db: SupportSQLiteDatabase) {
                try {
                    val helper = DatabaseHelper(
                        context.applicationContext,
                        "rss.db",
                        null,
                        4
                    ).readableDatabase
                    helper.use { val cursor = helper.rawQuery(
                        "SELECT id, name, url, pubdate, list_position, subscribable, automatic_display, autoSubscribed, hasSubscribed , pushId, description FROM rsschannels",
                        null
                    )
                    cursor.use {
                        // One ContentValues object serves every row; clear() keeps a value from
                        // one row from leaking into the next.
                        val values = ContentValues()
                        while (cursor.moveToNext()) {
                            values.clear()
                            with(values) {
                                put("id", cursor.getString(0))
                                put("name", cursor.getString(1))
                                put("url", cursor.getString(2))
                                put("publishDate", cursor.getInt(3))
                                put("listPosition", cursor.getInt(4))
                                // Any non-zero legacy flag counts as true.
                                put("subscribable", cursor.getInt(5) != 0)
                                put("automaticDisplay", cursor.getInt(6) != 0)
                                put("hasSubscribed", cursor.getInt(8) != 0)
                                put("pushId", cursor.getString(9))
                                put("description", cursor.getString(10))
                                values.toString()
                                // Columns that are not put, such as link and the image fields, are
                                // inserted as NULL. If an insert throws, the catch ends the loop
                                // and later legacy rows are not copied.
                                db.insert("channel", 0, values)
                            }
                        }
                    } }
                } catch (e: Throwable) {
                }
            }
        }
    }
}
