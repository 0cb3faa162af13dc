package de.talnolor.positioning;

/**
 * A {@link LocationCallback} under the name the location requester's listener implements; its
 * {@code ErrorType} is the callback's.
 */
public interface PositioningListener extends LocationCallback {
}
