/*
 * Stores resource metadata (identifier, hash, mime type, size, URL) in the resource table,
 * optionally scoped by a backend id. That id feeds both the base class backend column and the rows
 * written. A second table, resource_hash, holds one hash per backend for the resource list, read
 * and written directly by getVersionHash and setVersionHash.
 */
package de.rendavia.mticket.peer.resource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.resource.Resource;
import de.rendavia.mticket.persistence.EntityDao;

import java.io.File;

/**
 * The files of a backend the resource service keeps (table resource) and the version of their
 * list (table resource_hash); without a backend, those of all backends.
 */
public class ResourcePeer extends EntityDao<Resource> {

    private static final String TABLE = "resource";
    private final String backendId;

    public ResourcePeer(Context context, DatabaseProvider databaseProvider, String backendId) {
        super(context, databaseProvider);
        this.backendId = backendId;
    }

    public static String getResourceDirectory(Context context) {
        // Files go in the tick subdirectory of the app's internal files directory; this method
        // only builds the path and does not create the directory.
        return new File(context.getFilesDir(), "tick").getPath();
    }

    @Override
    protected String getTable() {
        return TABLE;
    }

    @Override
    protected String getBackendColumn() {
        // With no backend id there is no backend column for the base class, and toValues writes
        // none either.
        return backendId == null ? null : "backend";
    }

    @Override
    protected String getBackendKey() {
        return backendId;
    }

    @Override
    protected ContentValues toValues(Resource resource) {
        ContentValues values = new ContentValues();
        if (backendId != null) {
            values.put("backend", backendId);
        }
        values.put("identifier", resource.getIdentifier());
        values.put("hash", resource.getHash());
        values.put("mimetype", resource.getMimetype());
        values.put("size", resource.getSize());
        values.put("url", resource.getUrl());
        return values;
    }

    @Override
    protected Resource fromCursor(Cursor cursor) {
        // The constructor arguments follow the order identifier, hash, mimetype, size, url.
        return new Resource(cursor.getString(cursor.getColumnIndexOrThrow("identifier")),
                cursor.getString(cursor.getColumnIndexOrThrow("hash")),
                cursor.getString(cursor.getColumnIndexOrThrow("mimetype")),
                cursor.getLong(cursor.getColumnIndexOrThrow("size")),
                cursor.getString(cursor.getColumnIndexOrThrow("url")));
    }

    public Resource find(String identifier) {
        // Linear scan in which the first match wins; identifier must not be null, because equals
        // is called on it.
        for (Resource resource : queryAll(null, true, null)) {
            if (identifier.equals(resource.getIdentifier())) {
                return resource;
            }
        }
        return null;
    }

    public String getVersionHash() {
        Cursor cursor = databaseProvider.getReadableDatabase().query("resource_hash", new String[]{"hash"}, "backend = ?",
                new String[]{String.valueOf(backendId)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void setVersionHash(String hash) {
        ContentValues values = new ContentValues();
        values.put("backend", String.valueOf(backendId));
        values.put("hash", hash);
        // CONFLICT_REPLACE lets this write replace the existing row for the backend when the table
        // makes backend unique.
        databaseProvider.getWritableDatabase().insertWithOnConflict("resource_hash", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
