/*
 * A callback that receives the ticket inspection currently in progress.
 */
package de.rendavia.mticket.inspection;

public interface TicketInspectionListener {

    void onTicketInspectionInProgress(TicketInspection ticketInspection);
}
