package de.rendavia.mticket.model.ticket;

/**
 * An image that moves with the device.
 */
public class AcceleratorElement extends ImageElement {
}
