/*
 * Provider that creates a new single-threaded scheduled executor on each get call, with its thread
 * supplied by a NamedThreadFactory labelled Firebase Scheduler.
 */
package talnolor;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseSchedulerProvider implements Provider3 {
    @Override
    public final Object get() {
        LazyValue<ScheduledExecutorService> lazy = ExecutorsRegistrar.a;
        return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
    }
}
