/*
 * Empty interface that declares no methods.
 */
package talnolor;

public interface Marker5 {
}
