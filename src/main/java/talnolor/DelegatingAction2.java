/*
 * Kotlin no-argument function that runs a wrapped function and discards its result, so it always
 * returns Unit.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DelegatingAction2 implements Function0 {

    public final Function0 delegate;

    public DelegatingAction2(Function0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        this.delegate.invoke();
        return Unit.INSTANCE;
    }
}
