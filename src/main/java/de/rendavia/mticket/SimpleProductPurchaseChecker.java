package de.rendavia.mticket;

import android.content.Context;

/**
 * Whether a product the host app asks for by identifier can be bought.
 */
public class SimpleProductPurchaseChecker extends ProductPurchaseChecker {

    public SimpleProductPurchaseChecker(Context context, String identifier) {
        super(context, identifier);
    }
}
