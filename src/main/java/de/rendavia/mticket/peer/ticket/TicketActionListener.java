package de.rendavia.mticket.peer.ticket;

/**
 * Told when an action on a ticket (e.g. its activation) is done; true when the ticket changed.
 */
public interface TicketActionListener {

    void refreshIfRequested(Boolean refresh);
}
