/*
 * Supplier whose get() builds a new ContextComponent on each call. It combines the Context held by
 * the InstanceHolder with the value currently returned by the AppContextHolderProvider.
 */
package talnolor;

import android.content.Context;

public final class ContextFactory implements Supplier2 {
    public final InstanceHolder contextProvider;
    public final AppContextHolderProvider helperProvider;

    public ContextFactory(InstanceHolder instanceHolder, AppContextHolderProvider appContextHolderProvider) {
        this.contextProvider = instanceHolder;
        this.helperProvider = appContextHolderProvider;
    }

    @Override
    public final Object get() {
        return new ContextComponent((Context) this.contextProvider.instance, (AppContextHolder3) this.helperProvider.get());
    }
}
