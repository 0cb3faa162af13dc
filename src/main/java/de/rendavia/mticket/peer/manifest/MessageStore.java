/*
 * DataRepository for backend messages in the message table. save flattens each ManifestMessage
 * into columns, keeping its actions as JSON text and replacing any row that conflicts on a key.
 * getMessages rebuilds a JSON object per row and lets the shared Gson turn it back into a
 * ManifestMessage. ManifestCleaner reads this table's id column through the package-visible TABLE
 * name to prune message_history.
 */
package de.rendavia.mticket.peer.manifest;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.database.DataRepository;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.manifest.ManifestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the backend (table message).
 */
public class MessageStore implements DataRepository<ManifestMessage> {

    /**
     * Package-visible so that ManifestCleaner can build its subquery on this table.
     */
    static final String TABLE = "message";
    private final DatabaseProvider databaseProvider;

    public MessageStore(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public void clear() {
        databaseProvider.getWritableDatabase().delete(TABLE, null, null);
    }

    @Override
    public void save(List<ManifestMessage> items) {
        // A null list writes nothing, and so does an empty one.
        if (items == null) {
            return;
        }
        SQLiteDatabase db = databaseProvider.getWritableDatabase();
        for (ManifestMessage message : items) {
            ContentValues values = new ContentValues();
            values.put(MessageColumn.ID.columnName, message.getId());
            values.put(MessageColumn.FROM.columnName, message.getFrom());
            values.put(MessageColumn.TO.columnName, message.getTo());
            values.put(MessageColumn.TYPE.columnName, message.getType());
            values.put(MessageColumn.INTERVAL.columnName, message.getInterval());
            values.put(MessageColumn.TITLE.columnName, message.getTitle());
            values.put(MessageColumn.CONTENT.columnName, message.getContent());
            // Actions are kept as their JSON text through toString. Null actions stay SQL NULL, so
            // getMessages can leave the property out.
            values.put(MessageColumn.ACTIONS.columnName, message.getActions() == null ? null : message.getActions().toString());
            // CONFLICT_REPLACE removes a row that breaks a unique or primary key constraint and
            // inserts the new one. Saving a message again therefore overwrites the stored copy
            // instead of failing.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The stored messages.
     */
    public List<ManifestMessage> getMessages() {
        List<ManifestMessage> result = new ArrayList<>();
        // Reads all columns with no ordering. The finally block closes the cursor even if a row
        // fails to convert.
        Cursor cursor = databaseProvider.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Row values are placed under fixed JSON property names, so ManifestMessage is
                // built by Gson's mapping instead of through setters.
                JsonObject json = new JsonObject();
                // addProperty with a null String stores JSON null, so a NULL text column becomes a
                // null field after Gson maps it.
                json.addProperty("id", cursor.getString(cursor.getColumnIndexOrThrow(MessageColumn.ID.columnName)));
                // from and to are read with getLong and stored as JSON numbers, matching the
                // numeric values the getters put into those columns in save.
                json.addProperty("from", cursor.getLong(cursor.getColumnIndexOrThrow(MessageColumn.FROM.columnName)));
                json.addProperty("to", cursor.getLong(cursor.getColumnIndexOrThrow(MessageColumn.TO.columnName)));
                json.addProperty("type", cursor.getString(cursor.getColumnIndexOrThrow(MessageColumn.TYPE.columnName)));
                json.addProperty("interval", cursor.getString(cursor.getColumnIndexOrThrow(MessageColumn.INTERVAL.columnName)));
                json.addProperty("title", cursor.getString(cursor.getColumnIndexOrThrow(MessageColumn.TITLE.columnName)));
                json.addProperty("content", cursor.getString(cursor.getColumnIndexOrThrow(MessageColumn.CONTENT.columnName)));
                // Null here means save received no actions, which is why the property is only
                // added when text is present.
                String actions = cursor.getString(cursor.getColumnIndexOrThrow(MessageColumn.ACTIONS.columnName));
                if (actions != null) {
                    // JsonParser.parseString throws JsonSyntaxException on text that is not valid
                    // JSON. That ends the read, and the cursor is still closed in finally.
                    json.add("actions", JsonParser.parseString(actions));
                }
                // Each row becomes a new ManifestMessage through the shared Gson instance, so any
                // type adapters registered there apply here as well.
                result.add(GsonProvider.getGson().fromJson(json, ManifestMessage.class));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The columns of the message table.
     */
    public enum MessageColumn {
        /**
         * Column names shared by save, getMessages and ManifestCleaner's subquery, so a rename
         * here changes all three.
         */
        ID("id"),
        FROM("from"),
        TO("to"),
        TYPE("type"),
        INTERVAL("interval"),
        TITLE("title"),
        CONTENT("content"),
        ACTIONS("actions");

        public final String columnName;

        MessageColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
