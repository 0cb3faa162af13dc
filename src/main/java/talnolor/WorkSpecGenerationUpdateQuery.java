/*
 * Reusable Room statement that increments the generation counter of the workspec row whose id is
 * bound to its one parameter.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class WorkSpecGenerationUpdateQuery extends SharedSQLiteStatement {
    public WorkSpecGenerationUpdateQuery(Database workDatabase) {
        super(workDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE workspec SET generation=generation+1 WHERE id=?";
    }
}
