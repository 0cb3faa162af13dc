/*
 * Links a component-callbacks registration to a disposable handle, so that disposing it
 * unregisters the callbacks from the application context of the given context.
 */
package talnolor;

import android.content.Context;

public final class ContextCallbackDisposable implements Disposable {
    public final Context context;
    public final CacheConfigCallbacks callbacks;

    public ContextCallbackDisposable(Context context, CacheConfigCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public final void dispose() {
        context.getApplicationContext().unregisterComponentCallbacks(callbacks);
    }
}
