package de.rendavia.mticket.model.receipt;

/**
 * What receipt the customer asks for: of which purchases, sent by e-mail or downloaded.
 */
public class ReceiptRequestBody {

    private PurchaseReference[] purchases;
    private String email;
    private String delivery;

    /**
     * A receipt to download.
     */
    public ReceiptRequestBody() {
        this.delivery = "download";
    }

    /**
     * A receipt sent to the e-mail address.
     */
    public ReceiptRequestBody(String email) {
        this.email = email;
        this.delivery = "email";
    }

    public PurchaseReference[] getPurchases() {
        return purchases;
    }

    public void setPurchases(PurchaseReference[] purchases) {
        this.purchases = purchases;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }
}
