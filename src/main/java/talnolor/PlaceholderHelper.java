/*
 * An empty final class that declares no fields or methods.
 */
package talnolor;

public final class PlaceholderHelper {}
