/*
 * Inserts token through the DAO's shared prepared statement, binding it to the first parameter.
 * The steps run in order: acquire, bind, begin transaction, execute, mark successful, end
 * transaction, release. On success the call returns Unit.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class InsertStringCallable implements Callable {

    public final EntitlementRoomDao owner;
    public final String token;

    public InsertStringCallable(EntitlementRoomDao entitlementRoomDao, String str) {
        this.owner = entitlementRoomDao;
        this.token = str;
    }

    @Override
    public Object call() {
        EntitlementRoomDao owner = this.owner;
        SharedStatement sharedStatement = owner.statement;
        Database database = owner.database;
        Statement statement = sharedStatement.acquire();
        statement.bindString(1, this.token);
        // The outer finally returns the statement to the shared pool even if beginTransaction or
        // execute throws.
        try {
            database.beginTransaction();
            try {
                statement.execute();
                // The transaction is marked successful only after execute returns without
                // throwing. The inner finally ends the transaction either way.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }
}
