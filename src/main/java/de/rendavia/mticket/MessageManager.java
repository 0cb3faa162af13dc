package de.rendavia.mticket;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.manifest.ManifestMessage;
import de.rendavia.mticket.peer.manifest.ManifestCleaner;
import de.rendavia.mticket.peer.manifest.MessageStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the backend to show: those of a type whose time has come, each at most once
 * per session unless the customer asked never to see it again.
 */
public final class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the listener the stored messages of the type that may be shown now.
     */
    public void requestMessages(Context context, MessageListener listener, String type) {
        List<ManifestMessage> result = new ArrayList<>();
        for (ManifestMessage message : new MessageStore(DatabaseProvider.getInstance(context)).getMessages()) {
            if (type.equals(message.getType())) {
                result.add(message);
            }
        }
        listener.onMessageListLoaded(filterMessages(context, result));
    }

    /**
     * The messages valid now that were not shown in this session and not closed for good; they
     * count as shown from now on.
     */
    public List<ManifestMessage> filterMessages(Context context, List<ManifestMessage> messages) {
        long now = TimeProvider.currentTimeMillis();
        String session = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("SESSION_ID", "");
        SQLiteDatabase db = DatabaseProvider.getInstance(context).getWritableDatabase();
        List<ManifestMessage> result = new ArrayList<>();
        for (ManifestMessage message : messages) {
            if (message.getFrom() > 0 && now < message.getFrom() || message.getTo() > 0 && now > message.getTo()) {
                continue;
            }
            Cursor cursor = db.query("message_history", null, ManifestCleaner.MessageHistoryColumn.ID.columnName + " = ?",
                    new String[]{message.getId()}, null, null, null);
            boolean skip = false;
            try {
                if (cursor.moveToFirst()) {
                    skip = cursor.getInt(cursor.getColumnIndexOrThrow(ManifestCleaner.MessageHistoryColumn.NEVER_SHOW_AGAIN.columnName)) != 0
                            || session.equals(cursor.getString(cursor.getColumnIndexOrThrow(ManifestCleaner.MessageHistoryColumn.LAST_SHOWN_SESSION_ID.columnName)));
                }
            } finally {
                cursor.close();
            }
            if (skip) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(ManifestCleaner.MessageHistoryColumn.ID.columnName, message.getId());
            values.put(ManifestCleaner.MessageHistoryColumn.LAST_SHOWN_DATE.columnName, now);
            values.put(ManifestCleaner.MessageHistoryColumn.LAST_SHOWN_SESSION_ID.columnName, session);
            values.put(ManifestCleaner.MessageHistoryColumn.NEVER_SHOW_AGAIN.columnName, 0);
            db.insertWithOnConflict("message_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            result.add(message);
        }
        return result;
    }
}
