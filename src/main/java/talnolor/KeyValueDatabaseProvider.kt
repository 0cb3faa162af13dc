/*
 * Opens Room's "object_cache" database on the first getDB call and returns that same instance on
 * every later call.
 */
package talnolor

import android.content.Context
import androidx.room.Room
import de.talnolor.app.dataflow.objectcache.KeyValueDatabase

/**
 * The one object cache database of the app.
 */
object KeyValueDatabaseProvider {
    @Volatile
    private var db: KeyValueDatabase? = null

    @JvmStatic
    fun getDB(context: Context): KeyValueDatabase =
        db ?: synchronized(this) {
            // Checked again under the lock, so that two threads that both saw null still build
            // only one database.
            db ?: Room.databaseBuilder(context.applicationContext, KeyValueDatabase::class.java, "object_cache")
                .build().also { db = it }
        }
}
