/*
 * Declares an empty interface; implementing it adds a type but no methods.
 */
package talnolor;

public interface MarkerInterface4 {
}
