/*
 * Database helper placeholder whose open, close and logging operations all throw
 * NullPointerException through throw null. Only getDelegate returns, and it returns null.
 */
package talnolor;

public final class UnsupportedDatabaseHelper implements SupportDatabaseOpenHelper, CloseableHelper {

    @Override
    public final DatabaseConnection getWritableDatabase() {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final SupportDatabaseOpenHelper getDelegate() {
        return null;
    }

    @Override
    public final DatabaseConnection getReadableDatabase() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }
}
