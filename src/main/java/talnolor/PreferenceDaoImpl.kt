/*
 * DAO for Preference rows: reads a nullable long by key and inserts a row through the adapter
 * inside a transaction.
 */
package talnolor

import android.database.Cursor

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference

class PreferenceDaoImpl(val database: WorkDatabase_Impl) : PreferenceDao {

    val insertionAdapter: PreferenceInsertionAdapter = PreferenceInsertionAdapter(database)

    override fun findLongByKey(key: String): Long? {
        val query = RoomSQLiteQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DbUtils.query(database, query, false)
        try {
            // No matching row and a NULL long_value both give null.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            // The query is released only after the cursor is closed.
            query.release()
        }
    }

    public override fun insert(preference: Preference) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(preference)
            // Reached only if insert does not throw, so endTransaction commits on success and
            // rolls back otherwise.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
