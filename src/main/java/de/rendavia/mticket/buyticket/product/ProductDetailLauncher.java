/*
 * Records the tap on a product list row with the Tracker, then shows a ProductFragment for that
 * row's product through the activity's fragment manager.
 */
package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.model.product.list.ProductListItem;
import de.rendavia.mticket.tracking.Tracker;

/**
 * Opens the product screen for a row of a product list.
 */
public final class ProductDetailLauncher {

    private ProductDetailLauncher() {
    }

    public static void launch(ProductListItem item, TickeosActivity activity, String trackingName) {
        Tracker.getInstance().trackListItemEvent(trackingName, item.getProductIdentifier().getIdentifier());
        // The second argument is null, so the screen gets only the product identifier.
        ProductFragment fragment = new ProductFragment(item.getProductIdentifier(), null);
        activity.getEosFragmentManager().showFragment(fragment, "ProductFragment");
    }

    public static void open(ProductListItem item, TickeosActivity activity, String trackingName) {
        // Same as launch.
        launch(item, activity, trackingName);
    }
}
