/*
 * Builds a log entry stamped with the current time, e.g. WARNING with the title "Sync" gives the
 * code "WARNING: Sync"; id stays 0.
 */
package de.rendavia.mticket.model.log;

import android.content.Context;

/**
 * A log message of a sync service.
 */
public class ServiceLogEntry extends LogEntry {

    public enum LogType {
        ERROR,
        WARNING,
        INFO
    }

    public ServiceLogEntry(LogType type, String title, Context context) {
        setMessageCode(type.name() + ": " + title);
        setDate(String.valueOf(System.currentTimeMillis()));
    }
}
