/*
 * Immutable record of a completed payment: the constructor sets all four final fields once and the
 * getters only read them. Being Serializable, a whole instance can be written out and restored,
 * for example when handed between Android components.
 */
package dk.galbeto.sdk.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * SuccessResult contains the details after a successful payment
 */
public class SuccessResult implements Serializable {

    public final String signature;
    public final String orderId;
    public final String transactionId;
    /**
     * BigDecimal keeps the withdrawn amount as an exact decimal, with no binary rounding.
     */
    public final BigDecimal amountWithdrawnFromCard;

    /**
     * No argument is checked, so any value, null included, is stored as given.
     */
    public SuccessResult(String signature, String orderId, String transactionId, BigDecimal amountWithdrawnFromCard) {
        this.signature = signature;
        this.orderId = orderId;
        this.transactionId = transactionId;
        this.amountWithdrawnFromCard = amountWithdrawnFromCard;
    }

    public BigDecimal getAmountWithdrawnFromCard() {
        return amountWithdrawnFromCard;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
