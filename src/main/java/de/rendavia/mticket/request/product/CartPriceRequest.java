/*
 * Loads the product presets of the current backend as a map from key to CartProduct.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.request.Request;

import java.net.URL;
import java.util.Map;

/**
 * The presets of products (booking parameters ready for a quick purchase), by key.
 */
public class CartPriceRequest extends Request<Map<String, CartProduct>> {

    public CartPriceRequest(Context context) {
        // The TypeToken keeps both the String key type and the CartProduct value type at run time,
        // so the JSON object is read into that map.
        super(context, new TypeToken<Map<String, CartProduct>>() {
        }.getType());
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getProductPresetsUrl();
    }
}
