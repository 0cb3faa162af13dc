/*
 * Builds the header view shown above a ticket, through one shared factory instance.
 */
package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.view.View;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.TicketDetails;

/**
 * Makes the header of a ticket for its template.
 */
public class TicketHeaderFactory {

    public static final TicketHeaderFactory factory = new TicketHeaderFactory();

    public View create(Context context, BaseTicketMeta ticketMeta, TicketDetails ticket) {
        // Every ticket gets this same header view, whatever its template; the metadata and details
        // are bound before the view is returned.
        TicketHeaderView header = new TicketHeaderViewVDV(context);
        header.bindTicket(ticketMeta, ticket);
        return header;
    }
}
