/*
 * Empty base class with one stateless default subclass.
 */
package talnolor;

public class TypeMarker {
    public static final class DefaultTypeMarker extends TypeMarker {
    }
}
