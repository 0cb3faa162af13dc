/*
 * Defers a one-argument callback as a no-argument function: each invoke passes the same boolean
 * captured at construction and returns Unit.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BooleanCallbackRunnable implements Function0 {
    public final Function1 callback;
    public final boolean enabled;

    public BooleanCallbackRunnable(Function1 callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        Boolean value = enabled;
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
