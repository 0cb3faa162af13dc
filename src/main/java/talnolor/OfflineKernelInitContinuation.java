/*
 * Suspension state for KernelInitializationTask.initOfflineKernel. Its fields keep the method's
 * locals between suspension points. invokeSuspend stores the resumed result, sets the top bit of
 * resumeLabel, and calls the owner's method again with this frame.
 */
package talnolor;

import android.app.Activity;

@CoroutineDebugInfo(c = "de.talnolor.app.startup.tasks.KernelInitializationTask", f = "KernelInitializationTask.kt", l = {47, 100, 104}, m = "initOfflineKernel")
public final class OfflineKernelInitContinuation extends CoroutineFrame {
    public KernelInitializationTask task;
    public Activity successCallback;
    public int savedCount;
    public int savedIndex;
    public Object result;
    public int resumeLabel;
    public final KernelInitializationTask owner;

    public OfflineKernelInitContinuation(KernelInitializationTask owner, CoroutineFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.initOfflineKernel(null, this);
    }
}
