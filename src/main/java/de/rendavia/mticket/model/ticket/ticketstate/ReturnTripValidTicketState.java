package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The return trip is activated and valid.
 */
public class ReturnTripValidTicketState extends TicketState {

    public ReturnTripValidTicketState(Date begin, Date end) {
        super(7, begin, end);
    }
}
