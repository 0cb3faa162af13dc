package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The ticket is not on any device yet.
 */
public class NoDeviceTicketState extends TicketState {

    public NoDeviceTicketState(Date date) {
        super(11, date, null);
    }
}
