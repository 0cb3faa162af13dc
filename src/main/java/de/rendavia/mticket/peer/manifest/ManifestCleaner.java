/*
 * Prunes the message_history table so that it keeps only rows whose id still exists in
 * MessageStore's message table.
 */
package de.rendavia.mticket.peer.manifest;

import de.rendavia.mticket.database.DatabaseProvider;

/**
 * The history of shown messages (table message_history); clean() forgets the messages the backend
 * no longer sends.
 */
public class ManifestCleaner {

    private static final String TABLE = "message_history";
    private final DatabaseProvider databaseProvider;

    public ManifestCleaner(DatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public void clean() {
        // A single DELETE with a subquery removes each history row whose id is not among the
        // message ids. For example, history ids a and b with only message b stored leaves b. An
        // empty message table clears the whole history.
        databaseProvider.getWritableDatabase().delete(TABLE, MessageHistoryColumn.ID.columnName
                + " NOT IN (SELECT " + MessageStore.MessageColumn.ID.columnName + " FROM " + MessageStore.TABLE + ")", null);
    }

    /**
     * The columns of the message_history table.
     */
    public enum MessageHistoryColumn {
        ID("id"),
        LAST_SHOWN_DATE("last_shown_date"),
        LAST_SHOWN_SESSION_ID("last_shown_session_id"),
        LAST_CANCEL_DATE("last_cancel_date"),
        LAST_CANCEL_SESSION_ID("last_cancel_session_id"),
        NEVER_SHOW_AGAIN("never_show_again");

        public final String columnName;

        MessageHistoryColumn(String columnName) {
            this.columnName = columnName;
        }
    }
}
