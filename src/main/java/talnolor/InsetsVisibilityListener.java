/*
 * Stores in a shared AtomicBoolean whether the IME type is among the controllable insets types
 * reported to this listener. Each callback overwrites the flag, and other threads can read it
 * without locking.
 */
package talnolor;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visibleState;

    public InsetsVisibilityListener(AtomicBoolean visibleState) {
        this.visibleState = visibleState;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int types) {
        // 8 is the IME insets type
        this.visibleState.set((types & 8) != 0);
    }
}
