/*
 * Receives the metadata of the tickets that have not expired yet, once UnexpiredTicketsLoadTask
 * has read them.
 */
package de.rendavia.mticket.buyticket.dashboard;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;

import java.util.List;

public interface DashboardListener {

    void onUnexpiredTicketsLoaded(List<BaseTicketMeta> tickets);
}
