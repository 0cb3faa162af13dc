/*
 * Holds semaphore tuning values read through SystemPropertyReader, with defaults of 100 spin
 * cycles and segment size 16, plus four distinct named marker state objects.
 */
package talnolor;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = SystemPropertyReader.readInt$default("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    public static final SemaphoreState PERMIT = new SemaphoreState("PERMIT");
    public static final SemaphoreState TAKEN = new SemaphoreState("TAKEN");
    public static final SemaphoreState BROKEN = new SemaphoreState("BROKEN");
    public static final SemaphoreState CANCELLED = new SemaphoreState("CANCELLED");
    public static final int SEGMENT_SIZE = SystemPropertyReader.readInt$default("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
