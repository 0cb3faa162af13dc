/*
 * Yields a float for a long time value and a ValueContainer.
 */
package talnolor;

public interface TimedValueSource {
    float valueAt(long j, ValueContainer valueContainer);
}
