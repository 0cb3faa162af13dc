package de.rendavia.mticket.buyticket.product;

/**
 * Registered with TickeosLibrary to hear about products of other shops.
 */
public interface ExternalProductReceiver {
}
