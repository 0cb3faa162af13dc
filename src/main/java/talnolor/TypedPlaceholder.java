/*
 * Declares an empty final generic class with one type parameter and no members.
 */
package talnolor;

public final class TypedPlaceholder<P> {
}
