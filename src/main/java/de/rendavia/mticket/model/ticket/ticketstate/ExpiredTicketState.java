package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The validity of the ticket has ended.
 */
public class ExpiredTicketState extends TicketState {

    public ExpiredTicketState(Date endDate) {
        super(5, endDate, null);
    }
}
