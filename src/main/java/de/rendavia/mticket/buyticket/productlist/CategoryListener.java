package de.rendavia.mticket.buyticket.productlist;

import de.rendavia.mticket.model.product.list.ProductListItem;
import de.rendavia.mticket.model.product.list.category.ProductCategory;

/**
 * Receives the taps on the rows of a product list: a category to open, or a product.
 */
public interface CategoryListener {

    void onCategoryChosen(ProductCategory category, boolean returnToRoot);

    void onProductSelected(ProductListItem product);
}
