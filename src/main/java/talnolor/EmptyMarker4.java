/*
 * An interface with no members, so implementing it adds only a type tag.
 */
package talnolor;

public interface EmptyMarker4 {}
