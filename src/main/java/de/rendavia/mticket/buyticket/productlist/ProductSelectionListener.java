package de.rendavia.mticket.buyticket.productlist;

/**
 * A screen listing products: told when loading them starts.
 */
public interface ProductSelectionListener {

    void onLoadingStarted();
}
