package de.rendavia.mticket.model.ticket.action;

import de.rendavia.mticket.model.cartprice.CartProduct;

/**
 * What can be done next with a ticket: buy it again, keep it as favourite, or it is a top seller.
 */
public class TicketAction {

    private String type;
    private CartProduct cartProduct;

    public String getType() {
        return type;
    }

    public CartProduct getCartProduct() {
        return cartProduct;
    }

    public boolean isFavorite() {
        return "favorite".equals(type);
    }

    public boolean isRebuy() {
        return "rebuy".equals(type);
    }

    public boolean isTopSeller() {
        return "top_seller".equals(type);
    }
}
