/*
 * Lifecycle listener that holds one Disposable in job. onDestroy runs block with
 * RememberHelper.defaultHolder and stores the result in job. onStop disposes the stored job and
 * clears it.
 */
package talnolor;

public final class LifecycleSubscription implements LifecycleListener {
    public Disposable job;
    public final Function1<ChildScope, Disposable> block;

    @SuppressWarnings("unchecked")
    public LifecycleSubscription(Function1<? super ChildScope, ? extends Disposable> block) {
        this.block = (Function1<ChildScope, Disposable>) block;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        Disposable disposable = this.job;
        if (disposable != null) {
            disposable.dispose();
        }
        // Clearing job means a second onStop finds null and disposes nothing.
        this.job = null;
    }

    @Override
    public final void onDestroy() {
        this.job = this.block.invoke(RememberHelper.defaultHolder);
    }
}
