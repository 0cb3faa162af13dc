/*
 * Pairs a purchase id with a customer code, both set once in the constructor, as one entry of a
 * receipt request's purchases.
 */
package de.rendavia.mticket.model.receipt;

public class PurchaseReference {

    private String purchaseId;
    private String customerCode;

    public PurchaseReference(String purchaseId, String customerCode) {
        this.purchaseId = purchaseId;
        this.customerCode = customerCode;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getCustomerCode() {
        return customerCode;
    }
}
