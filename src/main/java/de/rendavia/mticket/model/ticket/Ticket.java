/*
 * Pairs a product identifier with a purchase id, both set once in the constructor and read through
 * getters only.
 */
package de.rendavia.mticket.model.ticket;

import de.rendavia.mticket.model.product.ProductIdentifier;

/**
 * A ticket the customer has, by its product.
 */
public class Ticket {

    private ProductIdentifier productIdentifier;
    private String purchaseId;

    /**
     * Neither argument is checked, so either one may be null.
     */
    public Ticket(ProductIdentifier productIdentifier, String purchaseId) {
        this.productIdentifier = productIdentifier;
        this.purchaseId = purchaseId;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public String getPurchaseId() {
        return purchaseId;
    }
}
