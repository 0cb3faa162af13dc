package de.rendavia.mticket.model.product.list;

import de.rendavia.mticket.model.product.list.category.ProductCategory;

/**
 * An entry of a product list that opens a category.
 */
public interface CategoryListener {

    ProductCategory getCategory();
}
