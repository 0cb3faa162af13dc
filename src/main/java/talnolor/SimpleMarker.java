/*
 * Empty interface with no members; the abstract modifier adds nothing, because interfaces are
 * abstract anyway.
 */
package talnolor;

abstract public interface SimpleMarker {
}
