package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The ticket was bought just now; the warning lasts until its end.
 */
public class WarnTicketState extends TicketState {

    public WarnTicketState(Date purchaseDate, Date warnEnd) {
        super(3, purchaseDate, warnEnd);
    }
}
