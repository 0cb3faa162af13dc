/*
 * Picks one executor source at class load. On the Dalvik VM it is DalvikExecutorProvider, which
 * posts commands to the Android main thread; elsewhere it is the base class, whose createExecutor
 * returns null. Each instance also tries once to get an accessible MethodHandles.Lookup
 * constructor taking a Class and an int, and stores it in lookupConstructor.
 */
package talnolor;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;

public class ExecutorProvider {
    public static final ExecutorProvider INSTANCE = "Dalvik".equals(System.getProperty("java.vm.name"))
            ? new DalvikExecutorProvider() : new ExecutorProvider();
    public final Constructor<MethodHandles.Lookup> lookupConstructor;

    public ExecutorProvider() {
        Constructor<MethodHandles.Lookup> constructor;
        try {
            constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
            // Disable Java language access checks
            constructor.setAccessible(true);
        } catch (NoSuchMethodException | NoClassDefFoundError ignored) {
            // A missing constructor or class leaves the field null instead of failing, so INSTANCE
            // can still be built.
            constructor = null;
        }
        lookupConstructor = constructor;
    }

    public Executor createExecutor() {
        return null;
    }

    public static final class DalvikExecutorProvider extends ExecutorProvider {

        /**
         * Returns an implementation of {@link Executor} using the main {@link Looper}.
         */
        @Override
        public final Executor createExecutor() {
            return new HandlerExecutor();
        }

        public static final class HandlerExecutor implements Executor {
            /**
             * Bound to the main Looper, so every command runs on the main thread in the order it
             * was posted.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public final void execute(final Runnable command) {
                handler.post(command);
            }
        }
    }
}
