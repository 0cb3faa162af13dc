/*
 * Receives the status of a failed call; RequestCallback calls it for failures other than 401.
 */
package de.rendavia.mticket.request;

public interface RequestErrorListener {

    void onError(HttpResponseStatus httpResponseStatus);
}
