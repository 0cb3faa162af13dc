package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.content.Context;

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;

/**
 * The host app's ticketing as the SDK's screens and push handlers call it: each call goes to the
 * ticketing bridge the host set (Trm.setTicketingBridge). Without a bridge no user is logged in and
 * nothing is shown.
 */
public final class TrmTicketing {

    private TrmTicketing() {
    }

    private static TrmTicketingBridge bridge(Context context) {
        return Utils.getInstance().init(context).getTicketing();
    }

    public static boolean isUserLoggedIn(Context context) {
        TrmTicketingBridge bridge = bridge(context);
        return bridge != null && bridge.isUserLoggedIn();
    }

    public static String getCurrentUser(Context context) {
        TrmTicketingBridge bridge = bridge(context);
        return bridge != null ? bridge.getCurrentUser() : null;
    }

    public static void addLoginEventListener(TrmTicketingBridge.LoginEventListener listener) {
        TrmTicketingBridge bridge = Utils.getInstance().getTicketing();
        if (bridge != null) {
            bridge.addLoginEventListener(listener);
        }
    }

    /** Shows the product once the bridge has confirmed it can be bought (see CoroutineUtils). */
    public static void isPurchaseableProduct(Activity activity, String productId) {
        CoroutineUtilsKt.isPurchaseableProductAsync(activity, productId);
    }

    public static void showProduct(Activity activity, String productId) {
        TrmTicketingBridge bridge = bridge(activity);
        if (bridge != null) {
            bridge.showProduct(activity, productId);
        }
    }

    public static void showTicket(Activity activity, String ticketId) {
        TrmTicketingBridge bridge = bridge(activity);
        if (bridge != null) {
            bridge.showTicket(activity, ticketId);
        }
    }

    public static void showScreen(Activity activity, int screen) {
        TrmTicketingBridge bridge = bridge(activity);
        if (bridge != null) {
            bridge.showScreen(activity, screen);
        }
    }
}
