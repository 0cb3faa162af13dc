package de.rendavia.mticket.model.cart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart as the backend priced it: its vouchers, currency and total.
 */
public class CartContent {

    private List<VoucherItem> voucherItems = new ArrayList<>();
    private String currency;
    private BigDecimal totalPrice;

    public List<VoucherItem> getVoucherItems() {
        return voucherItems;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }
}
