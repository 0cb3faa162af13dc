/*
 * Final generic class with two type parameters and no members.
 */
package talnolor;

public final class TypedMap<K, V> {
}
