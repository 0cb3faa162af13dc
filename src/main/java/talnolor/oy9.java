/*
 * Runnable that completes one psd work item once its future finishes. It reads the future's
 * Boolean result, taking an interruption or execution failure as true. Then, under manager.k, it
 * removes the manager's entry for the work's id if it still points to this work, and calls d on
 * each listener in manager.j with the id and the result.
 */
package talnolor;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public final class oy9 implements Runnable {
    public final qy9 b;
    public final eab f;
    public final psd h;

    public oy9(qy9 manager, eab future, psd work) {
        this.b = manager;
        this.f = future;
        this.h = work;
    }

    @Override
    public final void run() {
        qy9 manager = this.b;
        v0 future = this.f;
        psd work = this.h;
        manager.getClass();

        boolean  needsReschedule;
        try {
            // This get() blocks until the future finishes.
            needsReschedule = (Boolean) future.get();
        } catch (InterruptedException | ExecutionException e) {
            needsReschedule = true;
        }

        synchronized (manager.k) {
            lqd workSpecId = fmb.a(work.h);
            String workSpecIdValue = workSpecId.a;
            // The check is by identity, so a different psd registered under the same id later is
            // left in place.
            if (manager.c(workSpecIdValue) == work) {
                manager.b(workSpecIdValue);
            }
            aw7.c().getClass();
            // Listeners are notified even when no entry was removed.
            for (vk3 wrappedListener : (ArrayList<vk3>) manager.j) {
                wrappedListener.d(workSpecId, needsReschedule);
            }
        }
    }
}
