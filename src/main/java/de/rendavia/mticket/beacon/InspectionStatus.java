package de.rendavia.mticket.beacon;

/**
 * The state of a ticket inspection a beacon announced.
 */
public class InspectionStatus {
}
