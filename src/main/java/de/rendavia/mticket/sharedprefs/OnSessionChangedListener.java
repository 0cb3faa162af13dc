package de.rendavia.mticket.sharedprefs;

/**
 * Told by CredentialPrefs when a user logs in or out.
 */
public interface OnSessionChangedListener {

    void onUserLoggedIn();

    void onUserLoggedOut();
}
