package de.talnolor.utils

import android.database.Cursor

/**
 * Reads a column of the cursor's current row, giving the fallback when the cursor has no such
 * column or its value is null.
 */
object DatabaseUtils {
    @JvmStatic
    fun getStringOrFallback(cursor: Cursor, column: String, fallback: String?): String? {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) fallback else cursor.getString(index)
    }

    @JvmStatic
    @JvmName("getStringOrNonNullFallback")
    fun getStringOrFallback(cursor: Cursor, column: String, fallback: String): String =
        getStringOrFallback(cursor, column, fallback as String?) ?: fallback

    @JvmStatic
    fun getLongOrFallback(cursor: Cursor, column: String, fallback: Long?): Long? {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) fallback else cursor.getLong(index)
    }

    /** A boolean stored as an integer (0 is false). */
    @JvmStatic
    fun getBooleanOrFallback(cursor: Cursor, column: String, fallback: Boolean): Boolean {
        val index = cursor.getColumnIndex(column)
        return if (index < 0 || cursor.isNull(index)) fallback else cursor.getInt(index) != 0
    }
}
