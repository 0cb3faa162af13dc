package de.rendavia.mticket;

import de.rendavia.mticket.model.logo.LogoInfo;

import java.io.File;

/**
 * A screen of the payment: told when the ways to pay should be shown again and when a logo of one
 * arrived.
 */
public interface BuyEventListener {

    default void refreshPayments() {
    }

    default void onLogoLoaded(LogoInfo logoInfo, File file) {
    }
}
