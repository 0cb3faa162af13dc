package de.rendavia.mticket;

/**
 * Told when a purchase ends; listeners that need no details override the short form.
 */
public interface TickeosLibraryPurchaseEventListener {

    void onPurchaseInterrupted();

    default void onPurchaseFinished(boolean ticketPurchased, boolean hasTicketBeenLoaded) {
        onPurchaseFinished();
    }

    default void onPurchaseFinished() {
    }
}
