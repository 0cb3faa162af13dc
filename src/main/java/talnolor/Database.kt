package talnolor

import androidx.room.RoomDatabase

/**
 * A Room database under the name that the decompiled Room queries and statements give it (they
 * run on RoomDatabase's own members: transactions, compileStatement, query).
 */
abstract class Database : RoomDatabase()
