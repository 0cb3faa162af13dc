/*
 * Implements a callable that runs the DAO's shared delete statement, bound to one id, inside a
 * database transaction. It returns Unit when it succeeds.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class UpdateStatementTask implements Callable {
    public final EntitlementRoomDao owner;
    public final String id;

    public UpdateStatementTask(EntitlementRoomDao entitlementRoomDao, String id) {
        this.owner = entitlementRoomDao;
        this.id = id;
    }

    @Override
    public final Object call() {
        DeleteQuery deleteQuery = this.owner.deleteQuery;
        RoomDatabase roomDatabase = this.owner.database;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        // Binds the id to the first placeholder, since SQLite parameter indices start at 1.
        statement.bindString(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // This is reached only if the delete did not throw; without it, endTransaction
                // does not commit the delete.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The statement is always handed back through release, and only after the transaction
            // has ended.
            deleteQuery.release(statement);
        }
    }
}
