package talnolor

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the DAOs written as SQL on a Room database's tables: queries with bound arguments, and
 * writes that run in one transaction each and then tell the invalidation tracker, so the
 * database's flows emit again.
 */
abstract class SqlDao(protected val db: RoomDatabase) {

    protected val sqlite: SupportSQLiteDatabase
        get() = db.openHelper.writableDatabase

    protected fun <T> read(sql: String, vararg args: Any?, map: (Cursor) -> T): T =
        sqlite.query(SimpleSQLiteQuery(sql, args)).use(map)

    protected fun write(block: SupportSQLiteDatabase.() -> Unit) {
        val database = sqlite
        database.beginTransaction()
        try {
            database.block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        db.invalidationTracker.refreshVersionsAsync()
    }

    protected suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }
}
