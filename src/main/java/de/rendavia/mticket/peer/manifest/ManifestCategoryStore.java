/*
 * DataRepository for the htaccess_storage table, which keeps per host the protocol, port, realm
 * and login name and password from manifest items. clear empties the table, and save only appends
 * rows. Replacing the stored set therefore takes clear followed by save.
 */
package de.rendavia.mticket.peer.manifest;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DataRepository;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.manifest.ManifestItem;

import java.util.List;

/**
 * The hosts of the manifest whose pages need a login (table htaccess_storage).
 */
public class ManifestCategoryStore implements DataRepository<ManifestItem> {

    /**
     * Declared for the row id column, but the methods shown never use it.
     */
    public static final String _ID = "_id";
    static final String TABLE = "htaccess_storage";
    private final DatabaseProvider databaseProvider;

    public ManifestCategoryStore(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void clear() {
        // Null selection and arguments delete every row of the table.
        databaseProvider.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public void save(List<ManifestItem> items) {
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        // A null list throws NullPointerException here, while ManifestDateStore and MessageStore
        // return early on null; an empty list writes nothing.
        for (ManifestItem item : items) {
            ContentValues values = new ContentValues();
            values.put(HtaccessColumn.PROTOCOL.columnName, item.getProtocol());
            values.put(HtaccessColumn.PORT.columnName, item.getPort());
            values.put(HtaccessColumn.HOST.columnName, item.getHost());
            values.put(HtaccessColumn.REALM.columnName, item.getRealm());
            values.put(HtaccessColumn.USERNAME.columnName, item.getUsername());
            values.put(HtaccessColumn.PASSWORD.columnName, item.getPassword());
            // A plain insert adds a row for each item, even for a host already stored. The rows
            // are written one by one without a transaction.
            db.insert(TABLE, null, values);
        }
    }

    /**
     * The columns of the htaccess_storage table.
     */
    public enum HtaccessColumn {
        PROTOCOL("protocol"),
        PORT("port"),
        HOST("host"),
        REALM("realm"),
        USERNAME("username"),
        PASSWORD("password");

        public final String columnName;

        HtaccessColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
