/*
 * Brings a LifecycleCallback up to the fragment's current state by calling its steps in order.
 */
package talnolor;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleStateCallback implements Runnable {
    public final CallbackLifecycleFragment lifecycle;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleStateCallback(CallbackLifecycleFragment lifecycle, LifecycleCallback callback, String key2) {
        this.lifecycle = lifecycle;
        this.callback = callback;
        this.key = key2;
    }

    @Override
    public final void run() {
        // Each check builds on the one before: state 3 calls d with the bundle saved under key (or
        // null when savedState is null), then g, then e, but not h; state 0 calls nothing.
        if (this.lifecycle.state > 0) {
            LifecycleCallback callback = this.callback;
            Bundle savedState = this.lifecycle.savedState;
            callback.d(savedState != null ? savedState.getBundle(this.key) : null);
        }
        if (this.lifecycle.state >= 2) {
            this.callback.g();
        }
        if (this.lifecycle.state >= 3) {
            this.callback.e();
        }
        if (this.lifecycle.state >= 4) {
            this.callback.h();
        }
    }
}
