package talnolor;

/**
 * A handle that does nothing when disposed and has no parent.
 */
public final class NonDisposableHandle implements DisposableHandle, CoroutineHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    /**
     * Disposing is no-op for this handle.
     */
    @Override
    public final void dispose() {
    }

    /**
     * Never handles the cancellation.
     */
    @Override
    public final boolean cancelWith(Throwable t) {
        return false;
    }

    @Override
    public final Job2 getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
