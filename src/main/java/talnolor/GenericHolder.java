/*
 * Concrete subclass of BaseHolder that adds no members of its own.
 */
package talnolor;

public class GenericHolder extends BaseHolder {
}
