package talnolor

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes the stored value of one key.
 */
class KeyValuePairDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM KeyValuePair WHERE `key` = ?"
}
