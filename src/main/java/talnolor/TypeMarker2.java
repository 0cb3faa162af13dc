/*
 * Empty generic class whose type parameter carries a type with no stored state.
 */
package talnolor;

public final class TypeMarker2<T> {
}
