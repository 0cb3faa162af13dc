package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The ticket is on another device of the customer.
 */
public class OtherDeviceTicketState extends TicketState {

    public OtherDeviceTicketState(Date date) {
        super(10, date, null);
    }
}
