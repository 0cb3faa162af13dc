/*
 * Wraps a coroutine Waiter, and toString prints it as WaiterEB(...).
 */
package talnolor;

import kotlinx.coroutines.Waiter;

public final class WaiterEvent {
    public final Waiter waiter;

    public WaiterEvent(Waiter waiter) {
        this.waiter = waiter;
    }

    public String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
