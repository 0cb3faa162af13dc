/*
 * Builds backend log entries stamped with the device time and stores them in the database through
 * LogPeer; save fills in the current backend's identifier when the entry has none.
 */
package de.rendavia.mticket.common;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.log.LogEntry;
import de.rendavia.mticket.peer.LogPeer;

/**
 * Log messages for the backend: made for a subject and kept until the log service sends them.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static LogEntry createEntry(String subject, String message) {
        LogEntry entry = new LogEntry();
        entry.setMessageCode(subject);
        entry.setMessage(message);
        // The date is stored as the decimal string of the epoch milliseconds, not as a formatted
        // date.
        entry.setDate(String.valueOf(System.currentTimeMillis()));
        return entry;
    }

    public static void save(Context context, LogEntry entry) {
        // An entry that already carries a backend key keeps it; with no current backend the key
        // stays null.
        if (entry.getBackendKey() == null && BackendManager.getCurrentBackend() != null) {
            entry.setBackendKey(BackendManager.getCurrentBackend().getIdentifier());
        }
        new LogPeer(DatabaseProvider.getInstance(context)).insert(entry);
    }
}
