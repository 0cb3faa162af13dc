/*
 * Captures the arguments for ConnectionLoader.load so the load can run later as a Callable,
 * passing them through unchanged.
 */
package talnolor;

import android.content.Context;

import java.util.concurrent.Callable;

public final class DeferredLoader implements Callable {
    public final String key;
    public final Context context;
    public final Options options;
    public final int mode;

    public DeferredLoader(String key, Context context, Options options, int mode) {
        this.key = key;
        this.context = context;
        this.options = options;
        this.mode = mode;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Nothing is cached, so each call() repeats the load with the same stored arguments.
        return ConnectionLoader.load(this.key, this.context, this.options, this.mode);
    }
}
