/*
 * Receives the outcome of an access token request: the token, or an error code.
 */
package de.rendavia.mticket;

public interface TickeosLibraryAccessTokenCallback {

    void onAccessTokenAvailable(String token);

    void onAccessTokenRequestFailed(int errorCode);
}
