package de.rendavia.mticket.model.cart;

import de.rendavia.mticket.model.product.ProductData;

/**
 * A product a voucher can be redeemed for.
 */
public class ProductItem {

    private ProductData productData;

    public ProductData getProductData() {
        return productData;
    }
}
