/*
 * Lifecycle observer that defers one setup step. At the first event whose target state is at least
 * CREATED, it detaches itself. It then registers the navigator's LocationSearchResultListener for
 * the takeMeThereLocationStarter result, bound to the owner.
 */
package talnolor;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TakeMeThereLocationObserver implements LifecycleEventObserver {
    public final TakeMeThereActionHandler navigator;
    public final LifecycleOwner owner;

    public TakeMeThereLocationObserver(TakeMeThereActionHandler navigator, LifecycleOwner owner) {
        this.navigator = navigator;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event.getTargetState().isAtLeast(Lifecycle.State.CREATED)) {
            LifecycleOwner owner = this.owner;
            // Removing itself first keeps later qualifying events from registering the listener a
            // second time.
            owner.getLifecycle().removeObserver(this);
            TakeMeThereActionHandler navigator = this.navigator;
            navigator.fragmentManager.setFragmentResultListener("takeMeThereLocationStarter", owner, navigator.new LocationSearchResultListener());
        }
    }
}
