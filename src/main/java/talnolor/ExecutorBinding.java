/*
 * Supplier that builds a new AsyncDependencies on each get, from four providers: an executor, a
 * TripDao, a SchedulerConfig and a Resolver.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class ExecutorBinding implements Supplier2 {
    public final Provider2<Executor> executor;
    public final Provider2<TripDao> network;

    public final ProviderFactory config;
    public final Provider2<Resolver> clock;

    public ExecutorBinding(Provider2 provider2, Provider2 provider3, ProviderFactory providerFactory, Provider2 provider4) {
        this.executor = provider2;
        this.network = provider3;
        this.config = providerFactory;
        this.clock = provider4;
    }

    @Override
    public final Object get() {
        Executor executor = this.executor.get();
        TripDao httpClient = this.network.get();
        // This provider's value is cast to SchedulerConfig, so a provider of any other type fails
        // here with a ClassCastException.
        SchedulerConfig config = (SchedulerConfig) this.config.get();
        Resolver clock = this.clock.get();
        return new AsyncDependencies(executor, httpClient, config, clock);
    }
}
