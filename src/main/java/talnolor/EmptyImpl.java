/*
 * Marker Outcome with no fields or methods of its own.
 */
package talnolor;

public final class EmptyImpl implements Outcome {
}
