package de.rendavia.mticket.model.ticket;

/**
 * An element of the header of a ticket template.
 */
public class TicketElement {

    private String type;

    public String getType() {
        return type;
    }
}
