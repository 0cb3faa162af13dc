package de.talnolor.data.tracking

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import talnolor.TrackingEventDao

abstract class TrackingDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: TrackingDatabase? = null

        /**
         * Returns the one shared instance; the application context is passed so the database never
         * holds on to an activity context.
         */
        fun getInstance(context: Context): TrackingDatabase {
            // Only the first caller enters the lock, and a second caller waiting on it reuses the
            // instance built there.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, TrackingDatabase::class.java, "haf-tracking-database"
                )
                    .build()
                    .also { instance = it }
            }
        }
    }

    abstract fun trackingEventDao(): TrackingEventDao
}
