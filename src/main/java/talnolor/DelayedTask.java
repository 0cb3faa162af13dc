/*
 * Base class for work posted to the main looper after a delay. scheduleAfter first cancels any
 * pending post, then records the time and posts the one runnable; cancel clears lastScheduled and
 * removes that post. Subclasses supply execute, and all instances share one lazily created
 * handler.
 */
package talnolor;

import android.os.Handler;

public abstract class DelayedTask {
    public final AppComponent2 services;
    public volatile long lastScheduled;
    public static volatile MainThreadHandler mainHandler;
    public final DelayedTaskRunnable runnable;

    public DelayedTask(AppComponent2 services) {
        Preconditions.checkNotNull(services);
        this.services = services;
        this.runnable = new DelayedTaskRunnable(this, services);
    }

    public abstract void execute();

    public final void cancel() {
        lastScheduled = 0L;
        getHandler().removeCallbacks(runnable);
    }

    public final void scheduleAfter(long time) {
        cancel();
        // A negative delay leaves the task cancelled and not scheduled.
        if (time < 0) return;
        services.getSettings().getClass();
        lastScheduled = System.currentTimeMillis();
        // postDelayed returns false when the post fails; the requested delay is then logged.
        if (!getHandler().postDelayed(runnable, time)) {
            services.getConnectivity().errorLog.log(time, "Failed to schedule delayed post. time");
        }
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        // Double-checked locking; mainHandler is volatile, so the unsynchronized read above sees a
        // fully built handler.
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainThreadHandler(services.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }
}
