package talnolor;

import androidx.annotation.NonNull;

import de.talnolor.utils.material.SnackbarUtils;

/**
 * Shows a snackbar with the given message resource on the host screen's view.
 */
public final class SnackbarRunnable implements Runnable {
    public final TalnolorFragment host;
    public final int resId;

    public SnackbarRunnable(@NonNull TalnolorFragment host, int messageResId) {
        this.host = host;
        this.resId = messageResId;
    }

    @Override
    public final void run() {
        SnackbarUtils.createSnackbar(host.requireView(), this.resId, 0).show();
    }
}
