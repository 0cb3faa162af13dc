package de.rendavia.mticket.model.ticket.ticketstate;

/**
 * The state of the ticket cannot be told.
 */
public class UnknownTicketState extends TicketState {

    public UnknownTicketState() {
        super(0, null, null);
    }
}
