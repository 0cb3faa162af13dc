package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

/**
 * Tells the resolver's callback that no position was found (a null location under its request
 * code), unless the resolver was cancelled; the error message itself follows in its own runnable.
 */
public final class ErrorDialogRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public ErrorDialogRunnable(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        if (currentPositionResolver.cancelled) {
            return;
        }
        currentPositionResolver.callback.onResult(currentPositionResolver.requestCode, null);
    }
}
