/*
 * Receives the metadata of one ticket once TicketMetaLoadTask has read it.
 */
package de.rendavia.mticket.buyticket.dashboard;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;

public interface TicketMetaListener {

    void onTicketMetaLoaded(BaseTicketMeta meta);
}
