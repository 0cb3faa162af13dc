/*
 * Runs the DAO's shared statement once inside a database transaction and returns the unit value.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class TransactionalCallable implements Callable<UnitValue> {
    public final TableDao dao;

    public TransactionalCallable(TableDao tableDao) {
        this.dao = tableDao;
    }

    @Override
    public final UnitValue call() {
        TableDao tableDao = this.dao;
        SharedStatement sharedStatement = tableDao.statementFactory;
        Database database = tableDao.database;
        // The statement is taken before the transaction starts and released in the outer finally
        // block, so it is returned even if beginTransaction or execute throws.
        CompiledStatement statement = sharedStatement.acquire();
        UnitValue unit;
        try {
            database.beginTransaction();
            try {
                statement.execute();
                // The transaction is marked successful only after execute returns. If execute
                // throws, endTransaction still runs, but without that mark.
                database.setTransactionSuccessful();
                unit = UnitValue.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return unit;
    }
}
