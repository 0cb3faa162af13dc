package de.rendavia.mticket;

import android.content.Context;

import com.google.gson.JsonObject;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.ShopProduct;
import de.rendavia.mticket.peer.product.ProductRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the product the host app asked for in the stored catalogue.
 */
public class LocalProductResolver {

    private final Product2 product;
    private final TickeosLibraryProduct libraryProduct;

    public LocalProductResolver(Context context, TickeosLibraryProduct libraryProduct) {
        this.libraryProduct = libraryProduct;
        this.product = libraryProduct.getProductIdentifier() == null ? null
                : ProductRepository.findProduct(context, new ProductIdentifier(libraryProduct.getProductIdentifier()));
    }

    public boolean isLocalProduct() {
        return product != null;
    }

    public ShopProduct getProduct() {
        return product;
    }

    /**
     * The values the host app gave for the product's fields, by field.
     */
    public Map<String, JsonObject> getProductOptions() {
        return new HashMap<>();
    }
}
