package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The ticket is bought but its validity begins later.
 */
public class FutureTicketState extends TicketState {

    public FutureTicketState(Date purchaseDate, Date validityBegin) {
        super(4, purchaseDate, validityBegin);
    }
}
