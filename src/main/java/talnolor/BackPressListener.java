/*
 * Passes each back-invoked event from the platform to V on the cp given at construction.
 */
package talnolor;

import android.window.OnBackInvokedCallback;

public final class BackPressListener implements OnBackInvokedCallback {
    public final cp owner;

    public final void onBackInvoked() {
        owner.V();
    }

    public BackPressListener(cp owner) {
        this.owner = owner;
    }
}
