package de.rendavia.mticket.model.buy;

import de.rendavia.mticket.model.cart.CartItem;

import java.util.List;

/**
 * The values of the summary screen, sent as a purchase or to update the cart.
 */
public class BuyData extends BuyRequest {

    private List<CartItem> cartItems;

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    /**
     * The fields of the summary change items of the cart.
     */
    public boolean needsUpdate() {
        return cartItems != null && !cartItems.isEmpty();
    }
}
