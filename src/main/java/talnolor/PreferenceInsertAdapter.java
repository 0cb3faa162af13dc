/*
 * Writes Preference rows of a key and a long value, replacing any row that clashes on a unique
 * key.
 */
package talnolor;

import androidx.work.impl.model.Preference;

public final class PreferenceInsertAdapter extends InsertAdapter {
    @Override // talnolor.InsertAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override // talnolor.InsertAdapter
    public final void bind(SqlStatement statement, Object preference) {
        Preference entity = (Preference) preference;
        // Parameters are 1-based, with the key at 1 and the value at 2; a null field binds SQL
        // NULL.
        if (entity.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getKey());
        }
        if (entity.getValue() == null) {
            statement.bindNull(2);
        } else {
            // bindLong takes the value first and then position 2.
            statement.bindLong(entity.getValue(), 2);
        }
    }

    public PreferenceInsertAdapter(Database database) {
        super(database);
    }
}
