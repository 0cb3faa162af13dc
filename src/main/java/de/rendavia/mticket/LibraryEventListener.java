package de.rendavia.mticket;

/**
 * A screen registered with InternalHelper for the events of the library while it is attached.
 */
public interface LibraryEventListener {
}
