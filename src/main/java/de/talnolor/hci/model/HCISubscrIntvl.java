package de.talnolor.hci.model;

/**
 * A part of an HCI request or result; nothing in this generation of the model reads its members.
 */
public class HCISubscrIntvl {
}
