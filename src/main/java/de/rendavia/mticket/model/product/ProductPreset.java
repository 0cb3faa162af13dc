/*
 * Pairs a key with the cart product preset under it; both stay null until their setters are
 * called.
 */
package de.rendavia.mticket.model.product;

import de.rendavia.mticket.model.cartprice.CartProduct;

/**
 * Values the backend presets for a product, by key.
 */
public class ProductPreset {

    private String key;
    private CartProduct cartProduct;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CartProduct getCartProduct() {
        return cartProduct;
    }

    public void setCartProduct(CartProduct cartProduct) {
        this.cartProduct = cartProduct;
    }
}
