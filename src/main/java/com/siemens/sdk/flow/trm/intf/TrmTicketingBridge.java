package com.siemens.sdk.flow.trm.intf;

import android.app.Activity;

import kotlin.coroutines.Continuation;

/**
 * Bridge to the integrated ticketing app.
 */
public interface TrmTicketingBridge {

    /**
     * Screen ids passed to showScreen; they match the Companion values.
     */
    int SCREEN_LOGIN = 0;
    int SCREEN_DASHBOARD = 1;
    int SCREEN_INFO = 2;
    int SCREEN_PERSONAL_DATA = 3;
    int SCREEN_PRODUCT_LIST = 4;
    int SCREEN_TICKET_LIST = 5;

    /* companion object */
    final static Companion INSTANCE = Companion.INSTANCE;

    /**
     * Holds the same screen constants again as static members for callers that read them through
     * INSTANCE.
     */
    static final class Companion {
        static final Companion INSTANCE = new Companion();

        public static final int SCREEN_LOGIN = 0;
        public static final int SCREEN_DASHBOARD = 1;
        public static final int SCREEN_INFO = 2;
        public static final int SCREEN_PERSONAL_DATA = 3;
        public static final int SCREEN_PRODUCT_LIST = 4;
        public static final int SCREEN_TICKET_LIST = 5;

        private Companion() {
        }
    }

    /**
     * Retrieves the current user
     * */
    String getCurrentUser();

    /**
     * Checks whether a user is logged in or not
     * */
    boolean isUserLoggedIn();

    /**
     * Checks whether a product is available for purchase or not
     * @param productId Product identifier
     * */
    Object isPurchaseableProduct(String productId, Continuation<? super Boolean> arg);

    /**
     * Navigates to a product on the integrated app
     * @param activity From which the navigation was triggered
     * @param productId Product identifier
     * */
    void showProduct(Activity activity, String productId);

    /**
     * Navigates to a ticket on the integrated app
     * @param activity From which the navigation was triggered
     * @param ticketId Ticket identifier
     * */
    void showTicket(Activity activity, String ticketId);

    /**
     * Navigates to a specific screen (one of the above defined)
     * @param activity From which the navigation was triggered
     * @param screen Screen to navigate to
     * */
    void showScreen(Activity activity, int screen);

    /**
     * Registers as a listener for login status change
     * */
    void addLoginEventListener(LoginEventListener loginEventListener);

    /**
     * Registers as a listener for purchases
     * */
    void addPurchaseEventListener(PurchaseEventListener purchaseEventListener);

    interface LoginEventListener {
        void onUserLoggedIn();
        void onUserLoggedOut();
    }

    interface PurchaseEventListener {
        void onPurchaseFinished();
        void onPurchaseInterrupted();
    }
}
