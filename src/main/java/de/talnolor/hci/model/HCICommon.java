package de.talnolor.hci.model;

/**
 * The common block of an HCI result, which its other parts refer to by index (locations,
 * products, remarks, icons, operators, messages, polylines...). The app's client reads it as the
 * Kotlin model's HciCommon; nothing in this generation of the model reads its members.
 */
public class HCICommon {
}
