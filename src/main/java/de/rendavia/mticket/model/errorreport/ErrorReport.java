package de.rendavia.mticket.model.errorreport;

/**
 * A problem the library reports to the backend's log.
 */
public interface ErrorReport {

    void setDetails(String details);
}
