package de.talnolor.data.push

import android.content.Context
import androidx.room.Room
import de.talnolor.data.PushAbo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import talnolor.AutoMigrationFixRoomDbConflict
import talnolor.Database
import talnolor.PushAboRepository
import talnolor.PushSubscriptions

/**
 * Server push database implementation
 */
abstract class PushDatabase : Database() {

    /**
     * The dao implementation that carries all the sql code
     */
    abstract fun getPushDao(): PushAboRepository

    /** The dao, under the name the push sync's blocks read it by. */
    val dao: PushAboRepository get() = getPushDao()

    companion object {
        /**
         * The shared database instance
         */
        @Volatile
        @JvmField
        var INSTANCE: PushDatabase? = null

        /**
         * Returns the RoomDatabase instance
         */
        fun getDatabase(context: Context): PushDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside the lock keeps two racing callers from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    PushDatabase::class.java,
                    "haf-push-database"
                )
                // The callback and both migrations are registered before build(); migrations chain
                // 1 to 2 to 3, so an install at version 1 runs both in order.
                builder.addCallback(AutoMigrationFixRoomDbConflict())
                builder.addMigrations(PushMigrations.MIGRATION_1_2)
                builder.addMigrations(PushMigrations.MIGRATION_2_3)
                // The application context is passed to the builder so the shared instance does not
                // hold on to the caller's context.
                val instance = builder.build()
                INSTANCE = instance
                instance
            }
        }

        private fun dao() = requireNotNull(INSTANCE) { "the push database is not open" }.getPushDao()

        /** Runs [block] in one transaction of the open database, on the IO dispatcher. */
        suspend fun runInTransaction(block: () -> Unit) = withContext(Dispatchers.IO) {
            requireNotNull(INSTANCE) { "the push database is not open" }.runInTransaction(block)
        }

        /** Runs [block] on the open database, on the IO dispatcher. */
        suspend fun <T> withDatabase(block: PushDatabase.() -> T): T = withContext(Dispatchers.IO) {
            requireNotNull(INSTANCE) { "the push database is not open" }.block()
        }

        /** Stores the subscriptions that are not stored yet ([updateAbos] updates the others). */
        fun saveAbos(context: Context, abos: List<PushAbo>) {
            val dao = getDatabase(context).getPushDao()
            abos.filterNot { dao.contains(it.id) }.forEach { dao.saveConnection(it) }
        }

        fun deleteAbos(abos: List<PushAbo>) {
            val dao = dao()
            abos.forEach { dao.deleteAbo(it.id) }
        }

        /**
         * The push database keeps no table of the user's settings: of the settings' subscriptions,
         * those of the given channels (all when none are given) that it stores go to [entries].
         */
        fun saveSettings(settings: PushSubscriptions, entries: MutableList<String>, channels: List<String>) {
            val dao = dao()
            settings.subscriptions.filterNotNull().map { it.id }
                .filter { (channels.isEmpty() || it in channels) && dao.contains(it) }
                .let { entries.addAll(it) }
        }

        /** Stores the subscriptions that are stored already (the others were deleted meanwhile). */
        fun updateAbos(abos: List<PushAbo>) {
            val dao = dao()
            abos.filter { dao.contains(it.id) }.forEach { dao.saveConnection(it) }
        }
    }
}
