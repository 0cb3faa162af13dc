package de.rendavia.mticket.model.ticketlist;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * What the sync tells the backend: the tickets the device has.
 */
public class TicketSyncPayload {

    private List<String> purchaseIds = new ArrayList<>();

    public TicketSyncPayload(List<BaseTicketMeta> localTickets) {
        for (BaseTicketMeta ticket : localTickets) {
            purchaseIds.add(ticket.getPurchaseId());
        }
    }

    public List<String> getPurchaseIds() {
        return purchaseIds;
    }
}
