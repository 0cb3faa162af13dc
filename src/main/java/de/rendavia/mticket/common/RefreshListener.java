package de.rendavia.mticket.common;

/**
 * A screen that shows times and reloads them when the time base changes.
 */
public interface RefreshListener {

    void refreshIfResumed();
}
