package de.rendavia.mticket.model.cartprice;

import de.rendavia.mticket.model.cart.Cart;

/**
 * The priced cart of a quick checkout.
 */
public class CartPrice {

    private Cart cart;

    public Cart getCart() {
        return cart;
    }
}
