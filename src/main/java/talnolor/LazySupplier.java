/*
 * Produces a value on demand from one stored object, choosing how to read it by an integer kind.
 */
package talnolor;

import android.os.BaseBundle;

public final class LazySupplier implements Function0 {
    public final int kind;
    public final Object source;

    public LazySupplier(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        // kind selects how the source object is read
        switch (this.kind) {
            case 0:
                return ((StationBoardEntryItem) this.source).buildContentDescription(false);
            // Any kind other than 0 treats the source as a ProfileListFragment and returns its
            // request-code argument, or null when the fragment has no arguments.
            default: {
                BaseBundle arguments = ((ProfileListFragment) this.source).getArguments();
                return arguments != null ? arguments.getString("de.talnolor.fragmentarguments.profiles.REQ_CODE")
                        : null;
            }
        }
    }
}
