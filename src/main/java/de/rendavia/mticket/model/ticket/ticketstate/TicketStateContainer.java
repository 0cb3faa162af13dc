package de.rendavia.mticket.model.ticket.ticketstate;

import de.rendavia.mticket.model.ticket.FlaggedTicket;

import java.util.Date;

/**
 * A state of a ticket that the look of a ticket template is chosen for.
 */
public abstract class TicketStateContainer {

    /**
     * The state with the look the template defines for it.
     */
    public abstract TicketState resolve(FlaggedTicket template);

    /**
     * Until when the ticket is in this state; null when it stays in it.
     */
    public abstract Date getValidity();
}
