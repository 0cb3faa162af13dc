/*
 * Declares an empty final class that has no fields or methods.
 */
package talnolor;

public final class EmptyHolder13 {
}
