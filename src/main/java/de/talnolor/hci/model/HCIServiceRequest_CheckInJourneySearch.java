package de.talnolor.hci.model;

/**
 * The body of the HCI service request CheckInJourneySearch; nothing in this generation of the model reads its members.
 */
public class HCIServiceRequest_CheckInJourneySearch extends HCIServiceRequest {
}
