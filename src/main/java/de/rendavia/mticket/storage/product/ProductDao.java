package de.rendavia.mticket.storage.product;

import android.content.Context;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.peer.product.ProductRepository;

/**
 * Looks up stored products for the screens: by identifier, as the info a list shows, or as the
 * product a reference opens.
 */
public class ProductDao extends ProductRepository {

    public ProductDao(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    public BaseProduct findProduct(ProductIdentifier identifier) {
        return find(identifier);
    }

    public ProductInfo findById(String identifier) {
        Product2 product = find(new ProductIdentifier(identifier));
        return product == null ? null : new ProductInfo(product);
    }
}
