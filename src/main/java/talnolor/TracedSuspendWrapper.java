/*
 * Runs the delegate's factory inside a named system trace section, so the call shows up by name in
 * traces.
 */
package talnolor;

import android.os.Trace;

public final class TracedSuspendWrapper implements SuspendRunner {
    public final SuspendDelegate delegate;
    public final String name;

    public TracedSuspendWrapper(String str, SuspendDelegate suspendDelegate) {
        this.name = str;
        this.delegate = suspendDelegate;
    }

    @Override
    public final Object run(ComponentContainer componentContainer) {
        try {
            Trace.beginSection(this.name);
            return this.delegate.factory.run(componentContainer);
        } finally {
            // Ending the section in finally closes it even when the factory throws.
            Trace.endSection();
        }
    }
}
