package de.rendavia.mticket.fragment.ticketlist;

/**
 * The tabs of the ticket list: tickets still to come or valid now, and expired ones.
 */
public enum TicketListTabId {
    VALID,
    EXPIRED;

    public int toInt() {
        return ordinal();
    }

    public static TicketListTabId fromInt(int value) {
        for (TicketListTabId id : values()) {
            if (id.ordinal() == value) {
                return id;
            }
        }
        return VALID;
    }
}
