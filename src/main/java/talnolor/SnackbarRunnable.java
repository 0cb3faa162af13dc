package talnolor;

import androidx.annotation.NonNull;

import de.talnolor.utils.material.SnackbarUtils;

/**
 * Shows a snackbar with the given message resource on the host's anchor view.
 */
public final class SnackbarRunnable implements Runnable {
    public final SnackbarHostScreen host;
    public final int resId;

    public SnackbarRunnable(@NonNull SnackbarHostScreen host, int messageResId) {
        this.host = host;
        this.resId = messageResId;
    }

    @Override
    public final void run() {
        SnackbarUtils.createSnackbar(host.snackbarAnchor, this.resId, 0).j();
    }
}
