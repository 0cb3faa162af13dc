/*
 * Looks up a product by identifier in the stored catalogue. It reports the product as buyable only
 * when it exists, is not disabled and the current time lies inside its sale window.
 */
package de.rendavia.mticket;

import android.content.Context;

import de.rendavia.mticket.common.TimeProvider;
import de.rendavia.mticket.model.product.Product2;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.peer.product.ProductRepository;

/**
 * Whether a product the host app asks for can be bought: it is in the stored catalogue and on
 * sale now.
 */
public class ProductPurchaseChecker {

    private final Context context;
    private final String identifier;

    public ProductPurchaseChecker(Context context, TickeosLibraryProduct product) {
        this.context = context;
        this.identifier = product.getProductIdentifier();
    }

    protected ProductPurchaseChecker(Context context, String identifier) {
        this.context = context;
        this.identifier = identifier;
    }

    public boolean isPurchaseable() {
        // Without an identifier there is nothing to look up, so the answer is false before the
        // repository is touched.
        if (identifier == null) {
            return false;
        }
        Product2 product = ProductRepository.findProduct(context, new ProductIdentifier(identifier));
        if (product == null || product.isDisabled()) {
            return false;
        }
        long now = TimeProvider.now();
        // A bound of zero or below counts as open, and set bounds are inclusive. Example: with
        // from 0 and to 1000, now 500 gives true and now 1001 gives false.
        return (product.getSaleDateFrom() <= 0 || now >= product.getSaleDateFrom())
                && (product.getSaleDateTo() <= 0 || now <= product.getSaleDateTo());
    }
}
