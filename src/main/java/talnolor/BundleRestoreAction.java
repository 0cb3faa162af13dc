/*
 * Wraps a saved Bundle so that reset restores it into the owner's registry; size always reports
 * exactly one entry.
 */
package talnolor;

import android.os.Bundle;

public final class BundleRestoreAction implements Sized {
    public final SavedStateHost owner;
    public final Bundle bundle;

    public BundleRestoreAction(SavedStateHost owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void reset() {
        this.owner.registry.restore(this.bundle);
    }

    @Override
    public final int size() {
        return 1;
    }
}
