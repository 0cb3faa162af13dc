/*
 * Checked exception for a ticket that cannot be found; its message names the identifier.
 */
package de.rendavia.mticket.exception;

public class TicketNotFoundException extends Exception {

    public TicketNotFoundException(String ticketIdentifier) {
        super("ticket not found: " + ticketIdentifier);
    }
}
