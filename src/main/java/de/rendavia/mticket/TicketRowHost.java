package de.rendavia.mticket;

/**
 * A screen showing ticket rows, reloaded when their times change.
 */
public interface TicketRowHost {

    void refreshIfResumed();
}
