/*
 * Three-argument callback that ignores its arguments. It writes the waiter's f into lock through
 * the atomic updater lr8.g, then calls lock.c with the same value.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResultSetter implements Function3 {
    public final lr8 lock;
    public final lr8.a waiter;

    public ResultSetter(lr8 lock, lr8.a waiter) {
        this.lock = lock;
        this.waiter = waiter;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        AtomicReferenceFieldUpdater updater = lr8.g;
        lr8.a waiter = this.waiter;
        Object owner = waiter.f;
        lr8 lock = this.lock;
        updater.set(lock, owner);
        lock.c(waiter.f);
        return Unit.a;
    }
}
