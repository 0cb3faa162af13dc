package de.rendavia.mticket.buyticket.productlist;

import de.rendavia.mticket.model.product.list.Product;

import java.util.List;

/**
 * The product list screen: receives the products ProductLoadTask read.
 */
public interface ProductListView extends ProductSelectionListener {

    void onProductsLoaded(List<Product> products);
}
