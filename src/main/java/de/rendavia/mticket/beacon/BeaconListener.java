/*
 * Told how a ticket inspection goes: its progress as a status, then its end.
 */
package de.rendavia.mticket.beacon;

public interface BeaconListener {

    void onTicketInspectionInProgress(InspectionStatus inspectionStatus);

    void onTicketInspectionFinished();
}
