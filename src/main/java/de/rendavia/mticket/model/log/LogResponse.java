/*
 * Carries the log entries the backend returned, plus an HTTP status attached afterwards through
 * setResponseStatus.
 */
package de.rendavia.mticket.model.log;

import de.rendavia.mticket.request.HttpResponseStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to sent logs: the entries the backend took.
 */
public class LogResponse {

    private List<LogEntry> logs = new ArrayList<>();
    /**
     * Transient, so default Gson neither writes nor reads it; it is null until set.
     */
    private transient HttpResponseStatus responseStatus;

    public List<LogEntry> getLogs() {
        return logs;
    }

    public HttpResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(HttpResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
