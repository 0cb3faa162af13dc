package de.rendavia.mticket.fragment.ticketlist;

/**
 * A screen that lists tickets and can be returned to instead of opening a new ticket list.
 */
public interface TicketListHostFragment {
}
