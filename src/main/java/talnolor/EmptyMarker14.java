/*
 * Final class with no members, carrying no state or behaviour.
 */
package talnolor;

public final class EmptyMarker14 {}
