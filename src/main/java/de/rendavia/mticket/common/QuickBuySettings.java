package de.rendavia.mticket.common;

import android.content.Context;

import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

/**
 * How the quick buy of the product screen behaves ("none", "active_ask", "active_remember"),
 * set in the library's options.
 */
public final class QuickBuySettings {

    private QuickBuySettings() {
    }

    public static String getQuickBuyMode(Context context) {
        return MobileShopPrefs.getString(context, MobileShopPrefKey.QUICKBUY_MODE, "active_ask");
    }
}
