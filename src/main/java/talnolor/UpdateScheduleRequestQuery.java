/*
 * A reusable Room statement that sets schedule_requested_at on one workspec row.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class UpdateScheduleRequestQuery extends SharedSQLiteStatement {
    public UpdateScheduleRequestQuery(Database database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Bind the timestamp first and the row id second.
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }
}
