/*
 * Implements a window strategy that holds at most one anchor position. tryAllocate records the
 * window's start offset, and release returns the window's continuations for that anchor and clears
 * the state for the next allocation.
 */
package talnolor;

public final class SequenceWindowStrategy extends WindowStrategy<SequenceWindow<?>> {
    public PendingContinuation source;
    /**
     * -1 means nothing is allocated; any value of 0 or more is the held position.
     */
    public long anchorPosition = -1L;

    @Override
    public final Continuation[] release(SequenceWindow<?> window) {
        long position = this.anchorPosition;
        this.anchorPosition = -1L;
        this.source = null;
        // The position is saved before the reset, so the continuations for the released anchor are
        // returned.
        return window.getContinuations(position);
    }

    @Override
    public final boolean tryAllocate(SequenceWindow<?> pagingSource) {
        // Allocation succeeds once until release; a second call while anchored returns false and
        // changes nothing.
        boolean notInitialized = this.anchorPosition < 0L;
        if (notInitialized) {
            long position = pagingSource.startOffset;
            // This lowers the window's minimum offset when the start is below it; for example,
            // start 5 with min 8 sets min to 5.
            if (position < pagingSource.minOffset) {
                pagingSource.minOffset = position;
            }
            this.anchorPosition = position;
        }
        return notInitialized;
    }
}
