/*
 * Adapts an SQLiteProgram to the ProtoWriter interface: each write becomes the matching bind call
 * at the given 1-based parameter index, and close closes the program.
 */
package talnolor

import android.database.sqlite.SQLiteProgram

/**
Class used to wrap Android SQLite program.
 */
open class SqliteProgramWrapper(val delegate: SQLiteProgram) : ProtoWriter {
    /**
     * writeInt takes only the index and binds SQL NULL there.
     */
    public final override fun writeInt(i: Int) {
        delegate.bindNull(i)
    }

    public final override fun writeDouble(i: Int, d: Double) {
        delegate.bindDouble(i, d)
    }

    /**
     * The argument order is the reverse of bindLong's: the value comes first and the index second.
     */
    public final override fun writeFixed64(n: Long, i: Int) {
        delegate.bindLong(i, n)
    }

    public final override fun writeBytes(i: Int, byteArray2: ByteArray) {
        delegate.bindBlob(i, byteArray2)
    }

    public final override fun close() {
        delegate.close()
    }

    public final override fun writeString(i: Int, str: String) {
        delegate.bindString(i, str)
    }
}
