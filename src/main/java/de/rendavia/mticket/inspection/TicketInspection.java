package de.rendavia.mticket.inspection;

/**
 * A ticket inspection in progress.
 */
public class TicketInspection {
}
