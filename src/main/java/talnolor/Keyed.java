/*
 * Contract for objects that expose a string key.
 */
package talnolor;

public interface Keyed {
    String getKey();
}
