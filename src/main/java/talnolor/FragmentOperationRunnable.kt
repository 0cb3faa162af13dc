/*
 * Wraps an operation and an owner in a Runnable, so that running it later passes the owner to the
 * operation's c method.
 */
package talnolor

import android.util.Log
import java.util.Objects

public class FragmentOperationRunnable(
    public val operation: androidx.fragment.app.v.c,
    public val owner: androidx.fragment.app.c.g
) : Runnable {

    public override fun run() {
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(operation)
        }
        operation.c(owner)
    }
}
