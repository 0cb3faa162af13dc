/*
 * Delivers a resolved location to the resolver's callback, together with the resolver's request
 * code.
 */
package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

public final class CurrentPositionUpdater implements Runnable {
    public final CurrentPositionResolver resolver;
    public final Location location;

    public CurrentPositionUpdater(CurrentPositionResolver currentPositionResolver, Location location) {
        this.resolver = currentPositionResolver;
        this.location = location;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        // The flag is checked when the task runs rather than when it was posted, so a cancel in
        // between suppresses delivery.
        if (currentPositionResolver.cancelled) {
            return;
        }
        currentPositionResolver.callback.onResult(currentPositionResolver.requestCode, this.location);
    }
}
