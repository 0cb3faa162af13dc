/*
 * Ignores componentContainer and returns ExecutorsRegistrar.b.get(); the cast throws
 * ClassCastException if that value has another type.
 */
package talnolor;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Supplies the scheduled executor held by ExecutorsRegistrar.
 */
public final class ScheduledExecutorProvider implements vz0 {
    @Override
    public Object b(dqa componentContainer) {
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }
}
