package talnolor

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * A Room database under the name that the decompiled Room queries and statements give it (they
 * run on RoomDatabase's own members: transactions, compileStatement, query).
 */
abstract class Database : RoomDatabase()

/** Room's builder of the named database [klass], in the argument order SearchClusterContext gives. */
fun <T : RoomDatabase> createDatabaseBuilder(klass: Class<T>, context: Context, name: String): RoomDatabase.Builder<T> =
    Room.databaseBuilder(context, klass, name)
