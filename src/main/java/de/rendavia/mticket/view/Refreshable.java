package de.rendavia.mticket.view;

/**
 * A view of a ticket whose content changes with the time (timers, animations).
 */
public interface Refreshable {

    default void refresh() {
    }

    /**
     * Stops what keeps the view moving.
     */
    default void stop() {
    }
}
