package talnolor

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An abstraction around [SupportSQLiteStatement] that allows to reuse the same statement
 * multiple times.
 * The statement will only be cached once [acquire] is called the first time.
 */
abstract class SharedSQLiteStatement(private val database: Database) {
    private val inUse = AtomicBoolean(false)
    private val cachedStatement = lazy {
        val support = database.compileStatement(createQuery())
        support
    }


    /**
     * Returns a SQL query represented by the statement.
     */
    abstract fun createQuery(): String

    /**
     * Either returns a cached statement or creates a new one.
     */
    fun acquire(): SupportSQLiteStatement {
        database.assertNotMainThread()
        // Only one caller at a time gets the cached statement; while it is in use, other callers
        // get a freshly compiled statement.
        return if (inUse.compareAndSet(false, true)) cachedStatement.value else database.compileStatement(this.createQuery())
    }

    /**
     * Makes the statement available for future use if it was the cached statement.
     */
    fun release(statement: SupportSQLiteStatement) {
        // Compared by identity, so releasing a separately compiled statement leaves the cached one
        // marked in use.
        if (statement === cachedStatement.value) {
            inUse.set(false)
        }
    }
}
