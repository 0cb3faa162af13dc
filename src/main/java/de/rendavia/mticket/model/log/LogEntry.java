/*
 * Holds one log message with its backend key, code, text, date string, parameters and retry
 * bookkeeping. id is fixed at construction, 0 from the no-arg constructor, while every other field
 * has a setter; errorCount and retryTime start at 0.
 */
package de.rendavia.mticket.model.log;

/**
 * A log message kept until the backend took it.
 */
public class LogEntry {

    private long id;
    private String backendKey;
    private String messageCode;
    private String message;
    /**
     * Kept as a string; ServiceLogEntry stores the current epoch milliseconds here in decimal.
     */
    private String date;
    private String params;
    private int errorCount;
    private long retryTime;

    public LogEntry() {
    }

    public LogEntry(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getBackendKey() {
        return backendKey;
    }

    public void setBackendKey(String backendKey) {
        this.backendKey = backendKey;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        // A plain store: nothing here increments or caps the count.
        this.errorCount = errorCount;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(long retryTime) {
        // No unit is checked here; whatever the caller stores is returned unchanged.
        this.retryTime = retryTime;
    }
}
