package de.rendavia.mticket.model.payment.app;

/**
 * An app the payment continues in, by its type ("mobile_pay", "google_pay").
 */
public class PaymentAppData {

    private String type;

    public String getType() {
        return type;
    }
}
