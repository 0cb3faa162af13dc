package de.rendavia.mticket.model.product;

/**
 * A consent the customer gives for a purchase.
 */
public class CustomerConsent extends ConsentItem {
}
