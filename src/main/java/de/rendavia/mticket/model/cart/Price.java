package de.rendavia.mticket.model.cart;

import java.math.BigDecimal;

/**
 * A total of the backend: the amount (absent while it cannot be given) and its currency.
 */
public class Price {

    private BigDecimal amount;
    private String currency;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isAvailable() {
        return amount != null;
    }
}
