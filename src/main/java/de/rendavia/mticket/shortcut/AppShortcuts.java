/*
 * Holds two static flags, set by the host, telling which shortcuts are active.
 */
package de.rendavia.mticket.shortcut;

/**
 * Which app shortcuts of the library (product list, my tickets) are offered.
 */
public final class AppShortcuts {

    /**
     * Static and not persisted: both flags start false in each new process until set again.
     */
    private static boolean productListShortcutActive;
    private static boolean myTicketShortcutActive;

    private AppShortcuts() {
    }

    public static void setProductListShortcutActive(boolean active) {
        productListShortcutActive = active;
    }

    public static void setMyTicketShortcutActive(boolean active) {
        myTicketShortcutActive = active;
    }

    public static boolean isProductListShortcutActive() {
        return productListShortcutActive;
    }

    public static boolean isMyTicketShortcutActive() {
        return myTicketShortcutActive;
    }
}
