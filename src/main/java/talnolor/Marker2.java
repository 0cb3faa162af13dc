/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package talnolor;

public interface Marker2 {
}
