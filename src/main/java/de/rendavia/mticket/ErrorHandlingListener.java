package de.rendavia.mticket;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * The screen of a purchase whose failed buy request an error helper handles.
 */
public interface ErrorHandlingListener {

    void onStartingErrorHandling();

    void onUnhandledError(HttpResponseStatus status);
}
