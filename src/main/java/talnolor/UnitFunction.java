/*
 * Function0 that does nothing and always returns Kotlin's Unit.INSTANCE.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UnitFunction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
