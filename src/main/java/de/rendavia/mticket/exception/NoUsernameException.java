package de.rendavia.mticket.exception;

/**
 * No user name is stored for the session.
 */
public class NoUsernameException extends RuntimeException {
}
