package de.rendavia.mticket.model.product.list;

import de.rendavia.mticket.buyticket.productlist.ProductSelectionListener;

import java.util.List;

/**
 * The dashboard: receives the products (ProductLoadTask) and the products bought with credit
 * (ProductCatalogTask).
 */
public interface CreditLoadListener extends ProductSelectionListener {

    void onProductListLoaded(List<Product> products);

    void showCreditProducts(List<Product> products);
}
