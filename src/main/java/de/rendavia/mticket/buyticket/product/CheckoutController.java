package de.rendavia.mticket.buyticket.product;

import de.rendavia.mticket.view.container.QuickCheckOutContainer;

/**
 * The product screen of a quick checkout: told which checkout button was used.
 */
public interface CheckoutController extends QuickCheckOutContainer.Listener {

    void onButtonClicked(QuickCheckOutContainer.ButtonType type);
}
