/*
 * Keeps one cart for the whole app and stores it as JSON in private preferences. The first
 * getInstance call loads the stored cart, or makes a new one when nothing is stored or the stored
 * text cannot be parsed. Changes made to the returned cart reach storage only when save is called,
 * and clear resets both the cart and the storage.
 */
package de.rendavia.mticket.fragment.context;

import android.content.Context;
import android.content.SharedPreferences;

import de.rendavia.mticket.common.GsonProvider;

/**
 * The shop's cart, one per app, kept in the preferences between starts.
 */
public final class CartContextManager implements CartContextProvider {

    private static final String PREFS = "tickeos_cart_context";
    private static final String KEY = "cart_context";
    private static CartContextManager instance;

    private final SharedPreferences prefs;
    private CartContext cartContext;

    private CartContextManager(Context context) {
        // Holds the application context rather than the caller's, since the static instance
        // outlives any screen.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY, null);
        if (json != null) {
            try {
                cartContext = GsonProvider.getGson().fromJson(json, CartContext.class);
            } catch (RuntimeException e) {
                cartContext = null;
            }
        }
        if (cartContext == null) {
            cartContext = new CartContext();
        }
    }

    /**
     * The context of the first call builds the instance; later calls get the same object back.
     */
    public static synchronized CartContextManager getInstance(Context context) {
        if (instance == null) {
            instance = new CartContextManager(context);
        }
        return instance;
    }

    @Override
    public CartContext getCartContext() {
        return cartContext;
    }

    @Override
    public CartContext getCart() {
        return cartContext;
    }

    @Override
    public boolean isRegularPurchase() {
        return true;
    }

    @Override
    public boolean isGlobal() {
        return true;
    }

    public void save() {
        prefs.edit().putString(KEY, GsonProvider.getGson().toJson(cartContext)).apply();
    }

    public void clear() {
        // The cart is replaced by a new object, so callers still holding the old one keep working
        // on a cart that is no longer the shop's.
        cartContext = new CartContext();
        prefs.edit().remove(KEY).apply();
    }
}
