package de.rendavia.mticket.fragment.context;

/**
 * Holds the cart a purchase screen works on: the shop's cart (global) or the cart of a quick buy.
 */
public interface CartContextProvider {

    CartContext getCartContext();

    /**
     * The cart the payment is set on; the same as getCartContext.
     */
    CartContext getCart();

    /**
     * True for the shop's cart, false for a quick buy of one product.
     */
    boolean isRegularPurchase();

    boolean isGlobal();
}
