/*
 * Adjusts a shared reference count on a ComposerState: start adds one and release subtracts one,
 * so the two calls must come in pairs.
 */
package talnolor;

public final class RefCountTracker implements SnapshotObserver {
    public final ComposerState counter;

    @Override
    public final void release() {
        counter.refCount = counter.refCount - 1;
    }

    @Override
    public final void start() {
        counter.refCount = counter.refCount + 1;
    }

    public RefCountTracker(ComposerState composerState) {
        this.counter = composerState;
    }
}
