/*
 * Immutable holder that passes an executor, a TripDao, a WorkCache and a Resolver around together;
 * the constructor assigns each one once, without null checks.
 */
package talnolor;

import java.util.concurrent.Executor;

public final class AsyncDependencies {
    public final Executor executor;
    public final TripDao repository;
    public final WorkCache cache;
    public final Resolver scheduler;

    public AsyncDependencies(Executor executor, TripDao repository, WorkCache cache, Resolver scheduler) {
        this.executor = executor;
        this.repository = repository;
        this.cache = cache;
        this.scheduler = scheduler;
    }
}
