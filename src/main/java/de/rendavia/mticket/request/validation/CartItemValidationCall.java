/*
 * Checks one cart item with the backend: the item is sent as the body, wrapped under the key
 * "item", to the current backend's cart price URL as given by CartPriceCall.withMode with 0, and
 * the answer is read as a ProductValidationResponse.
 */
package de.rendavia.mticket.request.validation;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.validation.ProductValidationResponse;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.request.cart.CartPriceCall;

import java.net.URL;
import java.util.Collections;

/**
 * Checks one item of the cart with the backend before it is bought.
 */
public class CartItemValidationCall extends RequestTask<ProductValidationResponse> {

    private final CartItem item;

    public CartItemValidationCall(Context context, CartItem item) {
        super(context, ProductValidationResponse.class);
        this.item = item;
    }

    @Override
    public URL getUrl() {
        return CartPriceCall.withMode(BackendManager.getCurrentBackend().getCartPriceUrl(), 0);
    }

    @Override
    public Object getBody() {
        // A one-entry map, so the body is an object holding the item under "item" rather than the
        // bare item.
        return Collections.singletonMap("item", item);
    }
}
