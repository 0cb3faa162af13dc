package de.rendavia.mticket.model.ticket.ticketstate;

import java.util.Date;

/**
 * The template of the ticket could not be downloaded.
 */
public class DownloadErrorTicketState extends TicketState {

    public DownloadErrorTicketState(Date date) {
        super(9, date, null);
    }
}
