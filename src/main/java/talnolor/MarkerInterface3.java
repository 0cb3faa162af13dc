/*
 * Empty interface declaring no members.
 */
package talnolor;

public interface MarkerInterface3 {
}
