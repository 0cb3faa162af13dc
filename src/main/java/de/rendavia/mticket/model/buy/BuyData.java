package de.rendavia.mticket.model.buy;

import de.rendavia.mticket.model.cart.CartItem;

import java.util.List;

/**
 * The values of the summary screen, sent as a purchase or to update the cart.
 */
public class BuyData extends BuyRequest {

    private List<CartItem> cartItems;

    /**
     * The items the summary changed; without such, those of the cart.
     */
    @Override
    public List<CartItem> getCartItems() {
        return cartItems != null ? cartItems : super.getCartItems();
    }

    /**
     * The fields of the summary change items of the cart.
     */
    public boolean needsUpdate() {
        return cartItems != null && !cartItems.isEmpty();
    }
}
