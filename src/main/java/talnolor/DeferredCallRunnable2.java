/*
 * Captures the arguments of one Presenter.execute call so the call can run later as a Runnable.
 * run passes all seven stored values, in their original order, to the presenter. Every field is
 * final, so the call is fixed once the object is built.
 */
package talnolor;

import android.os.Bundle;

public final class DeferredCallRunnable2 implements Runnable {
    public final Presenter presenter;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean enabled;
    public final boolean immediate;
    public final boolean userInitiated;

    public DeferredCallRunnable2(Presenter presenter, String origin, String name, long timestamp, Bundle params, boolean enabled, boolean immediate, boolean userInitiated) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.enabled = enabled;
        this.immediate = immediate;
        this.userInitiated = userInitiated;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.execute(this.origin, this.name, this.timestamp, this.params, this.enabled, this.immediate, this.userInitiated);
    }
}
