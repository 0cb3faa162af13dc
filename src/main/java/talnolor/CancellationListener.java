/*
 * Bridges an Android CancellationSignal to a task. When the signal fires, it cancels the task's
 * handle with the CANCELLED signal and then completes the handle with that same signal.
 */
package talnolor;

import android.os.CancellationSignal;

public final class CancellationListener implements CancellationSignal.OnCancelListener {
    public final CancellableTask task;

    public CancellationListener(CancellableTask cancellableTask) {
        this.task = cancellableTask;
    }

    @Override
    public final void onCancel() {
        TaskHandle taskHandle;
        TaskHandle taskHandle2;
        CancellableTask cancellableTask = this.task;
        // A null task or a null handle skips both steps. The handle is read again before the
        // second call.
        if (cancellableTask != null && (taskHandle2 = cancellableTask.handle) != null) {
            taskHandle2.cancelWith(TaskSignals.CANCELLED);
        }
        if (cancellableTask == null || (taskHandle = cancellableTask.handle) == null) {
            return;
        }
        taskHandle.completeWith(TaskSignals.CANCELLED);
    }
}
