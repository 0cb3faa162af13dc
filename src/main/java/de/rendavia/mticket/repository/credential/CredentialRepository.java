/*
 * Looks up stored logins for a URL in the table htaccess_storage. The query matches the host
 * exactly, and each returned row is then filtered in Java by protocol and port. Each row that
 * passes becomes a CredentialEntry holding the full URL text plus the row's username and password.
 */
package de.rendavia.mticket.repository.credential;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.credential.CredentialEntry;
import de.rendavia.mticket.peer.manifest.ManifestCategoryStore;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The logins the manifest gives for hosts whose pages need one (table htaccess_storage).
 */
public class CredentialRepository {

    /**
     * Database the table is read from.
     */
    private final DatabaseProvider databaseProvider;

    public CredentialRepository(Context context, DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * The logins for the protocol and host of the url (and its port when one is stored).
     */
    public List<CredentialEntry> findByUrl(URL url) {
        List<CredentialEntry> result = new ArrayList<>();
        // A null URL gives an empty list, never null.
        if (url == null) {
            return result;
        }
        // Converted to an Android Uri to read host, scheme and port.
        Uri uri = Uri.parse(url.toString());
        Cursor cursor = databaseProvider.getReadableDatabase().query("htaccess_storage", null,
                ManifestCategoryStore.HtaccessColumn.HOST.columnName + " = ?", new String[]{String.valueOf(uri.getHost())}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String protocol = cursor.getString(cursor.getColumnIndexOrThrow(ManifestCategoryStore.HtaccessColumn.PROTOCOL.columnName));
                int port = cursor.getInt(cursor.getColumnIndexOrThrow(ManifestCategoryStore.HtaccessColumn.PORT.columnName));
                // A row with a null protocol matches any scheme; otherwise case is ignored, so a
                // stored HTTPS matches https.
                if (protocol != null && !protocol.equalsIgnoreCase(uri.getScheme())) {
                    continue;
                }
                // Ports are compared only when both are positive. A stored 0 matches any port, and
                // a URL without an explicit port (getPort is -1) matches any stored port. A stored
                // 8443 against a URL port of 443 skips the row.
                if (port > 0 && uri.getPort() > 0 && port != uri.getPort()) {
                    continue;
                }
                result.add(new CredentialEntry(url.toString(),
                        cursor.getString(cursor.getColumnIndexOrThrow(ManifestCategoryStore.HtaccessColumn.USERNAME.columnName)),
                        cursor.getString(cursor.getColumnIndexOrThrow(ManifestCategoryStore.HtaccessColumn.PASSWORD.columnName))));
            }
        } finally {
            // Runs even when getColumnIndexOrThrow throws for a missing column, so the cursor is
            // always closed.
            cursor.close();
        }
        return result;
    }
}
