/*
 * Reusable Room statement that updates last_enqueue_time for one workspec row; the first
 * placeholder binds the time and the second binds the row id.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class UpdateLastEnqueueTimeQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
    }

    public UpdateLastEnqueueTimeQuery(Database database) {
        super(database);
    }
}
