/*
 * Supplier that builds a new DispatchingCallback2 from five providers. Each provider's get is
 * called once per get call, in the order executor, registry, scheduler, trip DAO, resolver.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class ServiceFactory2 implements Supplier2 {
    public final Provider2<Executor> executorProvider;
    public final Provider2<Registry> registryProvider;
    public final ProviderFactory schedulerProvider;
    public final Provider2<TripDao> tripDaoProvider;
    public final Provider2<Resolver> resolverProvider;

    public ServiceFactory2(Provider2 executorProvider, Provider2 registryProvider, ProviderFactory schedulerProvider, Provider2 tripDaoProvider, Provider2 resolverProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.schedulerProvider = schedulerProvider;
        this.tripDaoProvider = tripDaoProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public final Object get() {
        // The scheduler value is cast to Scheduler, so a provider that returns another type throws
        // ClassCastException here before the callback is built.
        return new DispatchingCallback2(this.executorProvider.get(), this.registryProvider.get(), (Scheduler) this.schedulerProvider.get(), this.tripDaoProvider.get(), this.resolverProvider.get());
    }
}
