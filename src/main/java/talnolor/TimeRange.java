/*
 * Holds a start and end time as longs. The constructor takes start first and does not check that
 * start comes before end.
 */
package talnolor;

public final class TimeRange {

    public final long end;
    public final long start;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
