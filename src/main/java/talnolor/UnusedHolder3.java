/*
 * A final class with no fields, methods or declared constructors.
 */
package talnolor;

public final class UnusedHolder3 {
}
