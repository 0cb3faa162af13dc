/*
 * Each get call builds a new BlockingExecutor over a fresh cached thread pool named Firebase
 * Blocking, paired with the scheduled executor held in ExecutorsRegistrar.d.
 */
package talnolor;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseBlockingProvider implements Provider3 {
    @Override
    public final Object get() {
        DoubleCheckLazy<ScheduledExecutorService> doubleCheckLazy = ExecutorsRegistrar.a;
        return new BlockingExecutor(Executors.newCachedThreadPool(new NamedThreadFactory("Firebase Blocking", 11, null)), ExecutorsRegistrar.d.get());
    }
}
