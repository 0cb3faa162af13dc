/*
 * Resolves a string to a value. The type parameter is not used by the method.
 */
package talnolor;

public interface ValueLookup<T> {

    Object resolve(String str);
}
