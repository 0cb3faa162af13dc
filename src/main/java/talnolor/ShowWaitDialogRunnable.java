package talnolor;

import de.talnolor.utils.CurrentPositionResolver;

/**
 * Shows the resolver's wait dialog while a fresh position is requested, unless the resolver was
 * cancelled or shows no wait dialog.
 */
public final class ShowWaitDialogRunnable implements Runnable {
    public final CurrentPositionResolver resolver;

    public ShowWaitDialogRunnable(CurrentPositionResolver currentPositionResolver) {
        this.resolver = currentPositionResolver;
    }

    @Override
    public final void run() {
        CurrentPositionResolver currentPositionResolver = this.resolver;
        if (currentPositionResolver.cancelled || !currentPositionResolver.showWaitDialog || currentPositionResolver.backgroundJob != null) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog(currentPositionResolver.activity);
        dialog.setOnCancelListener(d -> currentPositionResolver.cancel());
        currentPositionResolver.backgroundJob = dialog;
        dialog.show();
    }
}
