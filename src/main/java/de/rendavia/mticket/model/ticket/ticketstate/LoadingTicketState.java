package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The template of the ticket is being downloaded.
 */
public class LoadingTicketState extends TicketState {

    public LoadingTicketState(Date date) {
        super(8, date, null);
    }
}
