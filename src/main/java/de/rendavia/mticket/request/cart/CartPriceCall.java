/*
 * Posts a CartPriceRequest to the current backend's cart price URL, with the mode appended as the
 * query parameter authMode. The answer is read into CartPriceResponse. The URL is built again on
 * each getUrl call, so it follows the backend in use at that moment.
 */
package de.rendavia.mticket.request.cart;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.request.RequestTask;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Prices a cart; the mode tells how the user buys (with login, without, just logged in).
 */
public class CartPriceCall extends RequestTask<CartPriceResponse> {

    private final CartPriceRequest request;
    private final int mode;

    public CartPriceCall(Context context, CartPriceRequest request, int mode) {
        super(context, CartPriceResponse.class);
        this.request = request;
        this.mode = mode;
    }

    /**
     * Same as the constructor.
     */
    public static CartPriceCall create(Context context, CartPriceRequest request, int mode) {
        return new CartPriceCall(context, request, mode);
    }

    /**
     * The mode goes with the URL as query parameter authMode.
     */
    public static URL withMode(URL url, int mode) {
        try {
            return new URL(url + (url.getQuery() == null ? "?" : "&") + "authMode=" + mode);
        } catch (MalformedURLException e) {
            // Turns the checked exception into an unchecked one, so getUrl needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public URL getUrl() {
        return withMode(BackendManager.getCurrentBackend().getCartPriceUrl(), mode);
    }

    @Override
    public Object getBody() {
        return request;
    }
}
