package talnolor;

/**
 * Receives periodic ticks with a millisecond timestamp, and values separately.
 */
public interface TimedValueListener<T> {
    void onTick(long nowTimestampMs);

    void onValue(T value);
}
