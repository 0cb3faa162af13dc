/*
 * No-argument function that does nothing and returns Unit.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UnitLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
