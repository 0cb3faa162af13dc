package de.talnolor.data.push

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import talnolor.DateTime
import java.time.Instant
import java.time.ZonedDateTime

/**
 * Migrations for our push abo database
 */
object PushMigrations {
    /**
     * Subtracts the time zone offset from all stored epoch time values.
     */
    @JvmField
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        // Offset in milliseconds of the zone found for epoch 0, fixed once when this object is
        // created; e.g. an offset of +1 hour gives 3600 * 1000 = 3600000.
        val offsetMillis: Int

        init {
            val dateTime = DateTime(0)
            val instant =
                Instant.ofEpochMilli(dateTime.toEpochMillis())
            // The offset is taken at the epoch instant, not today, so daylight-saving shifts are
            // not reflected in it.
            val zonedDateTime = ZonedDateTime.ofInstant(instant, dateTime.dateTime.zone)
            offsetMillis =
                zonedDateTime.offset.totalSeconds * 1000
        }

        // Each statement's failure is swallowed on its own, so an error in one statement leaves
        // the remaining updates to run and still lets the version move to 2.
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        override fun migrate(database: SupportSQLiteDatabase) {
            // Arithmetic on NULL gives NULL in SQL, so rows with null endDate or pauseLimit
            // stay null.
            runCatching {
                database.execSQL(
                    "UPDATE connection_abo SET endDate = endDate - $offsetMillis, pauseLimit = pauseLimit - $offsetMillis"
                )
            }
            runCatching {
                database.execSQL(
                    "UPDATE interval_abo SET endDate = endDate - $offsetMillis, pauseLimit = pauseLimit - $offsetMillis"
                )
            }
            runCatching {
                database.execSQL(
                    "UPDATE journey_abo SET endDate = endDate - $offsetMillis, pauseLimit = pauseLimit - $offsetMillis" +
                            ", journeyDepartureTime = journeyDepartureTime - $offsetMillis" +
                            ", journeyArrivalTime = journeyArrivalTime - $offsetMillis"
                )
            }
            // region_abo is not part of the current schema; it is still present at version 2
            // and dropped by MIGRATION_2_3.
            runCatching {
                @Suppress("SqlResolve")
                database.execSQL(
                    "UPDATE region_abo SET endDate = endDate - $offsetMillis, pauseLimit = pauseLimit - $offsetMillis"
                )
            }
            // push_event received and timestamp are shifted by the same offset as the abo
            // times.
            runCatching {
                database.execSQL(
                    "UPDATE push_event SET received = received - $offsetMillis, timestamp = timestamp - $offsetMillis"
                )
            }
        }
    }

    /**
     * Drops the region abo table.
     *
     * @see MIGRATION_1_2
     */
    @JvmField
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        // Without IF EXISTS this throws if region_abo is absent, and unlike MIGRATION_1_2 the
        // error is not caught.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE region_abo")
        }
    }
}
