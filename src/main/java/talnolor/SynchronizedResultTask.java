/*
 * Computes a value from the source's bje context, stores it in the shared reference, and wakes one
 * thread waiting on that reference.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class SynchronizedResultTask implements Runnable {
    public final AtomicReference resultRef;
    public final gme source;

    public SynchronizedResultTask(gme source, AtomicReference resultRef) {
        this.resultRef = resultRef;
        this.source = source;
    }

    @Override
    public final void run() {
        // notify requires holding resultRef's monitor. The set happens under the same lock, so a
        // woken waiter sees the new value.
        synchronized (this.resultRef) {
            try {
                AtomicReference resultRef = this.resultRef;
                bje context = (bje) this.source.a_3;
                resultRef.set(context.g.q(context.o().p(), m7e.O));
            }
            finally {
                // Runs in finally, so a waiter is woken even if the computation throws. In that
                // case the reference keeps its old value.
                this.resultRef.notify();
            }
        }
    }
}
