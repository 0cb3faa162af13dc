/*
 * Ties a product's info to its identifier and, through the base class, to a parent category id; a
 * null parent id leaves it out of every category filter.
 */
package de.rendavia.mticket.model.product.list;

import de.rendavia.mticket.model.ProductInfo;
import de.rendavia.mticket.model.product.ProductIdentifier;

/**
 * An entry of a product list that opens a product.
 */
public class ProductListItem extends Product {

    private ProductInfo product;
    private ProductIdentifier productIdentifier;

    public ProductListItem(ProductInfo product, ProductIdentifier productIdentifier, String parentCategoryId) {
        this.product = product;
        this.productIdentifier = productIdentifier;
        setParentCategoryId(parentCategoryId);
    }

    public ProductInfo getProduct() {
        return product;
    }

    public ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }
}
