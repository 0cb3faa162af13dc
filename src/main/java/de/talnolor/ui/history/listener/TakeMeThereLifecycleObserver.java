/*
 * Lifecycle observer that ties the given TakeMeThereListener's location-starter result listener to
 * the stored lifecycle owner through FragmentResultManager. It acts on an event that passes its
 * state check; the source argument is not used, only lifecycleOwner.
 */
package de.talnolor.ui.history.listener;

import androidx.lifecycle.g;
import androidx.lifecycle.k;

import de.talnolor.app.dataflow.FragmentResultManager;

import haf.ComponentLifecycleOwner;

/**
 * Registers the listener for the location starter result once the lifecycle owner is created
 * and then removes itself.
 */
class TakeMeThereLifecycleObserver implements k {
    public final ComponentLifecycleOwner lifecycleOwner;
    public final TakeMeThereListener listener;

    public TakeMeThereLifecycleObserver(TakeMeThereListener listener,
                                        ComponentLifecycleOwner lifecycleOwner) {
        this.listener = listener;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public final void onStateChanged(ComponentLifecycleOwner source, g.a event) {
        if (event.d().d(g.b.CREATED)) {

            lifecycleOwner.getLifecycle().c(this);
            // Registration uses the key "takeMeThereLocationStarter" and builds a new inner
            // LocationStarterResultListener bound to this observer's listener.
            FragmentResultManager.INSTANCE.registerListener(
                    "takeMeThereLocationStarter",
                    lifecycleOwner,
                    listener.new LocationStarterResultListener()
            );
        }
    }
}
