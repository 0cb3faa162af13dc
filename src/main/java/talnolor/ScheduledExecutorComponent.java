/*
 * A component provider that ignores the container and returns the registrar's c.get() result as a
 * ScheduledExecutorService.
 */
package talnolor;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorComponent implements ComponentProvider {
    @Override
    public final Object create(DependencyContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }
}
