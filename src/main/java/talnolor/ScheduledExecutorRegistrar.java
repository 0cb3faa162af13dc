/*
 * Component factory that ignores the container and returns the scheduled executor taken from the
 * Firebase executors registrar.
 */
package talnolor;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorRegistrar implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }
}
