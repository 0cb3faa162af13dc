/*
 * Told when the user logs in to or out of the library.
 */
package de.rendavia.mticket;

public interface TickeosLibraryLoginEventListener {

    void onUserLoggedIn();

    void onUserLoggedOut();
}
