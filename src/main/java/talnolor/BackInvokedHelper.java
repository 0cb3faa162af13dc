/*
 * Builds a back callback from an h94 through go, then adds it to or removes it from the dispatcher
 * found from a view. Both b and c take a plain Object and act only when it is an
 * OnBackInvokedCallback and the view yields a dispatcher; in every other case they do nothing.
 */
package talnolor;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Helper for creating, registering and unregistering {@link OnBackInvokedCallback} instances on a view.
 */
public final class BackInvokedHelper {

    public static final void c(View view, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            if (findOnBackInvokedDispatcher != null) {
                findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
            }

        }
    }

    public static final OnBackInvokedCallback a(h94<l5d> onBack) {
        go backCallback = new go(onBack);
        return backCallback;
    }

    /**
     * Registers at priority 1000000; to undo it, pass the same callback object to c.
     */
    public static final void b(View view, Object callback) {
        if (callback instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
            if (findOnBackInvokedDispatcher != null) {
                findOnBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
            }
        }
    }

}
