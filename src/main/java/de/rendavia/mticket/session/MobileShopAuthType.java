package de.rendavia.mticket.session;

/**
 * How the user is known to the backend.
 */
public enum MobileShopAuthType {
    NONE,
    ANONYMOUS,
    USER_PASSWORD,
    AUTHORIZATION,
    TCONNECT
}
