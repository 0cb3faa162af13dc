/*
 * An empty interface; implementing it adds no methods.
 */
package talnolor;

public interface Marker3 {
}
