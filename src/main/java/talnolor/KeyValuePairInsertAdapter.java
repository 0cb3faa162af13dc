/*
 * Inserts KeyValuePair rows through Room, binding key, scope and value to the three placeholders
 * of a fixed INSERT statement.
 */
package talnolor;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.app.dataflow.objectcache.KeyValuePair;

public final class KeyValuePairInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement rather than replace or skip the
        // row.
        return "INSERT OR ABORT INTO `KeyValuePair` (`key`,`scope`,`value`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        KeyValuePair keyValuePair = (KeyValuePair) obj;
        // Bind indexes start at 1 and follow the column order in the query.
        supportSQLiteStatement.bindString(1, keyValuePair.getKey());
        supportSQLiteStatement.bindString(2, keyValuePair.getScope());
        supportSQLiteStatement.bindString(3, keyValuePair.getValue());
    }

    public KeyValuePairInsertAdapter(Database database) {
        super(database);
    }
}
