package de.rendavia.mticket.model.validation;

import de.rendavia.mticket.model.cart.CartItem;

/**
 * The answer of the backend to the check of a cart item: the item as it accepts it.
 */
public class ProductValidationResponse {

    private CartItem cartItem;

    public CartItem getCartItem() {
        return cartItem;
    }
}
