package de.rendavia.mticket;

import android.content.Context;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.ProductPreset;
import de.rendavia.mticket.model.product.ShopProduct;
import de.rendavia.mticket.peer.product.ProductPresetStore;
import de.rendavia.mticket.peer.product.ProductRepository;

/**
 * Finds a product the host app asked for by its identifier in the stored catalogue, with the
 * values the backend presets for it.
 */
public class LocalSimpleProductResolver {

    private final Context context;
    private final String identifier;
    private final Product2 product;

    public LocalSimpleProductResolver(Context context, String identifier) {
        this.context = context;
        this.identifier = identifier;
        this.product = ProductRepository.findProduct(context, new ProductIdentifier(identifier));
    }

    public boolean isLocalProduct() {
        return product != null;
    }

    public ShopProduct getProduct() {
        return product;
    }

    public ProductDefaults getProductDefaults() {
        ProductPreset preset = new ProductPresetStore(DatabaseProvider.getInstance(context)).find(identifier);
        return new ProductDefaults(preset == null ? null : preset.getCartProduct());
    }

    /**
     * The preset cart item of the product (null when the backend presets none).
     */
    public static final class ProductDefaults {

        private final CartProduct cartItem;

        ProductDefaults(CartProduct cartItem) {
            this.cartItem = cartItem;
        }

        public CartProduct getCartItem() {
            return cartItem;
        }
    }
}
