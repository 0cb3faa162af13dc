package de.rendavia.mticket.model.errorreport;

import android.content.Context;

import de.rendavia.mticket.common.LogHelper;

/**
 * A problem reported to the backend's log: it is kept as a log message for the log service.
 */
public class ErrorReportImpl implements ErrorReport {

    private final Level level;
    private final String title;
    private final Context context;

    public ErrorReportImpl(Level level, String title, Context context) {
        this.level = level;
        this.title = title;
        this.context = context;
    }

    @Override
    public void setDetails(String details) {
        LogHelper.save(context, LogHelper.createEntry(level.name() + ": " + title, details));
    }

    /**
     * How bad the problem is.
     */
    public enum Level {
        LEVEL_INFO,
        LEVEL_WARNING,
        LEVEL_CRITICAL
    }
}
