/*
 * Registers a back listener on the given dispatcher with a fixed priority of 1000000.
 */
package talnolor;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar {
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackPressListener backPressListener) {
        dispatcher.registerOnBackInvokedCallback(1000000, backPressListener);
    }
}
