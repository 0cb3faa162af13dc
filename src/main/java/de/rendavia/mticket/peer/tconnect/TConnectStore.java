/*
 * Stores login server entries as rows of tconnect_server through the EntityDao base, which runs
 * reads, inserts and deletes through the hooks defined here. toValues flattens a server into
 * snake_case columns. fromCursor rebuilds a server by packing the columns into a JSON object that
 * Gson turns into a TConnectServer. Because a backend column is named, the base filters by it on
 * request. On insert it also fills that column with the current backend's identifier, since
 * toValues never sets it.
 */
package de.rendavia.mticket.peer.tconnect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonObject;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.tconnect.TConnectServer;
import de.rendavia.mticket.persistence.EntityDao;

/**
 * The login providers of TICKeos Connect the manifest lists (table tconnect_server), per backend.
 */
public class TConnectStore extends EntityDao<TConnectServer> {

    public TConnectStore(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    @Override
    protected String getTable() {
        return "tconnect_server";
    }

    @Override
    protected String getBackendColumn() {
        return "backend";
    }

    @Override
    protected ContentValues toValues(TConnectServer server) {
        ContentValues values = new ContentValues();
        // EntityDao.delete matches on every non-null value put here, so these columns, and not the
        // backend, decide which rows a delete removes.
        values.put("server_id", server.getServerId());
        values.put("label", server.getLabel());
        values.put("auth_uri", server.getAuthUri());
        values.put("done_uri", server.getDoneUri());
        values.put("registration_done_uri", server.getRegistrationDoneUri());
        values.put("request_code_param", server.getRequestCodeParam());
        values.put("request_error_param", server.getRequestErrorParam());
        values.put("request_error_desc_param", server.getRequestErrorDescParam());
        values.put("logo_ident", server.getLogoIdent());
        return values;
    }

    @Override
    protected TConnectServer fromCursor(Cursor cursor) {
        // The JSON keys must match the names Gson uses for TConnectServer's fields; Gson ignores a
        // key with no matching field, and that field stays unset.
        JsonObject json = new JsonObject();
        json.addProperty("serverId", cursor.getString(cursor.getColumnIndexOrThrow("server_id")));
        json.addProperty("label", cursor.getString(cursor.getColumnIndexOrThrow("label")));
        json.addProperty("authUri", cursor.getString(cursor.getColumnIndexOrThrow("auth_uri")));
        json.addProperty("doneUri", cursor.getString(cursor.getColumnIndexOrThrow("done_uri")));
        json.addProperty("registrationDoneUri", cursor.getString(cursor.getColumnIndexOrThrow("registration_done_uri")));
        json.addProperty("requestCodeParam", cursor.getString(cursor.getColumnIndexOrThrow("request_code_param")));
        json.addProperty("requestErrorParam", cursor.getString(cursor.getColumnIndexOrThrow("request_error_param")));
        json.addProperty("requestErrorDescParam", cursor.getString(cursor.getColumnIndexOrThrow("request_error_desc_param")));
        json.addProperty("logoIdent", cursor.getString(cursor.getColumnIndexOrThrow("logo_ident")));
        // A NULL column was added as a JSON null above, so the matching field comes out null.
        return GsonProvider.getGson().fromJson(json, TConnectServer.class);
    }
}
