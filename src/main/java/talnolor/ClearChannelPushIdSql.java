/*
 * Room shared statement that sets pushId to an empty string in every channel row, since the query
 * has no WHERE clause.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;

public final class ClearChannelPushIdSql extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE channel SET pushId = \"\"";
    }

    public ClearChannelPushIdSql(Database db) {
        super(db);
    }
}
