/*
 * Reports whether a purchase went through and from when its tickets are valid; both values are
 * only read.
 */
package de.rendavia.mticket.model.buy;

import java.util.Date;

/**
 * The outcome of a purchase.
 */
public class PurchaseResult {

    private boolean successful;
    private Date validityBegin;

    public boolean isSuccessful() {
        return successful;
    }

    public Date getValidityBegin() {
        return validityBegin;
    }
}
