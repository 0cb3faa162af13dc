/*
 * Runs the Callable and passes its result to n on the owner's outer b2, or passes any Exception it
 * throws to o; Errors are not caught here.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final Callable task;
    public final on2.a owner;

    public CallableRunnable(Callable task, on2.a owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Callable callable = this.task;
        b2 future = this.owner.outer;
        try {
            future.n(callable.call());
        } catch (Exception e) {
            future.o(e);
        }
    }
}
