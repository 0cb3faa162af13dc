package de.rendavia.mticket.services.widget;

import de.rendavia.mticket.model.product.Product2;

import java.util.List;

/**
 * Receives the top sellers of the catalogue.
 */
public interface TopSellerCallback {

    void onTopSellerLoaded(List<Product2> topSeller);
}
