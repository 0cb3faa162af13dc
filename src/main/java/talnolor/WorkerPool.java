/*
 * Pairs an executor service with a cache map. Both are fixed when the object is built.
 */
package talnolor;

import java.util.concurrent.ExecutorService;

public final class WorkerPool {
    public final CacheMap cache = new CacheMap<>();
    public final ExecutorService executor;

    public WorkerPool(ExecutorService executorService) {
        this.executor = executorService;
    }
}
