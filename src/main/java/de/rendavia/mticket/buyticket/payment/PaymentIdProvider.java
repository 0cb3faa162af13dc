package de.rendavia.mticket.buyticket.payment;

import de.rendavia.mticket.model.payment.PaymentMethod;

/**
 * Remembers the way to pay of the last purchase, for the quick buy.
 */
public class PaymentIdProvider {

    private final LocalPaymentStore store;

    public PaymentIdProvider(LocalPaymentStore store) {
        this.store = store;
    }

    public void store(PaymentMethod payment) {
        store.setLastPaymentId(payment.getId());
    }

    public String getLastPaymentId() {
        return store.getLastPaymentId();
    }

    public String getPaymentId() {
        return store.getLastPaymentId();
    }
}
