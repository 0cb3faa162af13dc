package de.talnolor.hci.model;

/**
 * Base of the request bodies of an HCI service request (HCIServiceRequest_*); a request frame
 * holds one of them with its service method.
 */
public class HCIServiceRequest {
}
