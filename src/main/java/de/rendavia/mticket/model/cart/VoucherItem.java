package de.rendavia.mticket.model.cart;

import java.util.List;

/**
 * A voucher in the cart and the products it can be redeemed for.
 */
public class VoucherItem {

    private String code;
    private List<ProductItem> products;

    public VoucherItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public List<ProductItem> getProducts() {
        return products;
    }
}
