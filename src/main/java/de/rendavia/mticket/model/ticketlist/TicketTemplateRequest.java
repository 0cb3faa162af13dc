package de.rendavia.mticket.model.ticketlist;

import de.rendavia.mticket.model.ticket.TicketIdentifier;

/**
 * Which ticket to download: by purchase id, or (aztec tickets) by its full identifier; with or
 * without its template.
 */
public class TicketTemplateRequest {

    private String purchaseId;
    private TicketIdentifier ticketIdentifier;
    private boolean loadTemplate;

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setTicketIdentifier(TicketIdentifier ticketIdentifier) {
        this.ticketIdentifier = ticketIdentifier;
        this.purchaseId = ticketIdentifier.getPurchaseId();
    }

    public void setLoadTemplate(boolean loadTemplate) {
        this.loadTemplate = loadTemplate;
    }
}
