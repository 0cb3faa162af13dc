/*
 * A Function0 that takes nothing, does nothing and returns Kotlin's Unit singleton.
 */
package talnolor;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyUnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
