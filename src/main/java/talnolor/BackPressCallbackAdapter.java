/*
 * Passes a back event result to the owner, which must be a BackDispatcher or the casts fail:
 * handled events go to onHandledBack, all others to dispatchOnBackPressed.
 */
package talnolor;

public final class BackPressCallbackAdapter implements ResultCallback5 {
    public final Object owner;

    public BackPressCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BackEvent backEvent) {
        if (backEvent.isHandled()) {
            BackDispatcher.onHandledBack((BackDispatcher) this.owner);
        } else {
            ((BackDispatcher) this.owner).dispatchOnBackPressed();
        }
    }
}
