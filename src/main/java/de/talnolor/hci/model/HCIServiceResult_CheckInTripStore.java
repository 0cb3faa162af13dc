package de.talnolor.hci.model;

/**
 * The body of the HCI service result CheckInTripStore; nothing in this generation of the model reads its members.
 */
public class HCIServiceResult_CheckInTripStore extends HCIServiceResult {
}
