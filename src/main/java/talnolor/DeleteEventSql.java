/*
 * Room shared statement that removes every row from the event table, with no filter.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class DeleteEventSql extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM event";
    }

    public DeleteEventSql(Database db) {
        super(db);
    }
}
