package talnolor;

/**
 * Carries no state. Only its type matters.
 */
public final class EmptyMarker {}
