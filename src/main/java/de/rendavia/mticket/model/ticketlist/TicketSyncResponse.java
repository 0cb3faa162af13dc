package de.rendavia.mticket.model.ticketlist;

import de.rendavia.mticket.model.credit.Credit;
import de.rendavia.mticket.model.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the sync: the tickets and credits of the account and the template colours.
 */
public class TicketSyncResponse {

    private List<String> ticketIds = new ArrayList<>();
    private List<Credit> credits = new ArrayList<>();
    private Resource templateColorsResource;

    public List<String> getTicketIds() {
        return ticketIds;
    }

    public List<Credit> getCredits() {
        return credits;
    }

    public Resource getTemplateColorsResource() {
        return templateColorsResource;
    }
}
