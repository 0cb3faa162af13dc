package de.rendavia.mticket.model.ticket;

/**
 * The layout of the second kind of ticket templates.
 */
public class TicketLayoutType extends FlaggedTicket {
}
