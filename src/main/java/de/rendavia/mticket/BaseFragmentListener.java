package de.rendavia.mticket;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Receives the errors of a request started for a screen.
 */
public interface BaseFragmentListener {

    void onErrorOccurred(HttpResponseStatus status);
}
