/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package talnolor;

public final class NoOpMarker {}
