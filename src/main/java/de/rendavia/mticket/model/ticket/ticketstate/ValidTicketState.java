package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The ticket is on the device and valid; it waits for its template.
 */
public class ValidTicketState extends TicketState {

    public ValidTicketState(Date date) {
        super(1, date, null);
    }
}
