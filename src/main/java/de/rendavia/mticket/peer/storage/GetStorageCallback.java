package de.rendavia.mticket.peer.storage;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Receives what the customer storage holds, or why it could not be read.
 */
public interface GetStorageCallback<T> {

    void onLoaded(T value);

    void onError(HttpResponseStatus status);

    /**
     * How often reading is tried when the backend cannot be reached.
     */
    default int getAttempts() {
        return 1;
    }
}
