package de.talnolor.hci.model;

/**
 * Base of the result bodies of an HCI service result (HCIServiceResult_*); a result frame holds
 * one of them with its service method and error.
 */
public class HCIServiceResult {
}
