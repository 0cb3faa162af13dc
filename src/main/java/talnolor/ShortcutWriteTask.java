/*
 * Deletes stored shortcuts that match a shortcut type and key, using the DAO's shared delete
 * statement inside a database transaction.
 */
package talnolor;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.shortcuts.ShortcutType;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ShortcutWriteTask implements Callable {
    public final ShortcutDaoImpl owner;
    public final String key;
    public final ShortcutType shortcutType;

    public ShortcutWriteTask(ShortcutDaoImpl dao, ShortcutType shortcutType, String key) {
        this.owner = dao;
        this.shortcutType = shortcutType;
        this.key = key;
    }

    @Override
    public final Object call() {
        ShortcutDaoImpl dao = this.owner;
        SharedSQLiteStatement deleteQuery = dao.deleteQuery;
        Database database = dao.database;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        statement.bindString(1, ShortcutTypeMapper.enumToString(this.shortcutType));
        String key = this.key;
        // A null key is bound as SQL NULL in parameter 2.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        try {
            database.beginTransaction();
            // The transaction is marked successful only after the delete has run. If the delete
            // throws, endTransaction still runs and the changes are rolled back.
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement is released in the outer finally, so it goes back to the DAO even when
            // the transaction fails.
            deleteQuery.release(statement);
        }
    }
}
