/*
 * Singleton DisposableHandle whose dispose does nothing and whose string form is
 * NonDisposableHandle.
 */
package talnolor;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle2 implements DisposableHandle {
    public static final NonDisposableHandle2 INSTANCE;

    static {
        INSTANCE = new NonDisposableHandle2();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
