/*
 * Empty interface; implementers gain only the type.
 */
package talnolor;

public interface Marker6 {
}
