/*
 * Final class with no fields or methods, so it holds no state and no behavior.
 */
package talnolor;

public final class NoOpHelper {
}
