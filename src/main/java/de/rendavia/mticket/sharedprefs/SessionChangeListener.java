/*
 * Told whenever SessionManager announces a login or logout.
 */
package de.rendavia.mticket.sharedprefs;

public interface SessionChangeListener {

    void onSessionChanged(boolean loggedIn);
}
