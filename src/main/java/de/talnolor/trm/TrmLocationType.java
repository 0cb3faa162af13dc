package de.talnolor.trm;

/**
 * Which location of a screen a TRM banner or popup refers to.
 */
public enum TrmLocationType {
    NONE,
    DEPARTURE,
    DESTINATION,
    HOME
}
