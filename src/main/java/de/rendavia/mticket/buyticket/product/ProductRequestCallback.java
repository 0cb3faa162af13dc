package de.rendavia.mticket.buyticket.product;

/**
 * Told when loading a product from the backend failed.
 */
public interface ProductRequestCallback {

    void onRequestFailed();
}
