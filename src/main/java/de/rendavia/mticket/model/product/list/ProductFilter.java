/*
 * Static helpers over product-list entries: one keeps the entries whose parent category is a given
 * id, the other tells whether an item for a given identifier is present.
 */
package de.rendavia.mticket.model.product.list;

import de.rendavia.mticket.model.product.ProductIdentifier;

import java.util.ArrayList;
import java.util.List;

public final class ProductFilter {

    private ProductFilter() {
    }

    /**
     * The entries directly in the category.
     */
    public static List<Product> filter(List<Product> products, String categoryId) {
        List<Product> result = new ArrayList<>();
        for (Product product : products) {
            // categoryId is the receiver, so it must not be null; entries with a null parent never
            // match.
            if (categoryId.equals(product.getParentCategoryId())) {
                result.add(product);
            }
        }
        return result;
    }

    public static boolean contains(List<Product> products, ProductIdentifier productId) {
        for (Product product : products) {
            // Compares against what the item's ProductInfo returns from getId, not the item's own
            // productIdentifier; category entries are skipped.
            if (product instanceof ProductListItem && productId.equals(((ProductListItem) product).getProduct().getId())) {
                return true;
            }
        }
        return false;
    }
}
