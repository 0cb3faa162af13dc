/*
 * Moves a WorkManager job to the foreground. Unless the completer's b_3 is a v0.b, it looks up the
 * work spec, hands the foreground info to impl.b, and starts the service through the intent built
 * by p5c.b. It then completes the completer with null. Any throwable fails the completer instead.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkSpec;

import java.util.UUID;

public final class ForegroundWorkerRunnable implements Runnable {
    public final eab completer;
    public final Context context;
    public final kqd impl;
    public final ForegroundInfo foregroundInfo;
    public final UUID workId;

    public ForegroundWorkerRunnable(kqd impl, eab completer, UUID workId, ForegroundInfo foregroundInfo, Context context) {
        this.impl = impl;
        this.completer = completer;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            if (!(this.completer.b_3 instanceof v0.b)) {
                String string2 = this.workId.toString();
                WorkSpec workSpec = this.impl.c.u(string2);
                // A missing spec, or a state whose b() returns true, leads to the exception below.
                // The foreground request must finish before the work reports its result.
                if (workSpec != null && !workSpec.state.b()) {
                    this.impl.b.f(string2, this.foregroundInfo);
                    Intent intent = p5c.b(this.context, fmb.a(workSpec), this.foregroundInfo);
                    this.context.startService(intent);
                } else {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
            }
            // Reached after a successful start, or directly when the v0.b check skips the whole
            // block.
            this.completer.j(null);
        }
        catch (Throwable throwable) {
            // Any throwable, including the IllegalStateException above, fails the completer and is
            // not rethrown.
            this.completer.k(throwable);
        }
    }
}
