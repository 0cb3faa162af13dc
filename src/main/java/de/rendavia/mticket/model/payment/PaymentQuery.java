package de.rendavia.mticket.model.payment;

/**
 * The query string a payment provider sent back, for the way to pay being added.
 */
public class PaymentQuery {

    private String paymentId;
    private String query;

    public PaymentQuery(String paymentId, String query) {
        this.paymentId = paymentId;
        this.query = query;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getQuery() {
        return query;
    }
}
