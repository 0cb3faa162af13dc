/*
 * Declares a final class with no members at all.
 */
package talnolor;

public final class Placeholder11 {
}
