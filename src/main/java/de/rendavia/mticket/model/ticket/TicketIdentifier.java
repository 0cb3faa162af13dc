/*
 * Holds a purchase id, a customer code and two flags. Only the purchase id, customer code and
 * anonymous flag have setters.
 */
package de.rendavia.mticket.model.ticket;

/**
 * Identifies a ticket towards the backend.
 */
public class TicketIdentifier {

    private String purchaseId;
    private String customerCode;
    private boolean anonymous;
    /**
     * No member sets aztecTicket, so it stays false unless code that writes fields directly sets
     * it.
     */
    private boolean aztecTicket;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public boolean isAztecTicket() {
        return aztecTicket;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public String toString() {
        // Prints only purchaseId and anonymous; customerCode and aztecTicket are left out of the
        // text.
        return "TicketIdentifier{purchaseId=" + purchaseId + ", anonymous=" + anonymous + "}";
    }
}
