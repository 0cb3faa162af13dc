/*
 * Uploads a list of log entries to the current backend's log URL and returns a LogResponse that
 * carries the HTTP status. The body wraps the entries under one key, and parse lets the base class
 * read the reply before it attaches the status from getResponse().
 */
package de.rendavia.mticket.request.log;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.exception.ResponseException;
import de.rendavia.mticket.model.log.LogEntry;
import de.rendavia.mticket.model.log.LogResponse;
import de.rendavia.mticket.request.Request;

import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Sends stored log entries to the backend; the answer lists the entries it took.
 */
public class LogRequest extends Request<LogResponse> {

    private final List<LogEntry> entries;

    public LogRequest(Context context, List<LogEntry> entries) {
        super(context, LogResponse.class);
        this.entries = entries;
    }

    public static LogRequest create(Context context, List<LogEntry> entries) {
        return new LogRequest(context, entries);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getLogUrl();
    }

    @Override
    public Object getBody() {
        // Gives the JSON shape {"logs": [...]}; singletonMap refers to the caller's list itself,
        // not to a copy.
        return Collections.singletonMap("logs", entries);
    }

    @Override
    protected LogResponse parse(String text) throws ResponseException {
        LogResponse response = super.parse(text);
        // A null result from the base parse still becomes an object, so callers can read the
        // status without a null check.
        if (response == null) {
            response = new LogResponse();
        }
        response.setResponseStatus(getResponse().getStatus());
        return response;
    }
}
