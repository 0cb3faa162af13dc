/*
 * Coroutine job completion handler that disposes a stored handle once the job it is attached to
 * finishes.
 */
package talnolor;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobNode;

public final class DisposeOnCompletion extends JobNode {
    public final DisposableHandle disposable;

    public DisposeOnCompletion(DisposableHandle handle) {
        this.disposable = handle;
    }

    @Override // talnolor.JobNode
    public final boolean getOnCancelling() {
        // Returning false means the handler runs on final completion, not as soon as the job
        // starts cancelling.
        return false;
    }

    @Override // talnolor.JobNode
    public final void invoke(Throwable th) {
        // Disposes on any completion. The Throwable is ignored, so normal, failed and cancelled
        // ends are all treated the same.
        this.disposable.dispose();
    }
}
