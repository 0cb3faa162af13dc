/*
 * Mutable state for one floating action button: its view, whether it is hidden, and a count of
 * pending animations. It starts shown, with zero pending animations.
 */
package talnolor;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabState {
    public boolean hidden = false;
    public int pendingAnimations = 0;
    public final View fab;

    public FabState(FloatingActionButton floatingActionButton) {
        this.fab = floatingActionButton;
    }
}
