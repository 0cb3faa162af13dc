/*
 * Provider that builds a new ContextService on every get, from the stored Context, the factory's
 * identifier and the ServiceDependency looked up in the factory's registry.
 */
package talnolor;

import android.content.Context;

public final class ContextualFactory implements Provider3 {
    public final ServiceFactory factory;
    public final Context context;

    public ContextualFactory(ServiceFactory factory, Context context) {
        this.factory = factory;
        this.context = context;
    }

    @Override
    public final Object get() {
        ServiceFactory factory = this.factory;
        String identifier = factory.getIdentifier();
        ServiceDependency dependency = factory.registry.get(ServiceDependency.class);
        Context context = this.context;
        return new ContextService(context, identifier, dependency);
    }
}
