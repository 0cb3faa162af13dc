package de.rendavia.mticket.peer.storage;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Told whether the customer storage took the item(s).
 */
public interface SaveStorageCallback<T> {

    void onSaved();

    void onRejected(T item, HttpResponseStatus status, String message);
}
