/*
 * Declares an abstract class with no fields, methods or constructors of its own.
 */
package talnolor;

public abstract class AbstractPlaceholder {
}
