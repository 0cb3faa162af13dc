/*
 * Callback through which a background ticket load delivers its ticket.
 */
package de.rendavia.mticket.ticket;

import de.rendavia.mticket.model.ticket.Ticket2;

public interface TicketEventListener {

    void onTicketLoaded(Ticket2 ticket);
}
