/*
 * Reusable Room statement that adds one to period_count of the workspec row whose id is bound to
 * the single placeholder.
 */
package talnolor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PeriodCountIncrementQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // An id that matches no row leaves the table unchanged.
        return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
    }

    public PeriodCountIncrementQuery(RoomDatabase database) {
        super(database);
    }
}
