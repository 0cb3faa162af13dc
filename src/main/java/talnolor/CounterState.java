/*
 * Pairs one event source with a mutable count that starts at zero.
 */
package talnolor;

public final class CounterState {
    public final EventSource source;
    public long count = 0;

    public CounterState(EventSource eventSource) {
        this.source = eventSource;
    }
}
