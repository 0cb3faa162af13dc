/*
 * Immutable holder carrying one Android Context, stored as given.
 */
package talnolor;

import android.content.Context;

public final class ContextHolder2 {
    public final Context context;

    public ContextHolder2(Context context) {
        this.context = context;
    }
}
