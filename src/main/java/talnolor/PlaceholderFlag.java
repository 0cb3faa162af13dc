/*
 * Empty FlagMarker implementation with no fields or behavior of its own.
 */
package talnolor;

public final class PlaceholderFlag implements FlagMarker {
}
