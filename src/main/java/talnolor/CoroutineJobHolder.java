/*
 * Ties one launched coroutine to lifecycle callbacks through job, its only mutable field. The
 * field holds the job started by the latest onDestroy until onStart or onStop cancels and clears
 * it. A repeated onDestroy cancels the old job first, so at most one job is referenced.
 */
package talnolor;

/**
 * Runs the block in a job of its own; onDestroy cancels a job still running and starts a new one,
 * onStart and onStop cancel the job.
 */
public final class CoroutineJobHolder implements LifecycleListener {

    public final Function2<CoroutineScope, Continuation<? super Unit>, Object> block;
    public final ItemSource scope;
    public StandaloneJob job;

    public CoroutineJobHolder(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (Function2) block;
        this.scope = ScopeUtilsKt.wrapScope(context);
    }

    @Override
    public final void onStart() {
        AwaitProcessor job = this.job;
        if (job != null) {
            job.cancelWith(new ScopeLeftCompositionException());
        }
        this.job = null;
    }

    @Override
    public final void onStop() {
        AwaitProcessor job = this.job;
        if (job != null) {
            job.cancelWith(new ScopeLeftCompositionException());
        }
        this.job = null;
    }

    @Override
    public final void onDestroy() {
        AwaitProcessor job = this.job;
        if (job != null) {
            job.cancel(CancellationExceptions.create("Old job was still running!", null));
        }
        Function2 block = this.block;
        // Launches the block in the scope built from the constructor's context, and keeps the job
        // so that later callbacks can cancel it.
        this.job = BuildersKt__Builders_commonKt.launch(this.scope, null, null, block, 3);
    }
}
