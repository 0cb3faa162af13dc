/*
 * Told when the product sync ends, successfully or with an error code.
 */
package de.rendavia.mticket;

public interface TickeosLibraryProductSyncEventListener {

    void onProductSyncFinished();

    void onProductSyncFailed(int errorCode);
}
