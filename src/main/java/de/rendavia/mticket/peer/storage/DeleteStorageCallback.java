package de.rendavia.mticket.peer.storage;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Told how many items the customer storage removed, or why it could not.
 */
public interface DeleteStorageCallback {

    void onDeleted(int count);

    void onError(HttpResponseStatus status);
}
